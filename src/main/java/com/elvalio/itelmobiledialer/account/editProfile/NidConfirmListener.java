package com.elvalio.itelmobiledialer.account.editProfile;

import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.KeyboardUtil;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.dialogs.TextInputDialog;

/**
 * OK of the national ID dialog. Like the name and e-mail dialogs, the value is kept in the helper
 * until the user presses save; empty input keeps the dialog open with an alert.
 */
public final class NidConfirmListener implements View.OnClickListener {
    public final EditProfileHelper helper;
    public final TextInputDialog dialog;
    public final int kind;

    public NidConfirmListener(EditProfileHelper helper, TextInputDialog dialog, int kind) {
        this.helper = helper;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtil.hideKeyBoard(view);
        String inputText = dialog.getInputText().trim();
        if (inputText.length() == 0) {
            helper.showAlert(helper.activity.getString(R.string.enterNid));
            return;
        }
        helper.nationalityId = inputText;
        helper.nationalityTextView.setText(inputText);
        ToastUtil.show(helper.activity.getString(R.string.pressSaveButtonToSaveChanges));
        dialog.dismiss();
    }
}
