package app.broadcast;

import android.view.View;

import androidx.appcompat.app.h_2;
import androidx.appcompat.app.p_2;

import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;
import com.elvalio.itelmobiledialer.util.CallHelper;

/**
 * Starts a video call to the member through CallHelper, then closes the options dialog.
 */
public final class MemberSecondActionListener implements View.OnClickListener {
  public final BroadcastChatDetailsActivity activity;
  public final String number;
  public final h_2 dialog;

  @Override
  public final void onClick(View view) {
    final BroadcastChatDetailsActivity activity = this.activity;
    final String number = this.number;
    final p_2 dialog = this.dialog;

    // The video call is placed before the dialog is dismissed.
    CallHelper.videoCallNumber(activity, number);

    dialog.dismiss();
  }

  public MemberSecondActionListener(
      BroadcastChatDetailsActivity activity,
      String phoneNumber,
      h_2 dialog
  ) {
    this.activity = activity;
    this.number = phoneNumber;
    this.dialog = dialog;
  }
}
