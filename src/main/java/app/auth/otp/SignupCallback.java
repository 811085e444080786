/*
 * Callback for an OTP request: code sent, success with a result, or failure.
 */
package app.auth.otp;

import app.auth.otp.OtpProviderResult.Failure;
import app.auth.otp.OtpProviderResult.Success;

public interface SignupCallback<T> {
    void onCodeSent();

    void onSuccess(Success<? extends T> cred);

    void onError(Failure error);
}
