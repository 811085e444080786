/*
 * Dialog click handler whose action type picks the behaviour. Type 0 opens the system location
 * settings from a LocationFragment. Any other type treats the target as a SignUpActivity and
 * either starts SMS listening and posts an OTP request, or asks for SMS permission when it is not
 * yet granted.
 */
package app.chat.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.Objects;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final Object target;

    public DialogActionListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The target must be of the type the action type expects; a mismatch fails with
        // ClassCastException.
        switch (actionType) {
            case 0: {
                LocationFragment f = (LocationFragment) target;
                int i = f.REQUEST_CODE;
                Objects.requireNonNull(f);
                f.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                return;
            }

            default: {
                SignUpActivity a = (SignUpActivity) target;
                boolean b = a.profileRedirectSent;
                Objects.requireNonNull(a);
                boolean b1 = PhoneNumberFormatter.hasSmsPermission(a);
                if (b1) {
                    a.startListeningForSms();
                    a.handler.post( a.new OtpRequestTask());
                } else
                    PhoneNumberFormatter.requestSmsPermission(a);
                // Only this sign-up path dismisses the dialog; the location path returns without
                // doing so.
                dialog.dismiss();
                return;
            }
        }
    }
}
