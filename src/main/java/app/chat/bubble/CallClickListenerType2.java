/*
 * Stateless tap handler that posts MakeCallWithCheckingPermission to UiHost with the value 2; one
 * shared INSTANCE serves every view.
 */
package app.chat.bubble;

import android.view.View;

import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import ui.bridge.UiHost;

public final class CallClickListenerType2 implements View.OnClickListener {

    public static final CallClickListenerType2 INSTANCE = new CallClickListenerType2();

    @Override
    public final void onClick(View view) {
        UiHost.postEventWithValue(ChatWindowEvent.MakeCallWithCheckingPermission, 2);
    }
}
