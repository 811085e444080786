/*
 * A LiveData observer switched by kind. Kind 0 passes a non-empty message list, with the chat
 * window, into a DelayedCallTask of code 2 and hands it to n1_2.runOnCachedPool. Any other kind
 * counts and logs a message-table update on a SyncState.
 */
package app.chat.window;

import androidx.camera.camera2.internal.n1_2;
import androidx.lifecycle.Observer;

import app.camera.DelayedCallTask;
import app.sync.SyncState;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import java.util.List;

public final class ChatMessageObserver implements Observer {
    public final int kind;
    public final Object target;

    public ChatMessageObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                ChatWindowActivity activity = (ChatWindowActivity) this.target;
                List msgList = (List) obj;
                // A null list and an empty list are both ignored, so no task is started for them.
                if (msgList != null) {
                    if ( msgList.size() > 0) {
                        n1_2.runOnCachedPool(new DelayedCallTask(activity, msgList, 2));
                    }
                }
                return;
            }
            default:
                SyncState syncState = (SyncState) this.target;
                List list = (List) obj;
                // successCount is incremented before printing, so the log shows the running total
                // including this update.
                String str = "TableUpdateLogger : message table updated " + ++syncState.successCount;
                System.out.println((Object) str);
        }
    }
  }
