/*
 * Handles a failed AGConnect user creation started by HuaweiSignupProvider.verifyOtp. If the error
 * message says the number is already registered, it signs in with a phone credential built from
 * the same country code, number and code. That sign-in's success and failure go to the same
 * SignupListener through adapters. Any other failure is reported to the listener as a Failure.
 */
package app.auth.otp;

import com.google.firebase.crashlytics.internal.common.CallbackAdapter;
import com.google.firebase.crashlytics.internal.common.ListenerAdapter;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.PhoneAuthProvider;

import app.auth.otp.OtpProviderResult.Failure;
import app.tasks.OnFailureListener;
import app.tasks.Task2;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class HuaweiVerifyFailureListener implements OnFailureListener {
    public final HuaweiSignupProvider owner;
    public final String countryCode;
    public final String mobileNo;
    public final String otp;
    public final SignupListener listener;

    @Override
    public final void onFailure(Exception exception) {
        String countryCode = this.countryCode;
        String mobileNo = this.mobileNo;
        String otp = this.otp;
        SignupListener listener = this.listener;
        Timber.Forest.w(exception, Intrinsics.stringPlus("otpVerification ", exception.getMessage()));
        // The match is case-sensitive. A null message yields null here, which fails the TRUE
        // comparison and falls through to onError.
        Boolean valueOf = exception.getMessage() != null ? kotlin.text.StringsKt.contains(exception.getMessage(), "The user has been registered", false) : null;
        // An already registered user signs in with the same verification code instead.
        if (Intrinsics.areEqual(valueOf, Boolean.TRUE)) {
            AGConnectAuthCredential agConnectAuthCredential = PhoneAuthProvider.credentialWithVerifyCode(countryCode, mobileNo, "", otp);
            Timber.Forest.w("User creation failed trying to login using verification code");
            Task2 signIn = AGConnectAuth.getInstance().signIn(agConnectAuthCredential);
            signIn.addOnSuccessListener(new ListenerAdapter(listener));
            signIn.addOnFailureListener(new CallbackAdapter(listener));
            // Returning here means the listener hears only the sign-in outcome, not the creation
            // error.
            return;
        }
        listener.onError(new Failure(exception));
    }

    public HuaweiVerifyFailureListener(HuaweiSignupProvider owner, String countryCode, String mobileNo, String otp, SignupListener listener) {
        this.owner = owner;
        this.countryCode = countryCode;
        this.mobileNo = mobileNo;
        this.otp = otp;
        this.listener = listener;
    }

}
