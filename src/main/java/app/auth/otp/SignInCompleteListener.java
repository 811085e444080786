/*
 * Turns the outcome of the token task into the SignupListener result. On success it builds a
 * UserIdToken from the user's uid, phone number and the token. On failure it wraps the task's
 * exception in a Failure.
 */
package app.auth.otp;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import app.auth.otp.OtpProviderResult.Failure;
import app.auth.otp.OtpProviderResult.Success;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class SignInCompleteListener implements OnCompleteListener {
    /**
     * The user captured when sign-in finished; its uid and phone number go into the result.
     */
    public final FirebaseUser user;
    public final SignupListener listener;

    @Override
    public final void onComplete(Task task) {
        FirebaseUser mUser = user;
        SignupListener listener = this.listener;
        if (task.isSuccessful()) {
            GetTokenResult result = (GetTokenResult) task.getResult();
            String tok;
            if (result == null) {
                tok = null;
            }
            else {
                tok = result.a;
            }
            // A successful task without a token throws NullPointerException here instead of
            // reaching the listener.
            Intrinsics.checkNotNull(tok);
            Timber.Forest.d("onComplete: token received");
            Timber.Forest.d("onComplete: uid: %s number %s", mUser.getUid(), mUser.getPhoneNumber());
            String uid = mUser.getUid();
            String phoneNumber = mUser.getPhoneNumber();
            UserIdToken userIdToken = new UserIdToken(uid, phoneNumber, tok);
            listener.onSuccess(new Success<UserIdToken>(userIdToken));
            // Returning keeps the failure branch from also running after a success.
            return;
        }
        Exception e = task.getException();
        listener.onError(new Failure(e));
    }

    public SignInCompleteListener(FirebaseUser mUser, SignupListener listener) {
        this.user = mUser;
        this.listener = listener;
    }

}
