package app.auth.otp;

/**
 * Outcome of an OTP request or check from a sign-up provider: a value on success, the exception
 * on failure.
 */
public abstract class OtpProviderResult {

    public static final class Success<T> extends OtpProviderResult {
        public final T value;

        public Success(T value) {
            this.value = value;
        }
    }

    public static final class Failure extends OtpProviderResult {
        public final Exception exception;

        public Failure(Exception exception) {
            this.exception = exception;
        }
    }
}
