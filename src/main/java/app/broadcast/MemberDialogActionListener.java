/*
 * Click handler for labelOne of the member options dialog: it calls the member's number through
 * CallHelper.callNumber and then dismisses the dialog it was built with.
 * GroupMemberOptionsListener creates it with the same dialog it later shows.
 */
package app.broadcast;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;
import com.elvalio.itelmobiledialer.util.CallHelper;

public final class MemberDialogActionListener implements View.OnClickListener {
  public final BroadcastChatDetailsActivity activity;
  public final String number;
  public final AlertDialog dialog;

  @Override
  public final void onClick(View view) {
    final BroadcastChatDetailsActivity activity = this.activity;
    final String number = this.number;
    // The AlertDialog is held as its AppCompatDialog supertype because only dismiss is needed
    // here.
    final AppCompatDialog dialog = this.dialog;

    CallHelper.callNumber(activity, number);

    dialog.dismiss();
  }

  public MemberDialogActionListener(BroadcastChatDetailsActivity activity, String phoneNumber, AlertDialog dialog) {
    this.activity = activity;
    this.number = phoneNumber;
    this.dialog = dialog;
  }
}
