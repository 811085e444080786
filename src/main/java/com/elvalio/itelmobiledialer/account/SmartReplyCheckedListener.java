/*
 * Reacts to the main smart-reply switch: it saves the state, copies it to the end-to-end
 * smart-reply flag when recharge is enabled, and enables or greys out the dependent container.
 */
package com.elvalio.itelmobiledialer.account;

import android.widget.CompoundButton;

import app.account2.PrefsStore;
import app.settings.AccountConfig;

public final class SmartReplyCheckedListener implements CompoundButton.OnCheckedChangeListener {
	public final SmartReplySettingActivity activity;

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SmartReplySettingActivity smartReplySettingActivity = this.activity;
		PrefsStore.putBoolean2("SMART_REPLY_ENABLE", isChecked);
		if (AccountConfig.rechargeEnabled) {
			PrefsStore.putBoolean2("E2E_SMART_REPLY_ENABLE", isChecked);
		}
		if (isChecked) {
			smartReplySettingActivity.binding.container.setEnabled(true);
			smartReplySettingActivity.binding.container.setAlpha(1.0f);
		} else {
			// Turning the switch off also unchecks firstSwitch and forces the end-to-end flag off
			// whatever rechargeEnabled is, so the nested option cannot stay on while its parent is
			// off.
			smartReplySettingActivity.binding.container.setEnabled(false);
			smartReplySettingActivity.binding.firstSwitch.setChecked(false);
			PrefsStore.putBoolean2("E2E_SMART_REPLY_ENABLE", false);
			smartReplySettingActivity.binding.container.setAlpha(0.4f);
		}
	}

	public SmartReplyCheckedListener(SmartReplySettingActivity activity) {
		this.activity = activity;
	}
}
