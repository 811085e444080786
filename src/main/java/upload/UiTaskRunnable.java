package upload;

import com.elvalio.itelmobiledialer.chat.chatWindow.group.Group;
import com.elvalio.itelmobiledialer.util.CallHelper;

/**
 * Main-thread step after a background load in the chat window. Mode 1: the group of the chat was
 * read for the "join conference call" bar, and the client dials into the group's conference.
 */
public final class UiTaskRunnable implements Runnable {
    public final Object target;
    public final Object value;
    public final int mode;

    public UiTaskRunnable(Object target, Object value, int mode) {
        this.target = target;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1) {
            Group group = (Group) value;
            // A conference is keyed by its group id, so joining dials the same conference.
            CallHelper.startGroupCall(group.groupId, 0);
        }
    }
}
