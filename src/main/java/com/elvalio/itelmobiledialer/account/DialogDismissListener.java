/*
 * Dialog click listener that dismisses the dialog whatever button was pressed; the two shared
 * instances differ only in kind, and every kind takes the same dismiss path.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

	public static final DialogDismissListener CHAT_SETTINGS_DISMISS  = new DialogDismissListener(0);
	public static final DialogDismissListener GROUP_DETAILS_DISMISS  = new DialogDismissListener(1);

	public final int kind;
	public DialogDismissListener(int kind)
	{
		this.kind= kind;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (kind)
		{
			case 0:{
				dialog.dismiss();
				return;
			}
			default:{
				dialog.dismiss();
			}
		}

	}
}
