/*
 * Handles a tap in the chat background picker by saving the chosen background id under the
 * activity's preference key, posting ChatWindowEvent.BackgroundChanged, and closing the picker.
 */
package com.elvalio.itelmobiledialer.account;

import android.view.View;
import android.widget.AdapterView;

import ui.bridge.UiHost;
import app.account2.PrefsStore;

import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;

public final class BackgroundSelectionClickListener implements AdapterView.OnItemClickListener {
    public final ChatBackgroundSelectionActivity activity;

    @Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		ChatBackgroundSelectionActivity activity = this.activity;
        // The position indexes backgroundIds, so the list must be in the same order as that array;
        // a position past its end throws.
        PrefsStore.putInt2(activity.prefKey, activity.backgroundIds[position]);
        UiHost.postEvent(ChatWindowEvent.BackgroundChanged);
		activity.finish();
	}

    public BackgroundSelectionClickListener(ChatBackgroundSelectionActivity activity) {
        this.activity = activity;
    }
}
