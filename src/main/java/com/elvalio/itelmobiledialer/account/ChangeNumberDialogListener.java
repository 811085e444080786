/*
 * Handles the confirm button of the number-change dialog. It dismisses the dialog, shows a
 * please-wait progress dialog and marks the activity as awaiting verification. It then starts a
 * thread that runs a PhoneVerificationHelper VerificationCodeRequestTask with the old number, the
 * new number and the typed text.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;
import android.widget.EditText;

import com.cybtel.app.R;
import phoneverify.PhoneVerificationHelper;

import java.util.Objects;

/**
 * Confirms the number change and requests a verification code in the background.
 */
public final class ChangeNumberDialogListener implements DialogInterface.OnClickListener {
    public final ChangeNumberActivity activity;
    public final EditText numberInput;

    public ChangeNumberDialogListener(ChangeNumberActivity activity, EditText numberInput) {
        this.activity = activity;
        this.numberInput = numberInput;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ChangeNumberActivity changeNumberActivity = this.activity;
        EditText editText = this.numberInput;
        Objects.requireNonNull(changeNumberActivity);
        dialogInterface.dismiss();
        changeNumberActivity.showProgressDialog(changeNumberActivity.getString(R.string.please_wait));
        // requestType is set before the thread starts, so the value is in place before any of the
        // request's work runs.
        changeNumberActivity.requestType = ChangeNumberActivity.RequestType.REQUEST_FOR_VERIFICATION;
        PhoneVerificationHelper phoneVerificationHelper = PhoneVerificationHelper.getInstance();
        String oldNumber = changeNumberActivity.oldNumber;
        String newNumber = changeNumberActivity.newNumber;
        // The typed text is read on the UI thread before the thread starts, so later edits to the
        // field do not reach this request.
        String enteredText = editText.getText().toString();
        new Thread(phoneVerificationHelper.new VerificationCodeRequestTask(oldNumber, newNumber, enteredText, 0)).start();
    }
}
