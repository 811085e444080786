package com.elvalio.itelmobiledialer.contact.list.adapter;

import android.view.View;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import app.dashboard.DashboardShortcut;
import app.dashboard.ShortcutAdapter;

/**
 * A click on a dashboard shortcut opens its chat. A group shortcut carries the group's name and
 * picture in displayText ("name_:::*:::_picture") and its id in number.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ShortcutAdapter adapter;
    public final DashboardShortcut shortcut;
    public final int kind;

    public ItemClickListener(ShortcutAdapter adapter, DashboardShortcut shortcut, int kind) {
        this.adapter = adapter;
        this.shortcut = shortcut;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        boolean group = shortcut.displayText != null && shortcut.displayText.contains("_:::*:::_");
        if (group) {
            ChatWindowActivity.start(view.getContext(), "", shortcut.number, false, false, true, null);
        } else {
            ChatWindowActivity.start(view.getContext(), shortcut.number, "", false, false, true, null);
        }
    }
}
