/*
 * Dismisses the dialog for any button. Being stateless, one shared instance serves every dialog.
 */
package app.chat.model;

import android.content.DialogInterface;

public final class DismissClickListener2 implements DialogInterface.OnClickListener {
	public final static DismissClickListener2 DISMISS = new DismissClickListener2();
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
