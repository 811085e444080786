/*
 * Full-screen entry screen with a login card and a sign-up card, each given an account-package
 * click listener with a numeric selector.
 */
package com.elvalio.itelmobiledialer.login;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.bootstrap.LocaleHelper;
import app.viewids.ViewIds;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.NavigationClickListener;
import com.elvalio.itelmobiledialer.account.ProfileMenuClickListener;

public final class EntranceMethodSelectionActivity extends AppCompatActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The title feature must be requested before setContentView, so this comes first.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // The saved locale is applied before the layout is inflated, so its strings use that locale.
    LocaleHelper.applySavedLocale(getApplicationContext());
    setContentView(R.layout.activity_entrance_method_selection);

    CardView cvLogin = findViewById(ViewIds.cvLogin);
    cvLogin.setOnClickListener(new NavigationClickListener(this, 3));
    CardView cvSignUp = findViewById(ViewIds.cvSignUp);
    cvSignUp.setOnClickListener(new ProfileMenuClickListener(this, 6));
  }
}
