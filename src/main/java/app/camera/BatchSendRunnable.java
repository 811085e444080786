package app.camera;

import androidx.camera.core.p0_2;

import app.dialer.tasks.MessageSender;

import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;

// kind 5 sends a group member removal: [0] group id, [1] ';'-joined members, optional [2] mode
public final class BatchSendRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public BatchSendRunnable(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        p0_2.sendGroupUpdate((MessageSender) this.target, (String[]) this.value, MessageStatus.IM_GROUP_UPDATE_REMOVE);
    }
}
