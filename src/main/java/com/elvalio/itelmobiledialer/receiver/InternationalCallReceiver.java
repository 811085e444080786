/*
 * Screens outgoing numbers when the user is logged in and has turned on dialer integration.
 * onReceive normalizes the digits with normalizeNumber and returns early when the result starts
 * with the user's stored country code. Otherwise a number counts as international if it has a + or
 * 00 prefix, or if isValidPhoneNumber accepts it. An international number dialed while
 * DialerService.callInProgress is set is taken out of the ordered broadcast and handed to
 * InternationalCallInterceptDialog.
 */
package com.elvalio.itelmobiledialer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.elvalio.itelmobiledialer.dialogues.InternationalCallInterceptDialog;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.account2.PrefsStore;
import app.account2.UserSession;

public class InternationalCallReceiver extends BroadcastReceiver {

    public InternationalCallReceiver() {
    }

    /**
     * Returns false on any parse failure, including a code with no digits (Integer.parseInt
     * throws) or a null argument. A + is added first so the library treats the digits as an
     * international number.
     */
    public boolean isValidPhoneNumber(String phoneNumber, String code) {

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber number = null;
        try {
            if(!phoneNumber.startsWith("+")) {
                phoneNumber = "+" + phoneNumber;
            }

            number = phoneUtil.parse(phoneNumber, phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(code.replaceAll("\\D", ""))));
        } catch (Exception ex) {
            System.err.println("NumberParseException was thrown: " + ex.toString());
            return false;
        }

        return phoneUtil.isValidNumber(number);
    }

    /**
     * Turns a digit string into country-code-first form. Example with stored code 880: "00447911"
     * gives "447911", "011447911" gives "447911" and "01712" gives "8801712". Other input is
     * returned unchanged. The 00 test runs before 011, and the bare 0 case comes last.
     */
    public String normalizeNumber(String number) {

        String normalizedNumber = number;

        if (normalizedNumber.startsWith("00")) {
            normalizedNumber = normalizedNumber.substring(2);
        } else if (normalizedNumber.startsWith("011")) {
            normalizedNumber = normalizedNumber.substring(3);
        } else if (normalizedNumber.startsWith("0")) {
            PrefsStore.getString("user_country_code", "");
            normalizedNumber = PrefsStore.getString("user_country_code", "") + normalizedNumber.substring(1);
        }

        return normalizedNumber;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        try {

            String username = UserSession.getUsername();
            String password = UserSession.getPassword();
            boolean integrateFeatureEnabled = PrefsStore.getBoolean("integratewithdialer", false);
            // Both session values must be non-empty. A null from either throws, the catch below
            // takes it, and nothing else happens.
            boolean userLoggedIn = (username.length() != 0 && password.length() != 0);

            if (userLoggedIn && integrateFeatureEnabled) {

                String rawNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                String rawCountryCode = PhoneNumberFormatter.getCountryCode(rawNumber);
                String userCountryCode = PrefsStore.getString("user_country_code", "");
                // Example with stored code 880: raw "+44 7911 123456" becomes "447911123456",
                // which does not start with 880, so checking continues.
                String normalizedNumber = normalizeNumber(rawNumber.replaceAll("\\D", ""));

                boolean isDomesticNumber = normalizedNumber.startsWith(userCountryCode);

                if (isDomesticNumber) {
                    return;
                }

                // A + or 00 prefix counts as international at once. Otherwise the digits must form
                // a valid number for the region of the code PhoneNumberFormatter extracted.
                boolean isInternationalNumber = rawNumber.startsWith("+") || rawNumber.startsWith("00") || isValidPhoneNumber(rawNumber.replaceAll("\\D", ""), rawCountryCode);

                if (isInternationalNumber && DialerService.callInProgress) {

                    if (rawNumber.startsWith("00")) {
                        rawNumber = rawNumber.substring(2);
                    }

                    // Clears the ordered broadcast's result data before the dialog opens, so later
                    // receivers of this broadcast get no number.
                    setResultData(null);

                    context.startService(new Intent(context, DialerService.class));

                    Intent intent2 = new Intent(context, InternationalCallInterceptDialog.class);
                    intent2.putExtra("number", rawNumber.replaceAll("\\D", ""));
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);

                    // Cleared so the next outgoing call is intercepted only if callInProgress is
                    // set again.
                    DialerService.callInProgress = false; //resetting callInprogress flag
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
