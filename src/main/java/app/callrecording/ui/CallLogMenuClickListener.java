/*
 * Click handler for two unrelated kinds of row; the constructor that is used fixes kind, and kind
 * decides what owner and holder are. Kind 0, built from a call recording adapter, hands h_2 a
 * PlayPermissionCallback that plays the recording at position. Kind 1, built from a group member
 * adapter and its AlertDialog, closes that dialog and starts removing the member at position from
 * the group. That removal waits behind a confirmation dialog whose buttons and cancel listener are
 * other classes.
 */
package app.callrecording.ui;

import com.iftalab.runtimepermission.a.h_2;
import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.group.AdapterRefreshCancelListener;
import com.elvalio.itelmobiledialer.chat.group.DismissAndRefreshClickListener;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.chat.group.RemoveMemberClickListener2;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import java.util.Objects;

import timber.log.Timber;

import app.callrecording.ui.CallRecordingAdapter.CallRecordingViewHolder;
import app.contacts.list.ContactListItem;
import app.dialog.DialogFactory;

public final class CallLogMenuClickListener implements View.OnClickListener {
    public final Object owner;
    public final int position;

    public final Object holder;
    public final int kind;

    /**
     * Sets kind 0, the play path for a call recording row.
     */
    public CallLogMenuClickListener(CallRecordingAdapter owner, int position, CallRecordingViewHolder holder) {
        this.kind = 0;
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    /**
     * Sets kind 1, the group member removal path; the dialog comes before the position here,
     * unlike in the other constructor.
     */
    public CallLogMenuClickListener(GroupDetailsActivity.MemberListAdapter owner, AlertDialog holder, int position) {
        this.kind = 1;
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CallRecordingAdapter adapter = (CallRecordingAdapter) this.owner;
                int position = this.position;
                CallRecordingViewHolder holder = (CallRecordingViewHolder) this.holder;
                h_2.d(adapter.context).b((Activity) adapter.context, new PlayPermissionCallback(adapter, position, holder));
                break;
            }
            default: {
                GroupDetailsActivity.MemberListAdapter groupAdapter = (GroupDetailsActivity.MemberListAdapter) this.owner;
                AlertDialog dialog = (AlertDialog) this.holder;
                int position = this.position;
                // Fails fast with NullPointerException when no adapter was given, before the
                // dialog is touched.
                Objects.requireNonNull(groupAdapter);
                dialog.dismiss();
                Timber.i("remove position " + position);

                // Removal is only offered while more than three members remain, so the group keeps
                // at least three: with 4 members a confirmation opens, while with 3 a toast
                // explains the rule.
                if (groupAdapter.activity.members.size() > 3) {
                    ContactListItem member = groupAdapter.activity.members.get(position);
                    // The group creator's number can never be removed; the member is matched to it
                    // by subscribeNumber.
                    if (member.subscribeNumber.equals(groupAdapter.activity.groupInfo.creatorsNumber)) {
                        ToastUtil.show(groupAdapter.activity.getString(R.string.sorryYouCantRemoveYourself));
                    } else {
                        AlertDialog.Builder builder = DialogFactory.createDialog(groupAdapter.activity);
                        builder.setTitle(groupAdapter.activity.getString(R.string.removeGroupMember));
                        builder.setMessage(groupAdapter.activity.getString(R.string.areYouSureToRemove) + " " + member.displayName);
                        builder.setPositiveButton(groupAdapter.activity.getString(R.string.yes), new RemoveMemberClickListener2(groupAdapter, member));
                        builder.setNegativeButton(groupAdapter.activity.getString(R.string.neverMind), new DismissAndRefreshClickListener(groupAdapter));
                        AdapterRefreshCancelListener listener = new AdapterRefreshCancelListener(groupAdapter);
                        builder.setOnCancelListener(listener);
                        builder.create().show();
                    }
                } else {
                    ToastUtil.show(groupAdapter.activity.getString(R.string.aGroupMustHaveThree));
                    // Redraws the member list after the refused removal.
                    groupAdapter.activity.memberListAdapter.notifyDataSetChanged();
                }
                break;
            }
        }

    }
}
