package com.elvalio.itelmobiledialer.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

/**
 * Refer a friend: the drawer's referral screen makes the user's referral link, which the
 * user shares through another app; a friend who signs up through it earns the user the bonus and
 * shows among the referred friends.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReferralTest {
    private static final String ME = "8801700000001";
    private static final String FRIEND = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void linkSharedAndFriendListed() throws Exception {
        steps = new UserSteps(ME, "secret1", FRIEND, "secret2");
        steps.logIn(ME, "secret1");

        steps.drawer(R.id.nav_refer);
        steps.waitUntil("the report", () -> steps.front().findViewById(R.id.rewardView).isShown());
        steps.click(R.id.cvGenerate);
        // Once the links are made the share chooser opens; the user picks a messaging app.
        steps.waitUntil("the chooser", () -> steps.follow() != null && !steps.otherApps.isEmpty());
        Intent chooser = steps.otherApps.get(0);
        assertEquals(Intent.ACTION_PICK_ACTIVITY, chooser.getAction());
        // The user picks another of the phone's apps that take the share; the picker hands back its intent for that app.
        Intent wrapped = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        ActivityInfo messenger = steps.app.getPackageManager().queryIntentActivities(wrapped, 0).stream()
                .filter(taker -> !taker.activityInfo.packageName.equals(steps.app.getPackageName())).findFirst().get().activityInfo;
        steps.answer(chooser, Activity.RESULT_OK, new Intent(wrapped).setClassName(messenger.packageName, messenger.name));
        Intent shared = steps.otherApps.get(1);
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        String invitation = steps.app.getString(R.string.referInvitationText);
        assertTrue(text, text.startsWith(invitation));
        String link = text.substring(invitation.length());
        String linkId = link.substring(link.lastIndexOf('/') + 1, link.lastIndexOf('.'));
        assertTrue(steps.web.referralLinks.containsKey(linkId));

        // The friend installs the app through the link; the friend's phone records the sign-up.
        friendSignsUpThrough(linkId);
        steps.answer(shared, Activity.RESULT_OK, null);
        RecyclerView friends = steps.front().findViewById(R.id.rvReferHistory);
        // The invitation sent and the friend who signed up (newest first, but the two may share a
        // millisecond on a fast machine); a row shows its number once its binding has run.
        steps.waitUntil("the friend listed", () -> friends.getChildCount() == 2
                && steps.texts(R.id.numberText).stream().anyMatch(number -> number.endsWith(FRIEND)));
        assertEquals(1.0, steps.web.balances.get(ME), 0.001);
    }

    /** What the friend's app sends after its first start: the nonce step, then the sign-up. */
    private void friendSignsUpThrough(String linkId) throws Exception {
        String url = steps.app.getSharedPreferences("DialerPreference", 0).getString("billing_url", null);
        String first = get(url + "/api/referralAPI.jsp?user=" + FRIEND + "&actionType=RecordReferredSignUp");
        String nonce = first.substring(first.indexOf('"') + 1, first.lastIndexOf('"'));
        String answer = get(url + "/api/referralAPI.jsp?user=" + FRIEND + "&nonce=" + nonce + "&password="
                + UserSteps.md5(nonce + FRIEND + "secret2") + "&actionType=RecordReferredSignUp&referrer=" + linkId);
        assertEquals("true", answer.trim());
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
