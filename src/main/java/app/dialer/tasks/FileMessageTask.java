/*
 * Holds the details of one file message and, when run, passes them to the messaging manager's
 * editMessage with a file path in place of a payload. It uses the same editMessage call as
 * CallMessageTask but fills the payload and all quote slots with null.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceWrapper;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler;

public final class FileMessageTask implements Runnable {
    public final String callerId;
    public final String target;
    public final String label;
    public final long timestamp;
    public final int type;
    public final boolean flag;
    public final int level;
    public final String path;
    public final long duration;
    public final DialerServiceWrapper service;

    public FileMessageTask(DialerServiceWrapper service, String callerId, String target, String label, long timestamp, int type, boolean flag, int level, String path, long duration) {
        this.service = service;
        this.callerId = callerId;
        this.target = target;
        this.label = label;
        this.timestamp = timestamp;
        this.type = type;
        this.flag = flag;
        this.level = level;
        this.path = path;
        this.duration = duration;
    }

    @Override
    public final void run() {
        DialerServiceWrapper service = this.service;
        String callerId = this.callerId;
        String target = this.target;
        String label = this.label;
        long timestamp = this.timestamp;
        int type = this.type;
        boolean flag = this.flag;
        int level = this.level;
        String path = this.path;
        long duration = this.duration;
        MessageHandler handler = service.dialerService.messagingManager;
        // The eighth argument is fixed at 0 and the last at (short) 0, as in CallMessageTask.
        // duration takes the slot CallMessageTask uses for expiry, and the slot after path is
        // null.
        handler.editMessage(callerId, target, label, timestamp, type, flag, level, 0, null, null, null, null, path, null, duration, (short) 0);
    }
}
