/*
 * Callback that receives a service event type together with a string value.
 */
package ui.bridge;

import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.DialerServiceEvent;

public interface DialerServiceListener {
    void onServiceEvent(DialerServiceEvent event, String value);
}
