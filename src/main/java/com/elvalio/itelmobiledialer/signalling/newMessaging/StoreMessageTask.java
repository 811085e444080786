/*
 * A Runnable that stores one part of a multi-part message. It first asks the third DAO for a call
 * id saved for the time stamp and, if one exists, writes it into callIds[0], the array shared with
 * the caller. It then adds the part to the handler's multiPartMessages under that call id. Last,
 * it fills the shared MessageRecord with the call id, an edit count of 0 and a sent flag read from
 * ready.
 */
package com.elvalio.itelmobiledialer.signalling.newMessaging;

import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public final class StoreMessageTask implements Runnable {

    public final MessageHandler manager;
    public final long timeStamp;
    public final String[] callIds;
    public final int sequence;
    public final ByteArray message;
    public final int editCount;
    public final MessageRecord state;
    public final AtomicBoolean ready;

    public StoreMessageTask(MessageHandler manager, long timeStamp, String[] callIds, int sequence, ByteArray message, int editCount, MessageRecord output, AtomicBoolean ready) {
        this.manager = manager;
        this.timeStamp = timeStamp;
        this.callIds = callIds;
        this.sequence = sequence;
        this.message = message;
        this.editCount = editCount;
        this.state = output;
        this.ready = ready;
    }

    @Override
    public final void run() {
        // A call id already stored for this time stamp takes precedence
        if (SDKDatabase.getInstance().getThirdDao().getLocalCallerIdByDate(timeStamp) != null) {
            callIds[0] = SDKDatabase.getInstance().getThirdDao().getLocalCallerIdByDate(timeStamp);
        }
        // The original editCount goes with the stored part, so getMessage can later drop parts
        // from older edits.
        manager.multiPartMessages.put(timeStamp, sequence, message, callIds[0], editCount);
        Timber.i("ts: " + timeStamp + " " + message + " " + editCount);
        state.callId = callIds[0];
        // Reset to 0 here, whatever edit count the part was stored with.
        state.editCount = 0;
        // Reads the flag when run, e.g. true gives sent = 1 and false gives 0.
        state.sent = ready.get() ? 1 : 0;
    }
}
