/*
 * A LiveData observer switched by kind. Kind 0 returns right after its casts. Any other kind
 * increments a SyncState counter and logs a subscriber-table update.
 */
package app.chat.window;

import androidx.lifecycle.Observer;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import app.sync.SyncState;

import java.util.List;

public final class ChatTableObserver implements Observer {
    public final int kind;
    public final Object target;

    public ChatTableObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                ChatWindowActivity chatWindowActivity = (ChatWindowActivity) this.target;
                List msgList = (List) obj;
                return;
            default:
                SyncState syncState = (SyncState) target;
                List contacts = (List) obj;
                // The count comes from failureCount, which is pre-incremented, so the first
                // subscriber update prints 1.
                String message = "TableUpdateLogger : subscriber table updated " + ++syncState.failureCount;
                System.out.println((Object) message);

        }
    }
}
