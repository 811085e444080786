/*
 * Routes a dialog button press to one of two outcomes, chosen by the action index given at
 * construction: saving the profile on the edit-profile screen, or closing an alert activity after
 * optionally starting logout. The target is stored as Object and cast only inside onClick, so the
 * activity passed in must match the index or a ClassCastException follows.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.elvalio.itelmobiledialer.dialogues.AlertDialogActivity;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import app.logout.LogoutTask;
import app.account2.PrefsStore;

public final class AlertDialogClickListener implements DialogInterface.OnClickListener {

    public static final int OK_EDIT_PROFILE_KT_ACTIVITY = 0;
    public static final int OK_ALERT_DIALOG_ACTIVITY = 1;

    public final int actionIndex;
    public final Object target;

    public AlertDialogClickListener(BaseActivity activity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.target = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionIndex) {
            case OK_EDIT_PROFILE_KT_ACTIVITY:
                EditProfileActivityKT activity = (EditProfileActivityKT) target;
                dialog.dismiss();
                activity.saveProfile();
                break;
            case OK_ALERT_DIALOG_ACTIVITY:
            // Any index other than 0, including unknown values, falls through to the
            // alert-activity branch.
            default:
                AlertDialogActivity dialogActivity = (AlertDialogActivity) target;
                // When logout was requested, the notification-ready flag is cleared before the
                // logout task starts on the thread pool, so the task runs alongside the activity
                // finishing.
                if (dialogActivity.logoutRequested) {
                    PrefsStore.putBoolean2("USER_READY_FOR_NOTIFICATION", false);
                    new LogoutTask(dialogActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    dialog.dismiss();
                }
                dialog.dismiss();
                dialogActivity.finish();
                break;
        }
    }
}
