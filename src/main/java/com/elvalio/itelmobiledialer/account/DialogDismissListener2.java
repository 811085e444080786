/*
 * Dialog button handler with two shared instances. Action 0 only dismisses the dialog; any other
 * action first clears the message selection and then dismisses it.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

import app.chat2.MessageSelection;

public final class DialogDismissListener2 implements DialogInterface.OnClickListener {

	public static final DialogDismissListener2 DISMISS = new DialogDismissListener2(0);
	public static final DialogDismissListener2 RESET_AND_DISMISS = new DialogDismissListener2(1);

	public final int action;

	public DialogDismissListener2(int action) {
		this.action = action;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		switch (action) {
			case 0: {
				dialogInterface.dismiss();
				break;
			}
			// Every action other than 0, not just 1, takes this branch, and the selection is
			// cleared before the dialog closes.
			default:
				MessageSelection.clearSelection();
				dialogInterface.dismiss();
				break;
		}
	}
}
