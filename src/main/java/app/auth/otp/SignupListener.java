package app.auth.otp;

import app.auth.otp.SignupResult.Failure;
import app.auth.otp.SignupResult.Success;

/**
 * Receives the outcome of verifyOtp: a user id token or a failure.
 */
public interface SignupListener {
    void onSuccess(Success<UserIdToken> token);

    void onError(Failure error);
}
