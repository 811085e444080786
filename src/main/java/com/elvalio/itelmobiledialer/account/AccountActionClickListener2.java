/*
 * Handles taps for four unrelated screens. The action code given at construction picks the work,
 * and the stored target is cast to the screen type that code expects. Action 0 checks and
 * normalises a new phone number, then either opens an OTP screen or starts a verification request
 * on a background thread. Action 1 closes a text input dialog, and action 2 opens the groups
 * shared with a contact. Action 3 broadcasts a call-forwarding disable request and posts a
 * follow-up 10 seconds later; any other code opens the image picker on the profile update screen.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.account2.UserSession;
import app.settings.AccountConfig;
import app.dialogs.TextInputDialog;
import phoneverify.PhoneVerificationHelper;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.SignUpType;
import com.elvalio.itelmobiledialer.account.editProfile.UiActionRunnable;
import com.elvalio.itelmobiledialer.chat.group.GroupInCommonActivity;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingSettingsActivity;
import com.elvalio.itelmobiledialer.image.ImagePickerType;
import com.elvalio.itelmobiledialer.numberVerification.NumberVerificationActivity;
import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateWithNIDActivity;
import com.elvalio.itelmobiledialer.util.KeyboardUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import broadcast.LocalBroadcast;

import java.util.Objects;

import timber.log.Timber;

/**
 * Nothing checks at construction that action and target match; a target of the wrong type fails
 * with ClassCastException only when the click arrives.
 */
public final class AccountActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public AccountActionClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                final ChangeNumberActivity activity = (ChangeNumberActivity) target;
                Objects.requireNonNull(activity);
                activity.oldNumber = UserSession.getPhoneNumber();
                activity.newNumber = activity.newNumberInput.getText().toString();
                // Both the stored number and the typed one must be non-empty; otherwise the toast
                // below is shown and nothing is sent.
                boolean isProvidedNumberNonZeroLength = activity.oldNumber.length() != 0 && activity.newNumber.length() != 0;
                if (isProvidedNumberNonZeroLength) {
                    // Only one leading zero is dropped before the country code is prefixed:
                    // "01712345678" with code "880" becomes "1712345678" and then "8801712345678".
                    if (activity.newNumber.startsWith("0")) {
                        activity.newNumber = activity.newNumber.substring(1);
                    }
                    activity.newNumberWithCountryCode = activity.countryCodePicker.getSelectedCountryCode() + activity.newNumber;
                    activity.currentNumber = UserSession.getPhoneNumber();
                    // The OTP screen is used only when the sign-up type is the Firebase-number one
                    // and the formatter allows it. It gets the local number and the country code
                    // as separate extras, and its result returns under request code 1234.
                    if (AccountConfig.signUpType == SignUpType.FIREBASE___NUMBER && PhoneNumberFormatter.canUseFirebaseVerification(activity)) {
                        Intent otpIntent = new Intent(activity, NumberVerificationActivity.class);
                        otpIntent.putExtra("number", activity.newNumber);
                        otpIntent.putExtra("country_code", activity.countryCodePicker.getSelectedCountryCode());
                        activity.startActivityForResult(otpIntent, 1234);
                    } else {
                        // Otherwise the request runs on a new thread with the full number.
                        // requestType is set and the progress dialog shown before that thread
                        // starts, so both are in place before any reply.
                        activity.requestType = ChangeNumberActivity.RequestType.REQUEST_FOR_OTP;
                        activity.showProgressDialog(activity.getString(R.string.please_wait));
                        Timber.i("requestPhoneNumberVerification newNumberWithCountryCode = " + activity.newNumberWithCountryCode);
                        PhoneVerificationHelper verificationHelper = PhoneVerificationHelper.getInstance();
                        String newNumberWithCountryCode = activity.newNumberWithCountryCode;
                        new Thread(verificationHelper.new VerificationRequestTask(newNumberWithCountryCode, 0)).start();
                    }
                } else {
                    Toast.makeText(activity, "Please give both old and new phone number", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 1: {
                final TextInputDialog dialog = (TextInputDialog) target;
                // The keyboard is hidden through the clicked view before the dialog is dismissed.
                KeyboardUtil.hideKeyBoard(view);
                dialog.dismiss();
                break;
            }
            case 2: {
                ContactDetailsActivity activity = (ContactDetailsActivity) target;
                Objects.requireNonNull(activity);
                Intent i = new Intent(activity, GroupInCommonActivity.class);
                i.putExtra("GroupInCommonActivity.KEY_NUMBER", activity.contactNumber);
                activity.startActivity(i);
                break;
            }
            case 3: {
                final CallForwardingSettingsActivity activity = (CallForwardingSettingsActivity) target;

                // The indeterminate progress dialog with an empty title is kept in
                // activity.progressDialog.
                activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.please_wait), true);
                // The disable request goes out as a local broadcast on the dialer GUI action; the
                // extra is present but has an empty value.
                Intent forwardingIntent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                forwardingIntent.putExtra("call_forwarding_disable_request", "");
                LocalBroadcast.getInstance(activity).send(forwardingIntent);

                // responseReceived is cleared before a UiActionRunnable with action 6 is posted on
                // the activity's handler to run 1000 * 10 = 10 000 ms later.
                activity.responseReceived = false;
                activity.handler.postDelayed(new UiActionRunnable(activity, 6), 1000 * 10);
                break;
            }
            default: {
                // Any action other than 0 to 3 lands here, so target must be a
                // ProfileInfoUpdateWithNIDActivity. Its picker is started with
                // ImagePickerType.ASK_USER.
                ProfileInfoUpdateWithNIDActivity activity = (ProfileInfoUpdateWithNIDActivity) target;
                activity.getImagePickerWithCrop().pick(ImagePickerType.ASK_USER, activity);
                break;
            }
        }
    }
}
