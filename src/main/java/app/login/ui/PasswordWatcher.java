/*
 * Text watcher for the login password field. After every edit, it asks the login activity whether
 * the password is valid and gives the password container the normal or the invalid background to
 * match. It then has the activity refresh its login button.
 */
package app.login.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.FrameLayout;

import app.viewids.ViewIds;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.login.LoginActivity;

public final class PasswordWatcher implements TextWatcher {
    public final LoginActivity activity;

    public PasswordWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        LoginActivity loginActivity = this.activity;
        if (loginActivity.isPasswordValid()) {
            ((FrameLayout) loginActivity.findViewById(ViewIds.inputPasswordContainer)).setBackgroundResource(R.drawable.input_area_background_design);
        } else {
            ((FrameLayout) loginActivity.findViewById(ViewIds.inputPasswordContainer)).setBackgroundResource(R.drawable.invalid_input_area_background_design);
        }
        // Runs on every edit, whether the input is valid or not, after the background is set, so
        // the button state follows each change.
        loginActivity.updateLoginButton();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
