/*
 * Stateless click listener whose shared INSTANCE dismisses the dialog on any button press.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

	public static final DismissDialogListener INSTANCE = new DismissDialogListener();

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
