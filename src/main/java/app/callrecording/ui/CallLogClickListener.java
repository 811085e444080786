/*
 * Click handler whose kind selects between two unrelated actions, with owner and holder cast to
 * the types that kind expects. Kind 0 treats owner as a CallRecordingAdapter and holder as its
 * view holder, and hands h_2 an EmailPermissionCallback, which emails the recording at position
 * and first copies it out of /data when needed. Any other kind treats owner as a group member
 * adapter and holder as an AlertDialog. It then sends a request that makes the member at position
 * a group admin.
 */
package app.callrecording.ui;

import com.iftalab.runtimepermission.a.h_2;
import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;

import app.callrecording.ui.CallRecordingAdapter.CallRecordingViewHolder;
import app.events.EventBus;
import app.events.GroupAdminChange;

public final class CallLogClickListener implements View.OnClickListener {
    public final Object owner;
    public final int position;

    public final Object holder;
    public final int kind;

    /**
     * Owner and holder are stored untyped, so kind must match their real types or onClick throws
     * ClassCastException.
     */
    public CallLogClickListener(RecyclerView.Adapter owner, int position, Object holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CallRecordingAdapter adapter = (CallRecordingAdapter) this.owner;
                int position = this.position;
                CallRecordingViewHolder holder = (CallRecordingViewHolder) this.holder;
                h_2.d(adapter.context).b((Activity) adapter.context, new EmailPermissionCallback(adapter, position, holder));
                break;
            }
            default: {
                GroupDetailsActivity.MemberListAdapter groupAdapter = (GroupDetailsActivity.MemberListAdapter) this.owner;
                int position = this.position;
                AlertDialog adminDialog = (AlertDialog) this.holder;
                // The admin list is rebuilt from the group's current admins plus the chosen
                // member; with admins [A, B] and member C at position, the request carries [A, B,
                // C].
                groupAdapter.activity.adminNumbers.clear();
                GroupDetailsActivity activity = groupAdapter.activity;
                activity.adminNumbers.addAll(activity.groupInfo.groupAdminList);
                GroupDetailsActivity activity1 = groupAdapter.activity;
                activity1.adminNumbers.add(activity1.members.get(position).phoneNumber);
                GroupDetailsActivity activity2 = groupAdapter.activity;
                activity2.adminUpdate = new GroupAdminChange(activity2.groupId, activity2.adminNumbers, true);
                EventBus.getInstance().dispatchEvent(DialerEvent.SendRequestToUpdateGroupAdmin, groupAdapter.activity.adminUpdate);
                adminDialog.dismiss();
                // Any progress dialog still open is dismissed before a new one replaces it, so at
                // most one of them is on screen.
                if (groupAdapter.activity.progressDialog != null) {
                    groupAdapter.activity.progressDialog.dismiss();
                    groupAdapter.activity.progressDialog = null;
                }
                groupAdapter.activity.progressDialog = new ProgressDialog(groupAdapter.activity);
                groupAdapter.activity.progressDialog.setMessage("Updating group admin..");
                groupAdapter.activity.progressDialog.show();
                break;
            }
        }

    }
}
