/*
 * Stateless dialog button handler, shared through INSTANCE, that dismisses the dialog whichever
 * button was pressed.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

	public static final DismissClickListener INSTANCE = new DismissClickListener();

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		int i2 = NotificationSettingsActivity.DEFAULT_VALUE;
		dialogInterface.dismiss();
	}
}
