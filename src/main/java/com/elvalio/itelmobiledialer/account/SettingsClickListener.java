/*
 * Routes a click by actionType. Type 0 shows the auto-start prompt from a settings fragment, type
 * 1 opens the schedule picker on an event screen that is also passed as the picker's second
 * argument, and any other type submits a typed recharge code.
 */
package com.elvalio.itelmobiledialer.account;

import android.os.Build;
import android.view.View;

import com.elvalio.itelmobiledialer.chat.eventMessage.AddEventActivity;

import app.account2.UserSession;
import app.autostart.AutoStartHelper;
import app.schedule.SchedulePickers;
import recharge.RechargeCodeFragment;
import recharge.RechargeProcessor;

public final class SettingsClickListener implements View.OnClickListener {

	public final int actionType;
	public final Object owner;
	public SettingsClickListener(Object owner, int actionType)
	{
		this.actionType = actionType;
		this.owner=owner;
	}

	@Override
	public final void onClick(View v)
	{
		switch (actionType){
		 case 0:{
			 AmberSettingsFragment fragment = (AmberSettingsFragment) owner;
			 String manufacturer = Build.BRAND;
			 String manufacturer_upper_case = manufacturer.toUpperCase();
			 AutoStartHelper.showAutoStartPrompt(fragment.getActivity());
			 return;
		 }

			case 1:{
				AddEventActivity eventActivity = (AddEventActivity) owner;
				SchedulePickers.showScheduleDialog(eventActivity, eventActivity);
				return;
			}
			default:{
				RechargeCodeFragment fragment = (RechargeCodeFragment) owner;
				// An empty code field does nothing; otherwise the code is sent with the session
				// username, the password and an empty last argument, and the fragment is also
				// passed to the processor.
				if (fragment.codeInput.getText().length()!=0){
					RechargeProcessor _processor_ = new RechargeProcessor(fragment.getActivity(), fragment);
					_processor_.startRecharge(fragment.addFundUrl, UserSession.getUsername(), UserSession.getPassword(), fragment.codeInput.getText().toString(), "");
				}
			}
			return;

		}
	}
}
