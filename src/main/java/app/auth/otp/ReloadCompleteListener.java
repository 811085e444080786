/*
 * Runs after Firebase phone sign-in completes. On success it starts a token task for the current
 * user, and SignInCompleteListener turns that task's completion into the final result.
 */
package app.auth.otp;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadCompleteListener implements OnCompleteListener {
    public final FirebaseSignupProvider owner;
    public final SignupListener listener;

    @Override
    public final void onComplete(Task task) {
        SignupListener listener = this.listener;
        Intrinsics.checkNotNull(task);

        // An unsuccessful task, a null current user or a null token task ends here without calling
        // the listener. Sign-in failures are left to the failure listener attached in verifyOtp.
        if (task.isSuccessful()) {
            FirebaseUser mUser = FirebaseAuth.getInstance().f;

            if (mUser != null) {
                // Fetches a fresh token for the signed-in user.
                Task reloadUser = FirebaseAuth.getInstance(mUser.x0()).g(mUser, true);

                if (reloadUser != null) {
                    reloadUser.addOnCompleteListener(new SignInCompleteListener(mUser, listener));
                }
            }
        }
    }

    public ReloadCompleteListener(FirebaseSignupProvider owner, SignupListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

}
