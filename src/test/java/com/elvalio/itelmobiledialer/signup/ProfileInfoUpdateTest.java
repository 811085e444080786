package com.elvalio.itelmobiledialer.signup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

/**
 * The profile after a log-in: a profile photo and a photo of the ID picked from the gallery
 * are uploaded (nonce, then the signed multipart request) with the account the log-in stored, the
 * name is sent, and the app goes on to the dashboard. The screen offers no "Update designation",
 * whose page the directory search serves, off in this build.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileInfoUpdateTest {
    private static final String A = "8801700000001";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void uploadsThePhotosAndTheName() throws Exception {
        steps = new UserSteps(A, "secret1");
        steps.enterAccount(A, "secret1");
        steps.waitFor(ProfileInfoUpdateActivity.class);
        // The designation page comes from the directory search, which this build leaves off
        assertFalse(steps.showing(steps.app.getString(R.string.update_designation)));
        File photo = photo("me.jpg");
        steps.click(R.id.profilePhotoHolder);
        steps.dialogItem("Select from gallery");
        steps.pick(photo);
        steps.waitUntil("the profile photo uploaded", () -> steps.web.pictures.containsKey(A)
                && steps.web.pictures.get(A).containsKey("uploadImage"));
        File id = photo("id.jpg");
        steps.click(R.id.nidPhotoHolder);
        steps.dialogItem("Select from gallery");
        steps.pick(id);
        steps.waitUntil("the ID photo uploaded", () -> steps.web.pictures.get(A).containsKey("uploadNidImage"));
        steps.type(R.id.etName, "Rahim Uddin");
        steps.afterLogIn();

        assertArrayEquals(Files.readAllBytes(photo.toPath()), steps.web.pictures.get(A).get("uploadImage"));
        assertArrayEquals(Files.readAllBytes(id.toPath()), steps.web.pictures.get(A).get("uploadNidImage"));
        assertEquals("Rahim Uddin", steps.web.profiles.get(A).get("name"));
    }

    /** A picture in the phone's gallery. */
    private File photo(String name) throws Exception {
        File file = new File(steps.app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
