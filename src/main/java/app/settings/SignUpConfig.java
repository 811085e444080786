package app.settings;

/**
 * Sign-up screen options: whether it shows the sign-up logo.
 */
public class SignUpConfig {
    public static boolean useSignupLogo = true;
}
