package app.camera;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;
import com.elvalio.itelmobiledialer.util.IntentUtil;

/**
 * The work of a confirm dialog's button, run off the main thread. Kind 4 (and any other): the
 * group details' "leave group" confirm asks the dialer service to leave the group.
 */
public final class DialogTaskRunnable implements Runnable {
    public final Object target;
    public final DialogInterface dialog;
    public final int kind;

    public DialogTaskRunnable(Object target, DialogInterface dialog, int kind) {
        this.target = target;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        GroupDetailsKTActivity activity = (GroupDetailsKTActivity) target;
        IntentUtil.IntentBroadcaster.sendWithExtra(IntentUtil.IntentType.LEAVE_GROUP, activity.groupId);
        // Dialog.dismiss posts itself to the dialog's thread when called from another one.
        dialog.dismiss();
    }
}
