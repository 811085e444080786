/*
 * Caches sign-up screen views, looked up once from the activity, and switches the page controls
 * back from their waiting state. showPasswordPage and showNumberPage each reveal that page's
 * buttons and hide its progress layout.
 */
package app.signup;

import android.app.Activity;
import android.view.View;

import com.cybtel.app.R;

/**
 * Holds the signup screen views whose visibility is switched.
 */
public final class SignUpViewState {

    public View confirmButton;
    public View passwordButtonLayout;
    public View numberProgressLayout;
    public View passwordProgressLayout;
    public View signupPage;
    public View waitingForPassword;

    /**
     * This must be built after the activity's content view is set, because each lookup returns
     * null for an id that the current layout lacks.
     */
    public SignUpViewState(Activity activity) {
        confirmButton = activity.findViewById(R.id.confirmButton);
        passwordButtonLayout = activity.findViewById(R.id.buttonLayoutPasswordPage);
        numberProgressLayout = activity.findViewById(R.id.progressLayoutNumberPage);
        passwordProgressLayout = activity.findViewById(R.id.progressLayoutPasswordPage);
        signupPage = activity.findViewById(R.id.signup_page);
        waitingForPassword = activity.findViewById(R.id.waiting_for_password);
    }

    public final void showPasswordPage() {
        // Each view is null-checked because a layout without that id leaves the field null, so
        // missing views are skipped rather than throwing.
        if (passwordButtonLayout != null) {
            passwordButtonLayout.setVisibility(View.VISIBLE);
        }
        if (passwordProgressLayout != null) {
            passwordProgressLayout.setVisibility(View.GONE);
        }
    }

    public final void showNumberPage() {
        if (confirmButton != null) {
            confirmButton.setVisibility(View.VISIBLE);
        }
        if (numberProgressLayout != null) {
            numberProgressLayout.setVisibility(View.GONE);
        }
    }
}
