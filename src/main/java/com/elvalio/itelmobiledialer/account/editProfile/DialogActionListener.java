/*
 * Dispatches a dialog click to one of four actions picked by the constructor's index: finishing
 * the edit-profile activity, opening the system location settings, trying a series of auto-start
 * settings screens, or starting a permission request during sign-up. The stored target is cast to
 * the type the chosen branch expects, so caller and index must agree. Unknown indices fall to the
 * permission branch.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import com.iftalab.runtimepermission.a.h_2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import app.autostart.AutoStartHelper;
import com.elvalio.itelmobiledialer.ims.LocationSendActivity;
import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity;
import com.elvalio.itelmobiledialer.signup.SignUpPermissionCallback;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public static final int CLOSE_EDIT_PROFILE_ACTIVITY = 0;
    public static final int OPEN_LOCATION_SETTINGS = 1;
    public static final int OPPO_AUTO_START = 2;
    public static final int SHOW_PERMISSION_DIALOG_SIGN_UP_TIME = 3;

    public final int actionIndex;
    public final Object target;

    public DialogActionListener(Object target, int actionIndex) {
        this.actionIndex = actionIndex;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionIndex) {
            case CLOSE_EDIT_PROFILE_ACTIVITY:
                EditProfileActivity activity = (EditProfileActivity) target;
                dialog.dismiss();
                activity.finish();
                break;
            case OPEN_LOCATION_SETTINGS:
                LocationSendActivity sendActivity = (LocationSendActivity) target;
                // Only launches the settings screen; unlike the close branch, the dialog is not
                // dismissed here.
                sendActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            case OPPO_AUTO_START:
                Context context = (Context) target;
                    // Three component names are tried in order, and each failure is logged before
                    // the next is attempted. The "autoStart" preference is written as "yes" only
                    // after a start call returns without throwing, so it is recorded at most once
                    // per click and not at all if all three fail.
                    try {
                        AutoStartHelper.startComponent(context,
                                "com.coloros.safecenter",
                                "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                        // commit() writes synchronously, so the flag is stored before onClick
                        // returns.
                        AutoStartHelper.prefsEditor.putString("autoStart", "yes").commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            AutoStartHelper.startComponent(context,
                                    "com.oppo.safe",
                                    "com.oppo.safe.permission.startup.StartupAppListActivity"
                            );
                            AutoStartHelper.prefsEditor.putString("autoStart", "yes").commit();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            try {
                                AutoStartHelper.startComponent(context,
                                        "com.coloros.safecenter",
                                        "com.coloros.safecenter.startupapp.StartupAppListActivity");
                                AutoStartHelper.prefsEditor.putString("autoStart", "yes").commit();
                            } catch (Exception exx) {
                                exx.printStackTrace();
                            }
                        }
                    }
                break;

            case SHOW_PERMISSION_DIALOG_SIGN_UP_TIME:
            default:
                // The handler supplies both the activity the request runs on and the object the
                // sign-up callback reports back to.
                AfterSignUpPermissionTakingActivity.PermissionRequestHandler handler =
                        (AfterSignUpPermissionTakingActivity.PermissionRequestHandler) target;
                h_2.d(handler.activity)
                        .b(handler.activity, new SignUpPermissionCallback(handler));
                break;
        }
    }

}
