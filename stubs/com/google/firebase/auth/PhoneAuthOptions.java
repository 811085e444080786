// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here
// serves: phone sign-in without a server. A code is "sent" for any number, and signing in with
// the verification id and a code gives a user for that number. Member names are the ones the
// app's code calls.
package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.Executor;

public class PhoneAuthOptions {
    final FirebaseAuth auth;
    final Long timeoutSeconds;
    final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    final Executor executor;
    final String phoneNumber;
    final Activity activity;
    final PhoneAuthProvider.ForceResendingToken forceResendingToken;

    public PhoneAuthOptions(FirebaseAuth auth, Long timeoutSeconds, PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks,
                            Executor executor, String phoneNumber, Activity activity, PhoneAuthProvider.ForceResendingToken forceResendingToken,
                            Object multiFactorSession, Object multiFactorInfo, boolean requireSmsValidation) {
        this.auth = auth;
        this.timeoutSeconds = timeoutSeconds;
        this.callbacks = callbacks;
        this.executor = executor;
        this.phoneNumber = phoneNumber;
        this.activity = activity;
        this.forceResendingToken = forceResendingToken;
    }
}
