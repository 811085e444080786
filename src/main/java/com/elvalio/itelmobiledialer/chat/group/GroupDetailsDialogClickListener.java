/*
 * Handles a dialog button press in one of three ways chosen by actionType, casting the single
 * stored target to the activity type each case expects. Code 0 queues an ActionRunnable on
 * n1_2.runOnCachedPool and finishes the group details activity. Code 1 opens this app's details
 * screen in system settings. Any other code does the same from a startup permissions activity with
 * a new-task flag, then dismisses the dialog.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.camera.camera2.internal.n1_2;

import app.support.ActionRunnable;
import com.elvalio.itelmobiledialer.permissions.StartupPermissionsActivity;
import app.dashboard.actions.BaseDashboardActivity;

public final class GroupDetailsDialogClickListener implements DialogInterface.OnClickListener {

    public final int actionType;
    public final Object target;

    /**
     * Accepts any AppCompatActivity, so only the cast in onClick checks that the activity matches
     * the code.
     */
    public GroupDetailsDialogClickListener(androidx.appcompat.app.AppCompatActivity activity, int actionType) {
        this.actionType = actionType;
        this.target = activity;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case 0: {
                GroupDetailsDialogClickListener.runActionAndFinish((GroupDetailsActivity) target, dialog, which);
                break;
            }

            case 1: {
                final String packageName = ((BaseDashboardActivity) target).getPackageName();
                // If starting the app details screen throws, the general applications settings
                // screen opens instead, with no package attached.
                try {
                    //Open the specific App Info page:
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", packageName, null));
                    ((BaseDashboardActivity) target).startActivity(intent);
                } catch (Exception e) {
                    //Open the generic Apps page:
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                    ((BaseDashboardActivity) target).startActivity(intent);
                }
                break;
            }

            default: {
                Activity activity = (StartupPermissionsActivity) target;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                dialog.dismiss();
            }
        }
    }

    private static void runActionAndFinish(GroupDetailsActivity activity, DialogInterface dialog, int which) {
        n1_2.runOnCachedPool(new ActionRunnable(activity, 5));
        activity.finish();
    }
}
