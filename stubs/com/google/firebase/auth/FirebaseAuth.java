// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here
// serves: phone sign-in without a server. A code is "sent" for any number, and signing in with
// the verification id and a code gives a user for that number. Member names are the ones the
// app's code calls.
package com.google.firebase.auth;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** The signed-in user, or null. */
    public FirebaseUser f;
    /** Guards the language code in i. */
    public final Object h = new Object();
    /** Language code for the verification message. */
    public String i;

    private final Map<String, String> pendingNumbers = new HashMap<>();
    private int nextVerification;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(Context context) {
        return INSTANCE;
    }

    synchronized String startVerification(String phoneNumber) {
        String id = "verification-" + (++nextVerification);
        pendingNumbers.put(id, phoneNumber);
        return id;
    }

    public FirebaseUser getCurrentUser() {
        return f;
    }

    /** Signs in when the credential names a verification this instance started and has a code. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            String number = pendingNumbers.get(phone.verificationId);
            if (number != null && phone.smsCode != null && !phone.smsCode.isEmpty()) {
                FirebaseUser user = new FirebaseUser("uid-" + number.replaceAll("[^0-9]", ""), number);
                f = user;
                AuthResult result = () -> user;
                return Tasks.forResult(result);
            }
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                "The sms verification code used to create the phone auth credential is invalid."));
    }

    /** signInWithCredential under the name the app calls. */
    public Task<AuthResult> a(AuthCredential credential) {
        return signInWithCredential(credential);
    }

    /** The user's ID token. */
    public Task<GetTokenResult> g(FirebaseUser user, boolean forceRefresh) {
        if (user == null || user != f) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "No signed-in user."));
        }
        return Tasks.forResult(new GetTokenResult("token-" + user.getUid()));
    }

    public void signOut() {
        f = null;
    }
}
