/*
 * Handles a dialog button press in one of two ways chosen by actionType. Code 0 queues a
 * DispatchRunnable for the group details activity on n1_2.runOnCachedPool and then dismisses the
 * dialog. Any other code finishes the video permission request activity without dismissing the
 * dialog.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.camera.camera2.internal.n1_2;

import com.elvalio.itelmobiledialer.permissions.VideoPermissionRequestActivity;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import app.chat.callback.DispatchRunnable;

public final class GroupDetailsPermissionDialogListener implements DialogInterface.OnClickListener {

    public final int actionType;
    public final Object target;

    /**
     * The stored BaseActivity is cast per code in onClick, so it must be the activity type that
     * code expects.
     */
    public GroupDetailsPermissionDialogListener(BaseActivity activity, int actionType) {
        this.actionType = actionType;
        this.target = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case 0: {
                GroupDetailsPermissionDialogListener.runDispatchAndDismiss((GroupDetailsActivity) target, dialog, which);
                break;
            }

            default: {
                Activity activity = (VideoPermissionRequestActivity) target;
                activity.finish();
            }
        }
    }

    private static void runDispatchAndDismiss(GroupDetailsActivity activity, DialogInterface dialog, int which) {
        n1_2.runOnCachedPool(new DispatchRunnable(activity, 2));
        dialog.dismiss();
    }


}
