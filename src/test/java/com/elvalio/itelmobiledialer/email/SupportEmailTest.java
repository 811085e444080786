package com.elvalio.itelmobiledialer.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.account2.PrefsStore;
import app.account2.UserSession;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.HelpAndSupportActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.util.AppContext;
import localserver.SmtpServer;

/**
 * Help and support (F3, CYBTEL: e-mail only): the support screen's e-mail row opens the mail form,
 * whose send goes through the mail server that the registration's support entry names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SupportEmailTest {
    private SmtpServer smtp;

    @After
    public void tearDown() throws Exception {
        if (smtp != null) {
            smtp.stop();
        }
    }

    @Test
    public void supportMailIsSent() throws Exception {
        Map<String, String> accounts = new HashMap<>();
        accounts.put("mailer@localhost", "mailpw");
        smtp = new SmtpServer(accounts);
        int port = smtp.start();
        Application app = RuntimeEnvironment.getApplication();
        // As BaseApplication.onCreate does for a signed-in user.
        AppContext.getInstance().context = app;
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.setUserName("8801700000001");
        // The support entry as registration's X-iTelSupport header hands it over.
        new SIPProvider(app).SUPPORT_EXTENSION =
                new ByteArray("100;helpdesk@localhost;mailer@localhost,mailpw,127.0.0.1," + port);

        HelpAndSupportActivity help = Robolectric.buildActivity(HelpAndSupportActivity.class).setup().get();
        help.findViewById(R.id.email_container).performClick();
        Intent form = shadowOf(help).getNextStartedActivity();
        assertEquals(SendEmailActivity.class.getName(), form.getComponent().getClassName());

        SendEmailActivity mail = Robolectric.buildActivity(SendEmailActivity.class, form).setup().get();
        ((EditText) mail.findViewById(R.id.body)).setText("Calls drop after a minute");
        mail.findViewById(R.id.sendButton).performClick();
        for (int i = 0; i < 200 && !mail.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, smtp.mails.size());
        assertEquals("helpdesk@localhost", smtp.mails.get(0).to.get(0));
        assertTrue(smtp.mails.get(0).data.contains("Calls drop after a minute"));
    }
}
