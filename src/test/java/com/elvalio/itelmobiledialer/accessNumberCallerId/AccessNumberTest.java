package com.elvalio.itelmobiledialer.accessNumberCallerId;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.settings.AppDefaults;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;

/**
 * Access number setting: the numbers the server sent at registration are offered; picking one
 * fills the field, and Save stores it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccessNumberTest {
    @Test
    public void pickedAccessNumberIsSaved() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().context = app;
        // As BaseApplication.onCreate does: the resources the app's string lookups read.
        androidx.paging.f1_2.a_4 = app.getResources();
        AppDefaults.applyDefaults();
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        new SIPProvider(app);
        // As the X-iTelAccessNumbers header gives them: number;city;state;country;enabled
        SIPProvider.S().rawAccessNumber.add("8809610001;Dhaka;Dhaka;BD;1");
        SIPProvider.S().rawAccessNumber.add("8809610002;Dhaka;Dhaka;BD;1");

        AccessNumberSettingActivity activity =
                Robolectric.buildActivity(AccessNumberSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Spinner numbers = activity.findViewById(R.id.spAccessNumbers);
        numbers.setSelection(activity.accessNumbers.indexOf("8809610002"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8809610002", ((EditText) activity.findViewById(R.id.etSelectedAccessNumber)).getText().toString());

        activity.findViewById(R.id.bSave).performClick();
        assertEquals("8809610002", PrefsStore.getString("access", ""));
    }
}
