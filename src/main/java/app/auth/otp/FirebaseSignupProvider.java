/*
 * Runs phone-number sign-in through Firebase Authentication in two stages that share the
 * verificationId and pendingCredential fields, so requestOtp must run before verifyOtp on the same
 * instance. requestOtp clears earlier state and starts verification. Its callbacks store either
 * the id sent with the SMS or a credential Firebase produced without a typed code, and report to
 * the caller's SignupCallback. verifyOtp turns the stored credential, or the id plus the typed
 * code, into a credential and signs in. ReloadCompleteListener and SignInCompleteListener then
 * carry the result on to a SignupListener.
 */
package app.auth.otp;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzun;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import app.auth.otp.OtpProviderResult.Failure;
import app.auth.otp.OtpProviderResult.Success;
import app.ui.handlers.MultiCallbackHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class FirebaseSignupProvider implements SignupProvider {
    /**
     * Captured once at construction and passed into the verification options. verifyOtp and
     * signOut fetch the default instance again instead.
     */
    public final FirebaseAuth auth;
    /**
     * Set when Firebase completes verification without a typed code. verifyOtp prefers it over the
     * code and clears it after use.
     */
    public PhoneAuthCredential pendingCredential;
    /**
     * Id delivered by onCodeSent. verifyOtp pairs it with the typed code when no pending
     * credential exists.
     */
    public String verificationId;
    public Activity activity;

    public FirebaseSignupProvider(Activity activity){
        this.activity=activity;
        FirebaseAuth instance = FirebaseAuth.getInstance();
        auth=instance;
    }

    @Override
    public void verifyOtp(String countryCode, String numberWithoutCountryCode, String otp, SignupListener listener) {
        // A credential from automatic verification wins, so the otp argument is ignored in that
        // case.
        if (this.pendingCredential == null) {
            if (TextUtils.isEmpty(this.verificationId)) {
                // Before any code was sent there is nothing to verify, so the method returns and
                // the listener is never called.
                return;
            }
            String str = this.verificationId;
            Intrinsics.checkNotNull(str);
            pendingCredential = PhoneAuthCredential.u0(str, otp);

        }
        Log.d("VERIFYING_OTP", "Cred " + this.pendingCredential + " cred ");
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        PhoneAuthCredential cred = pendingCredential;
        Intrinsics.checkNotNull(cred);
        // Completion goes to ReloadCompleteListener, scoped to the activity, while a failure is
        // also handed to MultiCallbackHandler built around the listener.
        firebaseAuth.signInWithCredential(cred)
                .addOnCompleteListener(activity,
                        new ReloadCompleteListener(this,listener)
                )
            .addOnFailureListener(new MultiCallbackHandler(listener));

        // Cleared right after sign-in starts, so a later call rebuilds the credential from
        // verificationId and the new code.
        this.pendingCredential = null;
    }

    @Override
    public void requestOtp(String countryCode, String numberWithoutCountryCode, int timeOutSeconds, SignupCallback<Object> callback) {
        // Clearing both fields keeps a previous request's id or credential from being paired with
        // this request's code.
        verificationId = null;
        pendingCredential = null;
        PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks =
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                        Timber.Forest.d("onCodeSent verificationId %s", s);
                        FirebaseSignupProvider firebaseSignupProvider = FirebaseSignupProvider.this;
                        firebaseSignupProvider.verificationId = s;
                        callback.onCodeSent();
                    }

                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                        Timber.Forest.d("onVerificationCompleted got PhoneAuthCredential");
                        FirebaseSignupProvider firebaseSignupProvider = FirebaseSignupProvider.this;
                        // Stored so a following verifyOtp call can sign in with it directly. The
                        // same credential is also handed to the callback as a Success.
                        firebaseSignupProvider.pendingCredential = credential;
                        Success success = new Success(credential);
                        callback.onSuccess(success);
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException p0) {
                        Timber.Forest.d(p0, "onVerificationFailed");
                        Failure lambda = new Failure(p0);
                        callback.onError(lambda);
                    }
                };

        FirebaseAuth instance = FirebaseAuth.getInstance();
        synchronized (instance.h) {
            instance.i = zzun.zza();
        }
        Timber.Forest.w("Sending otp request for %s using firebase auth api", "+" + countryCode + numberWithoutCountryCode);
        FirebaseAuth auth = Preconditions.checkNotNull(this.auth);
        // The country code and local number are joined after a plus sign, e.g. "1" and "5550100"
        // give "+15550100".
        String number = "+" + countryCode + numberWithoutCountryCode;
        Long lcompleteTime = Long.valueOf(timeOutSeconds);
        TimeUnit completeTimeUnit = TimeUnit.SECONDS;
        // Converting seconds to seconds leaves the value unchanged, so the range check below
        // applies to timeOutSeconds directly.
        Long completeTime = completeTimeUnit.convert(lcompleteTime, completeTimeUnit);
        Activity activity = this.activity;

        // Validates the verification options before starting phone number verification.
        Preconditions.checkNotNull(auth, "FirebaseAuth instance cannot be null");
        Preconditions.checkNotNull(completeTime, "You must specify an auto-retrieval timeout; please call #setTimeout()");
        Preconditions.checkNotNull(callbacks, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
        Preconditions.checkNotNull(activity, "You must specify an Activity on your PhoneAuthOptions. Please call #setActivity()");
        Executor defaultExecutor = TaskExecutors.MAIN_THREAD;
        // For example, 60 passes, while 150 or -1 throws IllegalArgumentException before any
        // request is sent.
        if (completeTime < 0L || completeTime > 120L) {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        } else {
            Preconditions.checkNotEmpty(number, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");

            Preconditions.checkArgument(true, "You cannot require sms validation without setting a multi-factor session.");
            Preconditions.checkArgument(true, "A phoneMultiFactorInfo must be set for second factor sign-in.");
            PhoneAuthOptions phoneAuthOptions = new PhoneAuthOptions(auth, completeTime,
                    callbacks, defaultExecutor,
                    number,
                    activity,
                    null,
                    null, null,
                    false);

            // Results arrive later through the callbacks defined above, not through a return
            // value.
            PhoneAuthProvider.verifyPhoneNumber(phoneAuthOptions);
        }
    }

    @Override
    public void signOut(){
        FirebaseAuth.getInstance().signOut();
        Timber.Forest.d("singOut Done");
    }

    @Override
    public String toString(){
        return Intrinsics.stringPlus("SignupProviderFirebaseAuth: instance -> ", super.toString());
    }
}
