package app.auth.otp;

import app.auth.otp.SignupResult.Failure;
import app.auth.otp.SignupResult.Success;

/**
 * Receives the outcome of requestOtp: code sent, instant credential or failure.
 */
public interface SignupCallback<T> {
    void onCodeSent();

    void onSuccess(Success<? extends T> cred);

    void onError(Failure error);
}
