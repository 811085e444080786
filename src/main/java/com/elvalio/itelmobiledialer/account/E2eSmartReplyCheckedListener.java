/*
 * Stateless switch listener that writes the switch state to the E2E_SMART_REPLY_ENABLE preference
 * each time it changes, through a single shared INSTANCE.
 */
package com.elvalio.itelmobiledialer.account;

import android.widget.CompoundButton;

import app.account2.PrefsStore;

public final class E2eSmartReplyCheckedListener implements CompoundButton.OnCheckedChangeListener {
	public static final E2eSmartReplyCheckedListener INSTANCE = new E2eSmartReplyCheckedListener();

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PrefsStore.putBoolean2("E2E_SMART_REPLY_ENABLE", isChecked);
	}
}
