/*
 * Login screen that picks its layout from ScreenGuiConfig.guiType and then attaches text watchers
 * and a click listener. The watchers receive this activity. Phone number and password are judged
 * by length alone: more than 3 characters for the number, at least 4 for the password.
 * updateLoginButton only restyles the button from those checks. onLoginFinished re-enables the
 * button and hides the progress bar.
 */
package com.elvalio.itelmobiledialer.login;

import app.settings.ScreenGuiConfig;
import app.settings.DialerVariantConfig;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.bootstrap.LocaleHelper;
import kotlin.jvm.internal.Intrinsics;
import app.login.ui.PasswordWatcher;
import app.login.ui.UserNameWatcher;
import androidx.core.content.ContextCompat;
import app.viewids.ViewIds;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.account.LoginPageClickListener;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.AppLogger;

public final class LoginActivity extends AppCompatActivity {
    public boolean isLoginEnabled = false;

    public Button loginButton;

    public AppLogger log = new AppLogger("loginLog");

    /**
     * Changes only the look of the button, never its enabled state. For the RUSSIAN_CHAT variant
     * the button is left untouched.
     */
    public final void updateLoginButton() {
        if (DialerVariantConfig.dialerVariant != DialerService.DialerVariant.RUSSIAN_CHAT) {
            if (isPhoneNumberValid() && isPasswordValid()) {
                loginButton.setBackgroundResource(R.drawable.ic_continue_up);
                loginButton.setTextColor(ContextCompat.getColor(this, R.color.white));
            } else {
                loginButton.setBackgroundResource(R.drawable.ic_continue_down);
                loginButton.setTextColor(ContextCompat.getColor(this, R.color.adda_red));
            }
        }
    }

    public final void onLoginFinished() {
        loginButton.setEnabled(true);
        ProgressBar progress = findViewById(ViewIds.progress);
        progress.setVisibility(View.GONE);
    }

    public final boolean isPhoneNumberValid() {
        EditText etPhoneNumber = findViewById(ViewIds.etPhoneNumber);
        // Intrinsics.checkNotNull throws if the field has no text object, so a null Editable ends
        // in an exception rather than false.
        Integer length = etPhoneNumber.getText() == null ? null : etPhoneNumber.getText().length();
        Intrinsics.checkNotNull(length);
        // Strictly greater than 3: for example "1234" passes and "123" fails.
        return length > 3;
    }

    public final boolean isPasswordValid() {
        EditText etPassword = findViewById(ViewIds.etPassword);
        Integer length = etPassword.getText() == null ? null : etPassword.getText().length();
        Intrinsics.checkNotNull(length);
        // For example, a 4-character password passes and a 3-character one fails.
        return length >= 4;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LocaleHelper.applySavedLocale(getApplicationContext());

        int layoutSourceId;
        GuiType guiType = ScreenGuiConfig.guiType;
        // Switching on a null enum would throw, so a null guiType is mapped to the base layout
        // here.
        if (guiType == null) {
            layoutSourceId = R.layout.activity_login_base;
        } else {
            switch (guiType) {
                case Army:
                    layoutSourceId = R.layout.activity_login_army;
                    break;
                case RussianChat:
                    layoutSourceId = R.layout.activity_login_russian_chat;
                    break;
                default:
                    layoutSourceId = R.layout.activity_login_base;
            }
        }

        setContentView(layoutSourceId);

        // Every layout chosen above must contain bLogin. Otherwise checkNotNullExpressionValue
        // throws here.
        View view = this.findViewById(R.id.bLogin);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.bLogin)");
        this.loginButton = (Button) view;
        ((EditText) this.findViewById(ViewIds.etPhoneNumber)).addTextChangedListener((TextWatcher) (new UserNameWatcher(this)));
        ((EditText) this.findViewById(ViewIds.etPassword)).addTextChangedListener((TextWatcher) (new PasswordWatcher(this)));
        loginButton.setOnClickListener(new LoginPageClickListener(this, 5));
    }
}
