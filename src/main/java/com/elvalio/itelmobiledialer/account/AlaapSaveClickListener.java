/*
 * Handles the save tap on the account screen. It runs three gates in order: a location
 * requirement, a required name, and an optional email that must be well formed when present. Only
 * when all three pass does it build a yes/no confirmation whose yes button hands off to
 * AlaapMyAccountSaveListener.
 */
package com.elvalio.itelmobiledialer.account;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import app.dashboard.actions.BaseDashboardActivity;
import app.dialog.DialogFactory;
import app.settings.AppConfig;

public class AlaapSaveClickListener implements View.OnClickListener {

	public final AlaapMyAccountActivity activity;

	public AlaapSaveClickListener(AlaapMyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// When the config demands location and the dashboard's dialer is not active, saving stops
		// at this alert and neither field is checked.
		if (AppConfig.locationRequired && !BaseDashboardActivity.dialerActive) {
			PhoneNumberFormatter.showAlert(activity, "", activity.getString(R.string.gps_alert_message_to_get_service));
		} else {
			if (com.google.android.gms.measurement.internal.a.a(activity.nameInput) == 0) {
				Toast.makeText(activity, "Name can not be empty", Toast.LENGTH_LONG).show();
			} else if (com.google.android.gms.measurement.internal.a.a(activity.emailInput) > 0
					&& !PhoneNumberFormatter.isValidEmail(activity.emailInput.getText().toString())) {
				// Reached only when the emailInput value is above zero and isValidEmail rejects
				// the text. An email at zero skips validation and goes straight on to the dialog.
				Toast.makeText(activity, "Please give a valid email address", Toast.LENGTH_LONG).show();
			} else {
				AlertDialog.Builder builder = DialogFactory.createDialog(activity);
				builder.setTitle(activity.getString(R.string.edit_check));
				builder.setPositiveButton(R.string.yes, new AlaapMyAccountSaveListener(activity));
				builder.setNegativeButton(R.string.no, new DismissOnlyClickListener(activity));
				AlertDialog dialog = builder.create();

				// Registered before show() so it runs once the dialog is on screen, when its
				// buttons exist to be styled.
				dialog.setOnShowListener(new DialogButtonColorOnShowListener(activity, dialog));
				dialog.show();
			}
		}
	}
}
