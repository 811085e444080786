/*
 * Verifies a phone number with an SMS code through Firebase phone auth. onCreate takes the number
 * and country code from the intent and finishes at once if either is missing. It shows them joined
 * with a leading "+", switches the screen to its verifying state, and starts verification with a
 * 60-second auto-retrieval timeout. The outcome goes to OtpVerificationCallbacks, which holds this
 * activity. verifyNumber pairs the typed code with the verificationId field and waits on
 * SignInCompleteListener. cancelVerification returns RESULT_CANCELED with "verified" set to false.
 */
package com.elvalio.itelmobiledialer.numberVerification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybtel.app.R;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import com.elvalio.itelmobiledialer.util.AppContext;

import otp.OtpVerificationCallbacks;

import signin.SignInCompleteListener;

import app.viewids.ViewIds;

public final class NumberVerificationActivity extends BaseActivity {
    public String number;
    public String countryCode;
    public String verificationId;
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationStateChangedCallbacks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_verification);

        String number = getIntent().getStringExtra("number");
        String countryCode = getIntent().getStringExtra("country_code");
        // The return keeps the rest of onCreate from running once finish has been requested.
        if (number == null || countryCode == null) {
            finish();
            return;
        } else {
            this.number = number;
            this.countryCode = countryCode;
        }

        // Country code "1" and number "5550100" give "+15550100"; a value that already starts with
        // "+" is kept as it is.
        String fullNumber = this.countryCode + this.number;
        String numberWithCountryCode;
        if (!StringsKt.startsWith(fullNumber, "+", false)) {
            numberWithCountryCode = "+" + fullNumber;
        } else {
            numberWithCountryCode = fullNumber;
        }
        ((TextView) findViewById(ViewIds.tvNumber)).setText(numberWithCountryCode);

        FirebaseAuth instance = FirebaseAuth.getInstance();
        verificationStateChangedCallbacks = new OtpVerificationCallbacks(this);
        showVerifyingState();
        // This instance, taken from the application context, is the one passed into the
        // verification options.
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(AppContext.getContext());

        PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = verificationStateChangedCallbacks;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        long longValue = 60L;

        // Build the phone auth options and start the SMS verification
        FirebaseAuth firebaseAuth2 = Preconditions.checkNotNull(firebaseAuth);
        // Converting seconds to seconds leaves the value at 60, and it is checked against the 0 to
        // 120 range below.
        Long l = timeUnit.convert(longValue, timeUnit);

        Preconditions.checkNotNull(firebaseAuth2, "FirebaseAuth instance cannot be null");
        Preconditions.checkNotNull(l, "You must specify an auto-retrieval timeout; please call #setTimeout()");
        Preconditions.checkNotNull(callbacks, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
        Preconditions.checkNotNull(this, "You must specify an Activity on your PhoneAuthOptions. Please call #setActivity()");
        // The verification callbacks are run on the main thread.
        Executor executor = TaskExecutors.MAIN_THREAD;
        // With 60 this never throws, but raising longValue above 120 would make onCreate throw.
        if (l < 0 || l > 120) {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        }
        Preconditions.checkNotEmpty(numberWithCountryCode, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
        Preconditions.checkArgument(true, "You cannot require sms validation without setting a multi-factor session.");
        Preconditions.checkArgument(true, "A phoneMultiFactorInfo must be set for second factor sign-in.");
        // Starts sending the code to the "+"-prefixed number, with this activity and the callbacks
        // built above.
        PhoneAuthProvider.verifyPhoneNumber(new PhoneAuthOptions(firebaseAuth2, l, callbacks, executor, numberWithCountryCode, this, null, null, null, false));

    }

    /**
     * Shows the progress and the verifying message and hides the code label, input and verify
     * button. It runs before verification starts and before each sign-in attempt, so the code
     * cannot be submitted again while a check is running.
     */
    public final void showVerifyingState() {
        ((TextView) findViewById(ViewIds.description)).setText(getString(R.string.verifyingNumber));
        ((ProgressBar) findViewById(ViewIds.progress)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(ViewIds.input_otp)).setVisibility(View.GONE);
        ((EditText) findViewById(ViewIds.etOtp)).setVisibility(View.GONE);
        ((MaterialButton) findViewById(ViewIds.btVerify)).setVisibility(View.GONE);
    }

    /**
     * Passes the typed code with verificationId to PhoneAuthCredential.u0, then switches to the
     * verifying state. The task returned by FirebaseAuth's a call gets SignInCompleteListener,
     * tied to this activity's lifecycle. verificationId is only ever read here, so it must be set
     * elsewhere before this runs.
     */
    public final void verifyNumber(View view) {
        String otpCode = ((EditText) findViewById(ViewIds.etOtp)).getText().toString();
        PhoneAuthCredential credential = PhoneAuthCredential.u0(verificationId, otpCode);
        showVerifyingState();
        FirebaseAuth.getInstance().a(credential).addOnCompleteListener(this, new SignInCompleteListener(this));
    }

    public final void cancelVerification(View view) {
        Intent returnIntent = new Intent();
        // The caller sees "verified" false along with RESULT_CANCELED.
        returnIntent.putExtra("verified", false);
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }
}
