package com.elvalio.itelmobiledialer.contact;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;

/**
 * Favourites: the favourites screen's Add opens the picker over the synced contacts; the
 * contact picked is listed as a favourite. No screen of this build opens favourites (the contacts
 * tab's menu that does is the RUSSIAN_CHAT variant's), so the test opens it as that menu does.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FavoriteContactsTest {
    private static final String A = "8801700000001", B = "8801700000002", C = "8801700000033";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void addsAPickedContact() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.web.contacts.put(C, "Carol");
        steps.logIn(A, "secret1");
        // The picker lists what the sync has stored: Bob shows in the contacts tab first
        steps.appUser("Bob");
        steps.app.startActivity(new Intent(steps.app, FavoriteContactsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        steps.waitFor(FavoriteContactsActivity.class);

        steps.click(R.id.addFavoriteButton);
        steps.waitFor(ContactPickerActivity.class);
        steps.waitUntil("the picker's rows", () -> steps.texts(R.id.tvContactName).contains("Bob"));
        steps.clickText(R.id.tvContactName, "Bob");
        steps.click(R.id.btnPickerDone);
        steps.waitFor(FavoriteContactsActivity.class);
        steps.waitUntil("Bob a favourite", () -> steps.texts(R.id.tvName).contains("Bob"));
        assertFalse(steps.texts(R.id.tvName).contains("Carol"));
    }
}
