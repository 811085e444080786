package app.dashboard.actions;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.dashboard.ChangeDashboardActivity;

public final class ChangeDashboardDismissListener implements DialogInterface.OnClickListener {

  public static final ChangeDashboardDismissListener instance =
    new ChangeDashboardDismissListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int dialogState = ChangeDashboardActivity.defaultIndex;
    // Only closes the dialog; the stored dashboard choice stays as it was.
    dialog.dismiss();
  }
}
