/*
 * Handles a pick in the account screen's language list. It saves the chosen index as the language
 * preference, then shows a restart prompt. Restart now exits through RestartDialogListener, while
 * restart later only closes the prompt.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import app.dialog.DialogFactory;
import app.account2.PrefCrypto;
import app.account2.PrefReader;

public final class LanguageChangeListener implements DialogInterface.OnClickListener {
    public final AccountActivity activity;

    public LanguageChangeListener(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AccountActivity accountActivity = this.activity;
        // Index 2 only shows the wip toast and is never stored, so the saved language keeps its
        // earlier value.
        if (which == 2) {
            ToastUtil.show(accountActivity.getString(R.string.wip));
            dialogInterface.dismiss();
            return;
        }
        // The index itself is stored, for example 1 for the second entry, under the encrypted form
        // of the key "language". apply() writes asynchronously.
        PrefReader.preferences.edit().putInt(PrefCrypto.safeEncrypt("language"), which).apply();
        dialogInterface.dismiss();
        // The list dialog is already dismissed, so this prompt replaces it rather than stacking on
        // top of it.
        AlertDialog.Builder builder = DialogFactory.createDialog(accountActivity.context);
        builder.setTitle(accountActivity.getString(R.string.areYouSure));
        builder.setMessage(accountActivity.getString(R.string.appRestartRequireToChangeLanguage));
        builder.setPositiveButton(accountActivity.getString(R.string.restart_now), RestartDialogListener.exitInstance);
        builder.setNegativeButton(accountActivity.getString(R.string.restart_later), DialogOptionClickListener.accountDismissListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
