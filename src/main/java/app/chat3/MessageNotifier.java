/*
 * Runnable that carries one received message and, when run, passes its caller ID, group flag and
 * content to the service connection's notifyMessage along with the fixed value 200.
 */
package app.chat3;

import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceConnection;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

public final class MessageNotifier implements Runnable {
    public final String callerId;
    public final boolean isGroup;
    public final String content;

    @Override
    public final void run() {
        String callerId = MessageNotifier.this.callerId;
        boolean isGroup = MessageNotifier.this.isGroup;
        String content = MessageNotifier.this.content;

        // SIPProvider.instance is read when the task runs, not when it is built.
        SIPProvider.instance.serviceConnection.notifyMessage(callerId, isGroup, content, 200);
    }

    public MessageNotifier(String callerId, boolean isGroup, String content) {
        this.callerId = callerId;
        this.isGroup = isGroup;
        this.content = content;

    }
}
