/*
 * Turns a confirmed "add contact" dialog choice into an opened chat: the dialog is dismissed, the
 * stored number gets a leading plus if missing, and the chat window opens for it.
 */
package app.chat.model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

public final class AddContactClickListener implements DialogInterface.OnClickListener {
	public final String number;
	public final Context context;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String number = this.number;
		Context context = this.context;

		dialog.dismiss();
		String n = number;
		// A number such as "15551234" becomes "+15551234", while "+15551234" is left unchanged.
		// The context must be an Activity, or the cast below fails.
		if (!n.startsWith("+"))
			n = "+" + n;

		ChatWindowActivity.openChat((Activity) context, n, "", false, false, false, null);
	}
	public AddContactClickListener(String number,Context context) {
		this.number = number;
		this.context = context;
	}
}
