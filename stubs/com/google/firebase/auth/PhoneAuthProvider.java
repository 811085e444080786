// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here
// serves: phone sign-in without a server. A code is "sent" for any number, and signing in with
// the verification id and a code gives a user for that number. Member names are the ones the
// app's code calls.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class PhoneAuthProvider {
    public static final String PROVIDER_ID = "phone";

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken forceResendingToken) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);
    }

    /** Reports the code as sent, on the options' executor; an empty number fails. */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        Runnable report = () -> {
            if (options.phoneNumber == null || options.phoneNumber.length() < 2) {
                options.callbacks.onVerificationFailed(
                        new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER", "The phone number is invalid."));
            } else {
                options.callbacks.onCodeSent(options.auth.startVerification(options.phoneNumber), new ForceResendingToken());
            }
        };
        if (options.executor != null) {
            options.executor.execute(report);
        } else {
            report.run();
        }
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return PhoneAuthCredential.u0(verificationId, smsCode);
    }
}
