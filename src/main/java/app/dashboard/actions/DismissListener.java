package app.dashboard.actions;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.dashboard.ChangeDashboardActivity;

public final class DismissListener implements DialogInterface.OnClickListener {

  public static final DismissListener instance = new DismissListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int dialogState = ChangeDashboardActivity.defaultIndex;
    // Only closes the dialog; no setting is written.
    dialog.dismiss();
  }
}
