/*
 * Screen that stops DialerService as soon as it is created. It can only be left by touch-outside
 * if that is allowed, which onCreate turns off. doLogout replaces the whole task with
 * LogoutPerformActivity and finishes this screen.
 */
package com.elvalio.itelmobiledialer.profile.logout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.service.DialerService;

public final class InvalidLoginActivity extends AppCompatActivity {

  public final void doLogout(View view) {
    Intent intent = new Intent(this, LogoutPerformActivity.class);
    // NEW_TASK together with CLEAR_TASK empties the existing task, so Back from the logout screen
    // cannot return to this one or to earlier screens.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    startActivity(intent);
    // Finishes this activity too, in case it is not removed by the task flags.
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invalid_login);

    // Keeps the screen from closing when the user touches outside it, so doLogout is the only way
    // forward.
    this.setFinishOnTouchOutside(false);
    Intent intent = new Intent(this,DialerService.class);
    // Stops the service on every creation, including re-creation after a configuration change.
    stopService(intent);
  }
}
