/*
 * Handles a long press on a MemberListAdapter row in GroupDetailsActivity by showing an options
 * dialog for any member other than the signed-in user. It inflates the member-option layout and
 * hides the admin and removal entries based on the user's admin status and on whether the member
 * is in the group's admin list. Each label gets a listener that shares the adapter, the number or
 * position and the dialog. On the user's own row no dialog is built and the long press is not
 * consumed.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.chat.attachment.AttachmentClickListener;
import app.databinding.SummaryBinding;
import app.dialog.DialogFactory;
import app.callrecording.ui.CallLogMenuClickListener;
import listeners.RemoveAdminClickListener;
import app.account2.UserSession;

import com.cybtel.app.R;

public final class MemberOptionLongClickListener implements View.OnLongClickListener {
    public final GroupDetailsActivity.MemberListAdapter activity;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        GroupDetailsActivity.MemberListAdapter adapter = this.activity;
        int i = this.position;
        AlertDialog.Builder build = DialogFactory.createDialog(adapter.outer);
        SummaryBinding binding = (SummaryBinding) DataBindingUtil.inflate(LayoutInflater.from(adapter.outer), R.layout.group_details_group_member_option_dialog, null, false);
        build.setView(binding.getRoot());
        // The number is read from the outer members list at long-press time, so the stored
        // position must still be valid.
        String seNumber = adapter.outer.members.get(i).phoneNumber;

        // The session number must be non-null for this equals call. If the user's own number is
        // stored in a different format, that row is treated as another member.
        if (!UserSession.getUserNumber().equals(seNumber)) {
            AlertDialog dialog = build.create();

            // Non-admins lose both admin options and removal. Admins see labelTwo
            // for members already in groupAdminList and labelFour for everyone else.
            if (!adapter.outer.isCurrentUserAdmin()) {
                binding.labelFour.setVisibility(View.GONE);
                binding.labelTwo.setVisibility(View.GONE);
                binding.labelFive.setVisibility(View.GONE);
            } else if (adapter.outer.group.groupAdminList.contains(seNumber)) {
                binding.labelFour.setVisibility(View.GONE);
            } else {
                binding.labelTwo.setVisibility(View.GONE);
            }

            binding.labelThree.setOnClickListener(new ChatMemberClickListener(adapter, seNumber, dialog));
            binding.labelOne.setOnClickListener(new MemberUtilClickListener(adapter, seNumber, dialog));
            binding.labelSeven.setOnClickListener(new AttachmentClickListener(adapter, seNumber, dialog, 1));
            binding.labelSix.setOnClickListener(new OpenChatClickListener(adapter, seNumber));
            // Both admin labels get listeners whatever their visibility, but only a visible label
            // can be tapped.
            binding.labelTwo.setOnClickListener(new MakeAdminClickListener(adapter, i, dialog));
            binding.labelFour.setOnClickListener(new RemoveAdminClickListener(adapter, i, dialog, 1));
            binding.labelFive.setOnClickListener(new CallLogMenuClickListener(adapter, dialog, i));
            dialog.show();
            return true;
        }


        // Returning false leaves the long press unconsumed.
        return false;
    }

    public MemberOptionLongClickListener(GroupDetailsActivity.MemberListAdapter adapter, int i) {
        this.activity = adapter;
        this.position = i;
    }
}
