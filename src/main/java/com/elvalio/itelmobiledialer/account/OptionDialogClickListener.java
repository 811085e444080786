/*
 * Handles the confirm button of two choice dialogs, told apart by the constructor that built the
 * listener. The AddaProfileActivityKT constructor sets action 0, and the LanguageDialogActivity
 * one sets action 1. Neither path reads which. The choice comes from values[0] of the array stored
 * as given, so that slot must hold the picked item when the button is tapped. Action 0 sets a
 * presence status, asking for a duration first when the status needs one; action 1 saves a new
 * language index and offers a restart. Both paths dismiss the dialog at the end.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.bootstrap.LanguageMaps;
import app.account2.PrefCrypto;
import app.account2.PrefReader;
import app.dialog.DialogFactory;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.editProfile.ProfilePhotoDialogListener;
import com.elvalio.itelmobiledialer.dialogues.LanguageDialogActivity;
import com.elvalio.itelmobiledialer.util.AppConstants;

import adapter.CheckableListAdapter;

import java.util.ArrayList;

public final class OptionDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object activity;
    public final String[] values;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        final int action = this.action;
        int index = 0;
        switch (action) {
            case 0:
                String[] values = this.values;
                AddaProfileActivityKT activity = (AddaProfileActivityKT) this.activity;
                String status;
                if (values[0] != null) {
                    status = values[0];
                } else {
                    status = "";
                }
                String[] statusList = AppConstants.statusListUI;
                int i = kotlin.collections.ArraysKt.indexOf(statusList, status);
                // A status not in the list (nothing picked) leaves the current status as it is.
                if (i < 0) {
                    dialogInterface.dismiss();
                    break;
                }
                // statusNeedsDuration is read at the index found in statusListUI, so the two
                // arrays must keep the same length and order.
                if (AppConstants.statusNeedsDuration[i]) {
                    if (status != null) {
                        // Six fixed duration labels are offered. The picked row goes to
                        // RingtoneDialogListener2 together with the status, and Cancel only closes
                        // the new dialog.
                        ArrayList<String> dialogList = new ArrayList<>();
                        dialogList.add("30 Min");
                        dialogList.add("1 Hour");
                        dialogList.add("6 Hour");
                        dialogList.add("1 Day");
                        dialogList.add("1 Week");
                        dialogList.add("1 Month");
                        final CheckableListAdapter adapter = new CheckableListAdapter(activity, dialogList, true, R.color.black, false);
                        AlertDialog.Builder builder = DialogFactory.createDialog(activity);
                        builder.setAdapter(adapter, new RingtoneDialogListener2(activity, status, index));
                        builder.setNegativeButton("Cancel", ExitAppDialogListener.DISMISS_ONLY);
                        Dialog dialog = builder.create();
                        dialog.show();
                    }
                } else {
                    // A status that needs no duration is set at once, with -1L as the duration.
                    activity.setStatusWithDuration(status, -1L);
                }
                // The first dialog is closed whether or not the duration dialog was opened.
                dialogInterface.dismiss();
                break;
            default:
                final LanguageDialogActivity activity1 = (LanguageDialogActivity) this.activity;
                String[] selections = this.values;
                String selection = selections[0];
                // Names are compared in order: the first maps to -1, the next four to 0 through 3,
                // and anything else also to -1. For example, a selection equal to
                // getLanguageNames()[2] gives index 1.
                if (selection.equals(LanguageMaps.getLanguageNames()[0])) {
                    index = -1;
                } else if (selection.equals(LanguageMaps.getLanguageNames()[1])) {
                    index = 0;
                } else if (selection.equals(LanguageMaps.getLanguageNames()[2])) {
                    index = 1;
                } else if (selection.equals(LanguageMaps.getLanguageNames()[3])) {
                    index = 2;
                } else if (selection.equals(LanguageMaps.getLanguageNames()[4])) {
                    index = 3;
                } else {
                    index = -1;
                }
                // The stored index, -1 when unset, is compared so that picking the current
                // language just closes the screen.
                int savedLanguage = PrefReader.getInt("language", -1);
                if (index != savedLanguage) {
                    // The new index is written before the restart dialog opens, so it is stored
                    // before either restart button is tapped.
                    PrefReader.preferences.edit().putInt(PrefCrypto.safeEncrypt("language"), index).apply();
                    AlertDialog.Builder restartDialogBuilder = DialogFactory.createDialog(activity1);

                    restartDialogBuilder.setTitle(activity1.getString(R.string.areYouSure));
                    restartDialogBuilder.setMessage(activity1.getString(R.string.appRestartRequireToChangeLanguage));
                    restartDialogBuilder.setPositiveButton(activity1.getString(R.string.restart_now), ExitAppDialogListener.EXIT_APP);
                    restartDialogBuilder.setNegativeButton(activity1.getString(R.string.restart_later), new ProfilePhotoDialogListener(activity1, 2));
                    restartDialogBuilder.create().show();
                } else {
                    activity1.finish();
                }
                dialogInterface.dismiss();
                break;
        }
    }

    /**
     * Language dialog constructor; action 1 is handled by the default branch of onClick.
     */
    public OptionDialogClickListener(LanguageDialogActivity activity, String[] strArr) {
        this.action = 1;
        this.activity = activity;
        this.values = strArr;
    }

    /**
     * Status dialog constructor; action 0 selects the status branch.
     */
    public OptionDialogClickListener(String[] strArr, AddaProfileActivityKT activity) {
        this.action = 0;
        this.values = strArr;
        this.activity = activity;
    }
}
