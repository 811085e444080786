/*
 * Leaves the current call to join a conference group. It tells the dialer GUI the call was
 * rejected, closes the dialog, publishes a call-end event, and tears down the call manager. Then
 * it opens the join screen for the stored group id.
 */
package app.call;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvalio.itelmobiledialer.dialer.JoinConferenceAsDialogActivity;
import com.elvalio.itelmobiledialer.dialer.callEvent.CallEventType;

import androidx.appcompat.app.AlertDialog;

import broadcast.LocalBroadcast;
import app.call.event.CallEventHub;
import app.call.data.CallEventData;

public final class JoinConferenceClickListener implements View.OnClickListener {
    public final Context context;
    public final AlertDialog dialog;

    public JoinConferenceClickListener(Context context, AlertDialog dialog, String groupId) {
        this.context = context;
        this.dialog = dialog;
        this.groupId = groupId;
    }

    public final String groupId;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.context;
        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent").putExtra("from_call", "reject");
        LocalBroadcast.getInstance(context).sendBroadcast(intent);
        AlertDialog dialog = this.dialog;
        dialog.dismiss();
        // The event must be sent before `endCall`, which nulls `CallManager.instance` and would
        // make this read fail.
        CallEventHub.sharedInstance.dispatch(CallEventType.CALL_END, new CallEventData(CallManager.instance.currentCallId));
        CallManager.endCall();
        String groupId = this.groupId;
        Intent joinIntent = new Intent(context, JoinConferenceAsDialogActivity.class);
        // The new-task flag lets the context start an activity even when it is not an activity
        // itself.
        joinIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        joinIntent.putExtra("GROUP_ID", groupId);
        context.startActivity(joinIntent);
    }
}
