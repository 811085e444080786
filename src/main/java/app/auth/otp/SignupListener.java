/*
 * Final outcome of OTP verification: a UserIdToken on success, otherwise a Failure.
 */
package app.auth.otp;

import app.auth.otp.OtpProviderResult.Failure;
import app.auth.otp.OtpProviderResult.Success;

public interface SignupListener {
    void onSuccess(Success<UserIdToken> token);

    void onError(Failure error);
}
