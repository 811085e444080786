package runnables;

import com.elvalio.itelmobiledialer.chat.chatWindow.group.Group;
import com.elvalio.itelmobiledialer.util.CallHelper;

/**
 * Main-thread step after a background load of two values. Mode 3: the chat window's group was
 * loaded for its audio call button, and the group's voice conference call starts.
 */
public final class DualArgRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int mode;

    public DualArgRunnable(Object first, Object second, int mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 3) {
            Group group = (Group) second;
            CallHelper.startGroupCall(group.groupId, 0);
        }
    }
}
