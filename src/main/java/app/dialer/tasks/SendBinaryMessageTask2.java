/*
 * Holds the arguments for a binary message send and, when run, passes them to sendMessage on the
 * service's messaging manager. Fixed values fill the remaining slots: null in the sixth and
 * thirteenth arguments, 0 in the eighth, and short 0 as the last.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceWrapper;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

public final class SendBinaryMessageTask2 implements Runnable {


    public final DialerServiceWrapper dialerWrapper;

    public final String receiver;

    public final String content;

    public final String callId;

    public final long sendTime;

    public final boolean flag;

    public final int count;

    public final ByteArray data;

    public final String extraA;

    public final String extraB;

    public final String extraC;

    public final long time;

    public SendBinaryMessageTask2(DialerServiceWrapper dialerServiceWrapper, String receiver, String content, String callId, long sendTime, boolean flag, int count, ByteArray dataArray, String extraA, String extraB, String extraC, long time) {
        this.dialerWrapper = dialerServiceWrapper;
        this.receiver = receiver;
        this.content = content;
        this.callId = callId;
        this.sendTime = sendTime;
        this.flag = flag;
        this.count = count;
        this.data = dataArray;
        this.extraA = extraA;
        this.extraB = extraB;
        this.extraC = extraC;
        this.time = time;
    }

    @Override
    public final void run() {
        // The ByteArray and the three extra strings are passed as given, and time goes in the slot
        // just before the final short.
        this.dialerWrapper.dialerService.messagingManager.sendMessage(this.receiver, this.content, this.callId, this.sendTime, this.flag, null, this.count, 0, this.data, this.extraA, this.extraB, this.extraC, null, this.time, (short) 0);
    }
}
