package listeners;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;

import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;

import app.events.EventBus;
import app.events.GroupAdminChange;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;

/**
 * Member option of the group details screen: the member loses the admin role. The request goes
 * out as SendRequestToUpdateGroupAdmin (as for the make-admin option) and a progress dialog
 * waits for the group update.
 */
public final class RemoveAdminClickListener implements View.OnClickListener {
    public final GroupDetailsActivity.MemberListAdapter adapter;
    public final int position;
    public final DialogInterface dialog;
    public final int kind;

    public RemoveAdminClickListener(GroupDetailsActivity.MemberListAdapter adapter, int position, DialogInterface dialog, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        GroupDetailsActivity activity = adapter.outer;
        activity.selectedAdminNumbers.clear();
        activity.selectedAdminNumbers.add(activity.members.get(position).phoneNumber);
        activity.groupAdminChange = new GroupAdminChange(activity.groupId, activity.selectedAdminNumbers, true);
        EventBus.getInstance().dispatchEvent(DialerEvent.SendRequestToUpdateGroupAdmin, activity.groupAdminChange);
        dialog.dismiss();
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Updating group admin..");
        activity.progressDialog.show();
    }
}
