package com.elvalio.itelmobiledialer.account;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;

import app.account2.PrefCrypto;
import app.account2.PrefReader;
import app.dialog.DialogFactory;

/**
 * Language list of the settings screen. Positions are stored as in LanguageDialogActivity: the
 * first name (the phone's language) as -1, the next ones as 0, 1, 2, ... A new choice is saved
 * and the user is offered a restart, which the change needs.
 */
public final class LanguageChoiceListener implements DialogInterface.OnClickListener {
    public final AmberSettingsFragment fragment;

    public LanguageChoiceListener(AmberSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        int index = which - 1;
        if (index == PrefReader.getInt("language", -1)) {
            return;
        }
        PrefReader.preferences.edit().putInt(PrefCrypto.safeEncrypt("language"), index).apply();
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = DialogFactory.createDialog(context);
        builder.setTitle(context.getString(R.string.areYouSure));
        builder.setMessage(context.getString(R.string.appRestartRequireToChangeLanguage));
        builder.setPositiveButton(context.getString(R.string.restart_now), RestartDialogListener.exitInstance);
        builder.setNegativeButton(context.getString(R.string.restart_later), DialogOptionClickListener.accountDismissListener);
        builder.create().show();
    }
}
