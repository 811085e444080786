/*
 * Handles the remove label of a member's options dialog: it closes that dialog and asks for
 * confirmation in a second dialog built from the adapter's activity. The yes button runs
 * RemoveMemberConfirmListener for the same member, the never-mind button goes to
 * PermissionDialogClickListener with the adapter and code 2, and cancelling dismisses through the
 * shared DialogCancelListener.
 */
package app.broadcast;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.PermissionDialogClickListener;
import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;
import com.elvalio.itelmobiledialer.chat.group.AdapterGroupMemberItem;

import app.dialog.DialogFactory;

import java.util.Arrays;

// group member options:
public final class RemoveGroupMemberClickListener implements View.OnClickListener {
  public final AdapterGroupMemberItem groupMember;
  public final BroadcastChatDetailsActivity.MemberAdapter adapter;
  public final AlertDialog dialog;

  @Override
  public final void onClick(View view) {
    final AdapterGroupMemberItem groupMember = this.groupMember;
    final BroadcastChatDetailsActivity.MemberAdapter adapter = this.adapter;
    final AppCompatDialog dialog = this.dialog;

    // The options dialog is dismissed first so that only the confirmation dialog is left on
    // screen.
    dialog.dismiss();

    final AlertDialog.Builder builder = DialogFactory.createDialog(adapter.activity);

    builder.setTitle(adapter.activity.getString(R.string.removeGroupMember));
    // The message string is formatted with the member's name as its single argument; copying a
    // one-element array to length 1 yields an equal array.
    final String format = String.format(
        adapter.activity.getString(
            R.string.are_you_sure_to_delete_number),
        Arrays.copyOf(new Object[]{groupMember.name}, 1)
    );
    builder.setMessage(format);
    final String string = adapter.activity.getString(R.string.yes);

    BroadcastChatDetailsActivity activity = adapter.activity;

    // The confirm listener takes the activity from the adapter, so the group id it sends comes
    // from that activity.
    RemoveMemberConfirmListener listener = new RemoveMemberConfirmListener(
        groupMember,
        activity,
        adapter
    );

    builder.setPositiveButton(string, listener);

    builder.setNegativeButton(
        adapter.activity.getString(R.string.neverMind),
        new PermissionDialogClickListener(adapter, 2)
    );

    builder.setOnCancelListener(DialogCancelListener.instance);
    builder.create().show();
  }

  public RemoveGroupMemberClickListener(AdapterGroupMemberItem adpaterGroupMemberItem, BroadcastChatDetailsActivity.MemberAdapter memberAdapater, AlertDialog dialog) {
    this.groupMember = adpaterGroupMemberItem;
    this.adapter = memberAdapater;
    this.dialog = dialog;
  }
}
