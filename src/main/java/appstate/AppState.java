package appstate;

/**
 * Process-wide sign-up state: set while the automatic sign-up waits for the numbers it may send
 * its SMS to.
 */
public final class AppState {
    public static volatile boolean signupNumbersPending;
}
