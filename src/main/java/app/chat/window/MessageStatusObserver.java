package app.chat.window;

import androidx.camera.camera2.internal.n1_2;
import androidx.lifecycle.Observer;

import com.elvalio.itelmobiledialer.apprtc.BackgroundTask;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import java.util.List;

import app.components.ChatNotifier;
import soltaro.ChatFilterState;

/**
 * Watches the delivery state of the open chat's messages. A received message that is delivered
 * but not yet seen (count 1) is now on screen: it is marked seen (which also starts its burn
 * timer) and the sender gets a seen receipt.
 */
public final class MessageStatusObserver implements Observer {
    public final ChatWindowActivity activity;

    public MessageStatusObserver(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        if (obj == null) {
            return;
        }
        for (Object row : (List) obj) {
            ChatFilterState state = (ChatFilterState) row;
            if (state.count == 1) {
                n1_2.runOnCachedPool(new BackgroundTask(state.callerId, 5));
                ChatNotifier.getInstance().sendSeen(state.ocid);
            }
        }
    }
}
