/*
 * Common OTP sign-up contract: request a code, verify it for a number, sign out.
 */
package app.auth.otp;

public interface SignupProvider {
    void requestOtp(String countryCode, String numberWithoutCountryCode, int timeOutSeconds, SignupCallback<Object> callback);

    void verifyOtp(String countryCode, String numberWithoutCountryCode, String otp, SignupListener listener);

    void signOut();
}
