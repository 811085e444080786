/*
 * Routes clicks to one of five handlers picked by the action code fixed at construction, casting
 * target to the type that handler needs. Code 0 selects the all-contacts tab of a
 * ContactListFragment, 1 starts a dashboard action that depends on the current tab, 2 opens
 * call-forward number entry, 3 validates and submits a name and NID profile update, and any other
 * code presses back on a top-up confirmation screen. Both fields are final, so one listener always
 * does the same thing, and a target of the wrong type throws ClassCastException at click time.
 */
package app.contacts.list;

import app.account.ProfileApi;
import app.account2.UserSession;
import app.dashboard.actions.BaseDashboardActivity;
import app.settings.AccountConfig;
import app.settings.AppConfig;
import app.signup.ProfileUpdateResultCallback;
import app.viewids.ViewIds;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.camera.core.f0_2;

import com.cybtel.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback2;
import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingSetNumberActivity;
import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingSettingsActivity;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialPadActivity;
import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateWithNIDActivity;
import com.elvalio.itelmobiledialer.topup.ConfirmTopUpActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ContactIntents;

/**
 * Click listener shared by several screens; {@code action} selects which
 * handler runs for the given {@code target}.
 */
public final class TabClickHandler implements View.OnClickListener {

    /**
     * Codes other than 0 to 3 all reach the default branch.
     */
    public final int action;
    public final Object target;

    public TabClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ContactListFragment fragment = (ContactListFragment) target;
                fragment.selectAllTab();
                return;
            }
            case 1: {
                // The call tab opens the dial pad, the IM tab opens a contact picker after its
                // checks, and every other tab starts adding a new contact.
                BaseDashboardActivity activity = (BaseDashboardActivity) target;
                int tab = activity.currentTab;
                if (tab == BaseDashboardActivity.callTabIndex) {
                    DialPadActivity.start(activity);
                } else if (tab == BaseDashboardActivity.imTabIndex) {
                    // When GPS is required but off, an alert is shown and no picker opens.
                    if (AppConfig.gpsRequired && !BaseDashboardActivity.gpsEnabled) {
                        PhoneNumberFormatter.showAlert(activity,
                                activity.getApplicationContext().getResources().getString(R.string.gps_alert),
                                activity.getString(R.string.gps_alert_message_to_get_service));
                    } else if (BaseDashboardActivity.messagingMode == 2) {
                        // In messaging mode 2 the all-contacts picker opens only if the NID status
                        // is 1 or NID is not required for SMS; otherwise a long toast explains
                        // why.
                        if (UserSession.getNidVerificationStatus() != 1 && AccountConfig.nidRequiredForSms) {
                            Toast.makeText(activity,
                                    activity.getApplicationContext().getResources().getString(R.string.nid_alert_for_sms),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            ContactPickerActivity.launch(activity, ContactType.ALL, null, 1, false, false,
                                    new f0_2(activity, 3));
                        }
                    } else {
                        // Any other messaging mode opens the picker on app contacts, with a
                        // different callback and flag from mode 2.
                        ContactPickerActivity.launch(activity, ContactType.APP, null, 1, true, false,
                                new ContactPickerCallback2(activity, 1));
                    }
                } else {
                    ContactIntents.openNewContact(activity);
                }
                return;
            }
            case 2: {
                CallForwardingSettingsActivity activity = (CallForwardingSettingsActivity) target;
                Intent intent = new Intent(activity, CallForwardingSetNumberActivity.class);
                // The new screen gets false under the key isNumberexists, and its result comes
                // back to the settings activity with request code 0.
                intent.putExtra("isNumberexists", false);
                activity.startActivityForResult(intent, 0);
                return;
            }
            case 3: {
                ProfileInfoUpdateWithNIDActivity activity = (ProfileInfoUpdateWithNIDActivity) target;
                String name = String.valueOf(((TextInputEditText) activity.findViewById(ViewIds.etName)).getText());
                String nid = String.valueOf(((TextInputEditText) activity.findViewById(ViewIds.etNid)).getText());
                // The name length is checked first, after trimming: a 51-character name stops here
                // whatever the NID holds.
                if (name.trim().length() > 50) {
                    Toast.makeText(activity, activity.getString(R.string.name_too_long_text), Toast.LENGTH_SHORT).show();
                } else {
                    // After isValidNid passes, the checks run in order (NID empty, name empty,
                    // profile photo, NID front, NID back), and the first failure shows its toast
                    // and returns.
                    if (activity.isValidNid(nid)) {
                        if (nid.trim().length() == 0) {
                            Toast.makeText(activity, activity.getString(R.string.enter_nid_text), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (name.trim().length() == 0) {
                            Toast.makeText(activity, activity.getString(R.string.enter_name_text), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!activity.profileUploaded) {
                            Toast.makeText(activity, activity.getString(R.string.enter_profile), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!activity.nidFrontUploaded) {
                            Toast.makeText(activity, activity.getString(R.string.enter_nid), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!activity.nidBackUploaded) {
                            Toast.makeText(activity, activity.getString(R.string.enter_nid_back), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The progress indicator is shown before the request starts, and the
                        // callback receives the same name and NID that were sent.
                        activity.showUploadProgress();
                        ProfileApi.updateProfile(name, null, null, null, nid,
                                new ProfileUpdateResultCallback(activity, name, nid));
                        return;
                    }
                    // Reached only when isValidNid rejects the NID.
                    Toast.makeText(activity, activity.getString(R.string.nid_too_long_text), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                // Any unmatched action code assumes a top-up confirmation screen.
                ConfirmTopUpActivity activity = (ConfirmTopUpActivity) target;
                activity.onBackPressed();
                return;
            }
        }
    }
}
