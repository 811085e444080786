/*
 * Turns a tap on the call-options dialog into an action by comparing the tapped position with
 * indices fixed at construction. An option left at index -1 matches no row. The dialog is
 * dismissed after every tap, even one that matches no index.
 */
package calllog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.camera.camera2.internal.n1_2;

import com.elvalio.itelmobiledialer.account.ActionSwitchRunnable;
import com.elvalio.itelmobiledialer.util.CallHelper;
import com.elvalio.itelmobiledialer.util.ContactIntents;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.contactsync.SyncDialogController;

public final class CallOptionsListener implements DialogInterface.OnClickListener {
    /**
     * Its context must be an Activity, or the cast in onClick throws ClassCastException.
     */
    public final CallLogAdapter holder;
    public final int dialIndex;
    public final CallLogItem entry;
    public final int videoIndex;
    public final int callIndex;
    public final int copyIndex;
    public final int sendIndex;
    public final int blockIndex;
    public final int deleteIndex;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = (Activity) holder.context;
        // This check stands apart from the else-if chain, so a position equal to both dialIndex
        // and another index would trigger both actions. Each option gets its own position, so in
        // practice they never collide.
        if (which == dialIndex) {
            CallHelper.startCall(activity, entry.number);
        }
        if (which == videoIndex) {
            CallHelper.startVideoCall(activity, entry.number);
        } else if (which == callIndex) {
            CallHelper.startCall(activity, entry.number);
        } else if (which == copyIndex) {
            // Adds a leading '+' when PhoneNumberFormatter reports the number needs one.
            CallHelper.startPaidCall(activity,
                    (PhoneNumberFormatter.needsPlusPrefix(entry.number) ? "+" : "") + entry.number);
        } else if (which == sendIndex) {
            // The action runs off the dialog callback through n1_2.runOnCachedPool, with mode 1.
            n1_2.runOnCachedPool(new ActionSwitchRunnable(entry, 1));
        } else if (which == blockIndex) {
            SyncDialogController.instance.startSync(activity, entry.number);
        } else if (which == deleteIndex) {
            ContactIntents.addContact(activity, entry.number);
        }
        dialog.dismiss();
    }

    public CallOptionsListener(CallLogAdapter callLogAdapter, int dialIndex, CallLogItem callLogItem, int videoIndex, int callIndex, int copyIndex, int sendIndex, int blockIndex, int deleteIndex) {
        this.holder = callLogAdapter;
        this.dialIndex = dialIndex;
        this.entry = callLogItem;
        this.videoIndex = videoIndex;
        this.callIndex = callIndex;
        this.copyIndex = copyIndex;
        this.sendIndex = sendIndex;
        this.blockIndex = blockIndex;
        this.deleteIndex = deleteIndex;
    }
}
