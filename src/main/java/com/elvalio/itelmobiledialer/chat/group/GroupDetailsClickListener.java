/*
 * Routes one view click to one of three actions chosen by actionType. Its loosely typed fields get
 * their real types from that code. Code 0 launches a call to the number from a group details
 * activity and dismisses its alert dialog. Code 1 takes the activity from a contact selection
 * adapter and passes it, with the number and a second string, to a
 * DirectoryContactPermissionCallback. Any other code dismisses a dialog and passes the number to a
 * NumberPermissionCallback for the given activity.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.chat.model.CallLauncher;
import com.elvalio.itelmobiledialer.dialer.directorySearch.DirectorySearchContactSelectionFragment;
import com.elvalio.itelmobiledialer.util.DirectoryContactPermissionCallback;
import com.elvalio.itelmobiledialer.util.NumberPermissionCallback;
import kotlin.jvm.internal.Intrinsics;

public final class GroupDetailsClickListener implements View.OnClickListener
{
    /**
     * Holds 0, 1 or any other value; the second constructor uses 2. It fixes how target and
     * dialogOrActivity are cast in onClick, and a mismatch throws ClassCastException on click.
     */
    public final int actionType;
    public final Object target;
    public final Object dialogOrActivity;
    public final String targetNumber;

    public GroupDetailsClickListener(Object target, String targetNumber, Object dialogOrActivity, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.targetNumber = targetNumber;
        this.dialogOrActivity = dialogOrActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                GroupDetailsClickListener.onTargetNumberClick((GroupDetailsKTActivity) target, targetNumber, (androidx.appcompat.app.AlertDialog) dialogOrActivity, v);
                break;
            }

            case 1: {
                DirectorySearchContactSelectionFragment.ContactList.ContactSelectionAdapter adapter =
                        (DirectorySearchContactSelectionFragment.ContactList.ContactSelectionAdapter) target;
                // For code 1 the third constructor argument is a String, not a dialog or activity.
                String secondValue = (String) dialogOrActivity;
                FragmentActivity activity = adapter.adapter.fragment.getActivity();
                com.iftalab.runtimepermission.a.d_2.d(activity)
                        .b(activity, new DirectoryContactPermissionCallback(targetNumber, secondValue, activity));
                break;
            }

            default: {
                Dialog dialog = (Dialog) target;
                Activity activity = (Activity) dialogOrActivity;

                // The dialog is dismissed before the callback is handed on with the activity.
                dialog.dismiss();

                com.iftalab.runtimepermission.a.g_2.d(activity)
                        .b(activity, new NumberPermissionCallback(activity, targetNumber));
            }
        }
    }

    public GroupDetailsClickListener(Dialog dialog, Activity activity, String targetNumber) {
        this.actionType = 2;
        this.target = dialog;
        this.dialogOrActivity = activity;
        this.targetNumber = targetNumber;
    }

    private static void onTargetNumberClick(GroupDetailsKTActivity activity, String targetNumber, androidx.appcompat.app.AlertDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(targetNumber, "$targetNumber");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");

        CallLauncher.launch(activity, targetNumber);
        dialog.dismiss();
    }
}
