/*
 * Stateless tap handler that posts MakeCallWithCheckingPermission to UiHost with the value 0; one
 * shared INSTANCE serves every view.
 */
package app.chat.bubble;

import android.view.View;

import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import ui.bridge.UiHost;

public final class CallClickListenerType0 implements View.OnClickListener {

    public static final CallClickListenerType0 INSTANCE = new CallClickListenerType0();

    @Override
    public final void onClick(View it) {
        UiHost.postEventWithValue(ChatWindowEvent.MakeCallWithCheckingPermission, 0);
    }
}
