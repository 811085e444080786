/*
 * Opens a chat with the support contact taken from the SIP account's SUPPORT_EXTENSION. The value
 * is expected as two parts joined by ";", the second being the number. Anything else shows a toast
 * with the raw value.
 */
package com.elvalio.itelmobiledialer.account;

import android.view.View;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import timber.log.Timber;

public class SupportChatClickListener implements View.OnClickListener {

	public final HelpActivity activity;

	public SupportChatClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HelpActivity helpActivity = activity;
		String supportInfo = SIPProvider.getSipAccountInfo().SUPPORT_EXTENSION.toString();
		Timber.i(androidx.camera.core.a2_2.b("chatWithSupport supportInfo ", supportInfo));

		// Java's split drops trailing empty parts. So "label;" gives one part and "a;b;c" gives
		// three, and both fall to the toast.
		String[] split = supportInfo.split(";");
		if (split.length == 2) {

			// For "label; 1001", the trimmed number "1001" is opened in ChatWindowActivity with
			// every flag false and null extras.
			String supportNumber = split[1].trim();
			ChatWindowActivity.openChat(helpActivity, supportNumber, null, false, false, false, null);
		} else {
			Toast.makeText(helpActivity, "No Support Number Found " + supportInfo, Toast.LENGTH_LONG).show();
		}
	}
}
