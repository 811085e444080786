/*
 * Watches a checkable view in the chat window and reacts only to unchecking. Each uncheck passes a
 * k_2 built with the activity and code 3 to n1_2.runOnCachedPool; checking does nothing.
 */
package app.chat.window;

import android.widget.CompoundButton;

import androidx.camera.camera2.internal.k_2;
import androidx.camera.camera2.internal.n1_2;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

public final class ChatWindowCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ChatWindowActivity activity;

    public ChatWindowCheckListener(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            n1_2.runOnCachedPool(new k_2(activity, 3));
        }
    }
}
