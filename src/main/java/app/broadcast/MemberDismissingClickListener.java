/*
 * Click handler for labelThree of the member options dialog: it starts a direct call to the
 * member's number through CallLauncher.startDirectCall and then dismisses the dialog it was built
 * with. GroupMemberOptionsListener creates it with the same dialog it later shows.
 */
package app.broadcast;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import app.chat.model.CallLauncher;

import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;

public final class MemberDismissingClickListener implements View.OnClickListener {
  public final BroadcastChatDetailsActivity activity;
  public final String number;
  public final AlertDialog dialog;

  @Override
  public final void onClick(View view) {
    final BroadcastChatDetailsActivity activity = this.activity;
    final String number = this.number;
    final AppCompatDialog dialog = this.dialog;

    CallLauncher.startDirectCall(activity, number);

    // Dismissal follows the call request, so the options dialog closes after the call has been
    // asked for.
    dialog.dismiss();
  }

  public MemberDismissingClickListener(BroadcastChatDetailsActivity activity, String phoneNumber, AlertDialog dialog) {
    this.activity = activity;
    this.number = phoneNumber;
    this.dialog = dialog;
  }
}
