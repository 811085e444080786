package com.elvalio.itelmobiledialer.account.editProfile;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.viewids.ViewIds;
import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

/**
 * Editing the profile from the drawer header: the new name and e-mail go to the web API's
 * profile handler (nonce, then the signed update) and the screen keeps them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EditProfileTest {
    private static final String A = "8801712345678";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void savesNameAndEmail() throws Exception {
        steps = new UserSteps(A, "secret1");
        steps.logIn(A, "secret1");
        steps.drawerHeader(R.id.llProfile);
        EditProfileActivityKT screen = steps.waitFor(EditProfileActivityKT.class);
        steps.type(ViewIds.etUserFullName, "Rahim Uddin");
        steps.type(ViewIds.etEmailAddress, "rahim@example.com");
        steps.click(ViewIds.btSave);
        steps.waitUntil("the profile saved", () -> screen.profileSaved);

        assertEquals("Rahim Uddin", steps.web.profiles.get(A).get("name"));
        assertEquals("rahim@example.com", steps.web.profiles.get(A).get("emailID"));
    }
}
