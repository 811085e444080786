/*
 * Opens an options dialog for one member of a broadcast list when that member's row is clicked. It
 * inflates the member option layout, hides labelTwo and labelFour, relabels labelFive with the
 * broadcast list removal text, and attaches one listener per remaining label. Labels One, Three
 * and Seven get MemberDialogActionListener, MemberDismissingClickListener and
 * MemberSecondActionListener, each holding the member's number and this dialog so they can dismiss
 * it after acting; labelFive gets RemoveGroupMemberClickListener for the confirmation step.
 */
package app.broadcast;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;
import com.elvalio.itelmobiledialer.chat.group.AdapterGroupMemberItem;

import app.databinding.SummaryBinding;
import app.dialog.DialogFactory;

// group member options:
public final class GroupMemberOptionsListener implements View.OnClickListener {
  public final BroadcastChatDetailsActivity activity;
  public final AdapterGroupMemberItem groupMember;
  public final BroadcastChatDetailsActivity.MemberAdapter adapter;

  @Override
  public final void onClick(View view) {
    final BroadcastChatDetailsActivity activity = this.activity;
    final AdapterGroupMemberItem groupMember = this.groupMember;

    BroadcastChatDetailsActivity.MemberAdapter adapter = this.adapter;

    final AlertDialog.Builder builder = DialogFactory.createDialog(activity);

    ViewDataBinding viewDataBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.group_details_group_member_option_dialog,
            null,
            false
        );

    // The cast requires the inflated layout's generated binding to be SummaryBinding, or it throws
    // ClassCastException.
    SummaryBinding dialogBinding =
        (SummaryBinding) viewDataBinding;

    builder.setView(dialogBinding.getRoot());

    final String phoneNumber = groupMember.phoneNumber;
    // The dialog is created before the listeners so they can hold it and dismiss it, and it is
    // shown only after every label is set up.
    final AlertDialog dialog = builder.create();

    // Admin options are hidden here, and the remove label is replaced with the
    // broadcast list wording.
    dialogBinding.labelTwo.setVisibility(View.GONE);
    dialogBinding.labelFour.setVisibility(View.GONE);
    dialogBinding.labelFive
        .setText(activity.getString(R.string.remove_from_broadcast_list));

    dialogBinding.labelThree.setOnClickListener(new MemberDismissingClickListener(
        activity,
        phoneNumber,
        dialog
    ));

    dialogBinding.labelOne.setOnClickListener(new MemberDialogActionListener(
        activity,
        phoneNumber,
        dialog
    ));

    dialogBinding.labelSeven.setOnClickListener(new MemberSecondActionListener(
        activity,
        phoneNumber,
        dialog
    ));

    // labelSix goes through ClickDispatcher action 0, which starts a call with all four flags
    // false; it is not given the dialog, so that click leaves the options dialog open.
    dialogBinding.labelSix.setOnClickListener(new ClickDispatcher(activity, phoneNumber, 0));

    dialogBinding.labelFive.setOnClickListener(new RemoveGroupMemberClickListener(
        groupMember,
        adapter,
        dialog
    ));

    dialog.show();
  }

  public GroupMemberOptionsListener(BroadcastChatDetailsActivity activity,
                                    AdapterGroupMemberItem adapterGroupMemberItem,
                                    BroadcastChatDetailsActivity.MemberAdapter adapter) {
    this.activity = activity;
    this.groupMember = adapterGroupMemberItem;
    this.adapter = adapter;
  }
}
