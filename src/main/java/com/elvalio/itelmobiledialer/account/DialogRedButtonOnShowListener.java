/*
 * Styles the negative button of an EditMyAccountActivity alert dialog once the dialog is shown,
 * tinting its text red.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;

public class DialogRedButtonOnShowListener implements DialogInterface.OnShowListener {
    public final EditMyAccountActivity activity;
	public final AlertDialog dialog;

	public DialogRedButtonOnShowListener(EditMyAccountActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

    @Override
    public void onShow(DialogInterface dialog) {

		// An AlertDialog's buttons exist only after it is shown, which is why the styling is done
		// in onShow and not while the dialog is built.
		AlertDialog alertDialog = this.dialog;

		alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.red));
		alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setGravity(4);
    }
}
