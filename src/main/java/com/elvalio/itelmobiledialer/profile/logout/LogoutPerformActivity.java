/*
 * Shows the logout-perform layout, then passes a new l_2, built from this activity and the value
 * 6, to n1_2.runOnCachedPool. The layout is set first, so it is in place before that call runs.
 */
package com.elvalio.itelmobiledialer.profile.logout;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.camera2.internal.l_2;
import androidx.camera.camera2.internal.n1_2;

import com.cybtel.app.R;

public final class LogoutPerformActivity extends AppCompatActivity {
    public static final int ZERO_VALUE=0;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_logout_perform);
    n1_2.runOnCachedPool(new l_2(this,6));
  }

}
