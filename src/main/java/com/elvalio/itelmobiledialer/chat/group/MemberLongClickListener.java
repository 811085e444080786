/*
 * Handles a long press on a member row in GroupDetailsKTActivity by building and showing an
 * options dialog for that member. It inflates the member-option layout and hides or disables
 * entries based on the user's admin status, the member's admin flag and the number of rows. It
 * wires each label to its own listener, giving it the activity and then the member's number or
 * item. The call, chat and admin listeners also get the dialog so they can close it, and the admin
 * and removal listeners also get the adapter or the position. The long press is always consumed.
 */
package com.elvalio.itelmobiledialer.chat.group;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.DiffUtilAdapter;

import app.settings.AppConfig;
import app.databinding.SummaryBinding;
import app.dialog.DialogFactory;

public final class MemberLongClickListener implements View.OnLongClickListener {
    public final GroupDetailsKTActivity activity;
    public final AdapterGroupMemberItem item;
    public final DiffUtilAdapter<AdapterGroupMemberItem> outerAdapter;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        GroupDetailsKTActivity activity = this.activity;
        AdapterGroupMemberItem item = this.item;
        DiffUtilAdapter<AdapterGroupMemberItem> outerAdapter = this.outerAdapter;
        int position = this.position;

        // A null activity, item or adapter throws here, before any dialog is built.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(outerAdapter, "this$1");

        AlertDialog.Builder build = DialogFactory.createDialog(activity);
        ViewDataBinding gdb = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.group_details_group_member_option_dialog, null, false);
        Intrinsics.checkNotNullExpressionValue(gdb, "inflate(LayoutInflater.f…tion_dialog, null, false)");
        // The inflated binding is cast to SummaryBinding to reach the label views, so this
        // layout's generated binding must be of that type.
        SummaryBinding binding = (SummaryBinding) gdb;
        build.setView(binding.getRoot());
        String seNumber = item.phoneNumber;

        // The dialog is created before the listeners are wired, so each of them can receive it.
        AlertDialog dialog = build.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");

        // With three or fewer rows, labelFive is dimmed to 40% alpha and disabled. For example, a
        // three-member list shows it but does not let it be clicked. For non-admins it is hidden
        // below anyway.
        if (outerAdapter.getItemCount() <= 3) {
            binding.labelFive.setAlpha(0.4f);
            binding.labelFive.setEnabled(false);
        }

        // If the admin feature is off or the user is not an admin, both admin labels are hidden.
        // Otherwise a member already flagged as admin keeps labelTwo, and any other member keeps
        // labelFour.
        if (!AppConfig.groupAdminEnabled || !activity.isAdmin) {
            binding.labelFour.setVisibility(View.GONE);
            binding.labelTwo.setVisibility(View.GONE);
        } else if (item.isMemberAdmin) {
            binding.labelFour.setVisibility(View.GONE);
        } else {
            binding.labelTwo.setVisibility(View.GONE);
        }

        // This runs whatever AppConfig says: labelFive is hidden from non-admins.
        if (activity.isAdmin == false)
            binding.labelFive.setVisibility(View.GONE);

        // Listeners are attached even to hidden labels. Views set to GONE cannot be tapped, so
        // those handlers never fire.
        binding.labelThree.setOnClickListener(new GroupMemberChatClickListener(activity, seNumber, dialog, 0));
        binding.labelOne.setOnClickListener(new MemberCallAudioClickListener(activity, seNumber, dialog));
        binding.labelSeven.setOnClickListener(new TargetNumberClickListener(activity, seNumber, dialog));
        binding.labelSix.setOnClickListener(new MemberSmsClickListener(activity, seNumber));
        binding.labelTwo.setOnClickListener(new MakeGroupAdminConfirmListener(item, activity, outerAdapter, position, dialog));
        binding.labelFour.setOnClickListener(new MakeGroupAdminDismissListener(item, activity, outerAdapter, position, dialog));
        binding.labelFive.setOnClickListener(new RemoveMemberClickListener(dialog, activity, item, position));

        dialog.show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    public MemberLongClickListener(GroupDetailsKTActivity groupDetailsKTActivity, AdapterGroupMemberItem adapterGroupMemberItem, DiffUtilAdapter<AdapterGroupMemberItem> memberAdapter, int i) {
        this.activity = groupDetailsKTActivity;
        this.item = adapterGroupMemberItem;
        this.outerAdapter = memberAdapter;
        this.position = i;
    }
}
