package com.elvalio.itelmobiledialer.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.chatui.ChatListItem;
import app.chatui.ShortcutRegistry;
import app.dashboard.actions.BaseDashboardActivity;
import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.util.WebViewActivity;

/**
 * Sign-up by phone number and code: the tour's "Sign up", the number verified through the
 * phone sign-in provider, the web API gives the verified number an account, and after the
 * profile and permission screens the dashboard's chat list holds the welcome message that the
 * sign-up answer carried.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignUpTest {
    private static final String NUMBER = "8801712345678";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void signsUpAndFindsTheWelcomeMessage() throws Exception {
        steps = new UserSteps();
        Activity dashboard = steps.signUp(NUMBER);
        assertTrue(dashboard instanceof BaseDashboardActivity);
        assertTrue(steps.users.containsKey(NUMBER));
        steps.waitUntil("the welcome message in the chat list", () -> hasRow(dashboard.getWindow().getDecorView(), "Welcome"));
    }

    /** On the sign-up page the user taps the terms text: the terms page opens on the terms link. */
    @Test
    public void termsTextOpensTheTerms() throws Exception {
        steps = new UserSteps();
        steps.click(steps.launch().findViewById(R.id.tourSignUp));
        steps.click(R.id.welcomeContinue);
        steps.touch(steps.front().findViewById(R.id.terms));
        WebViewActivity page = steps.waitFor(WebViewActivity.class);
        assertEquals(steps.app.getString(R.string.termsAndConditionLink), ((WebView) page.findViewById(R.id.webView)).getUrl());
    }

    /** Whether a chat list under the view has a row whose last message reads the text. */
    private static boolean hasRow(View view, String text) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ShortcutRegistry) {
            for (ChatListItem row : ((ShortcutRegistry) ((RecyclerView) view).getAdapter()).getCurrentList()) {
                if (row != null && text.equals(row.lastMessage)) {
                    return true;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasRow(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
