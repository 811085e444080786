/*
 * Handles a long press on a chat row by passing the row's item and adapter position to the host's
 * loadChatState. It returns true so the press counts as handled and no click follows.
 */
package app.chatui;

import android.view.View;

public final class ChatLongClickListener implements View.OnLongClickListener {
    public final ShortcutRegistry host;
    public final ChatListItem item;
    public final int position;

    public ChatLongClickListener(ShortcutRegistry host, ChatListItem item, int position) {
        this.host = host;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        host.loadChatState(item, position);
        return true;
    }
}
