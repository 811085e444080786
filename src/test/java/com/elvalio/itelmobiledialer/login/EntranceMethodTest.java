package com.elvalio.itelmobiledialer.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.viewids.ViewIds;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import com.elvalio.itelmobiledialer.tour.TourActivity;

/**
 * Choose login or sign-up (A3): with no stored account the launcher leads to the tour, whose
 * Continue opens the entrance screen; its login card opens the login screen, its sign-up card the
 * sign-up screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EntranceMethodTest {

    @Test
    public void cardsOpenLoginAndSignUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity front = null;
        for (int i = 0; intent != null && i < 5; i++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            front = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(TourActivity.class, front.getClass());

        front.findViewById(com.cybtel.app.R.id.tourContinue).performClick();
        Intent entrance = shadowOf(app).getNextStartedActivity();
        assertEquals(EntranceMethodSelectionActivity.class.getName(), entrance.getComponent().getClassName());

        Activity choose = Robolectric.buildActivity(EntranceMethodSelectionActivity.class, entrance).setup().get();
        choose.findViewById(ViewIds.cvLogin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        choose.findViewById(ViewIds.cvSignUp).performClick();
        assertEquals(SignUpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
