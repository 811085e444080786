package com.elvalio.itelmobiledialer.chat.group;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.ims.ImageDialog;

import app.media.images.ImageFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Group details: in a group's chat, a tap on its name opens the group's
 * details, which list its members; the chat menu's "view contacts" opens them too. There the
 * admin adds a member, and makes another member an admin and dismisses him,
 * and removes a member; the members' phones are told. A picture picked from the gallery goes up
 * and the members are told the group's info naming it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupDetailsTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private static final String C = "8801700000003";
    private static final String D = "8801700000004";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void detailsListTheMembers() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2", C, "secret3");
        steps.web.contacts.put(B, "Rahim");
        steps.web.contacts.put(C, "Karim");
        steps.logIn(A, "secret1");
        steps.newGroup("Friends", "Rahim", "Karim");
        steps.waitForText("Friends");

        steps.click(R.id.chatInfoHolder);
        steps.waitFor(GroupDetailsActivity.class);
        steps.waitForText("Rahim");
        steps.waitForText("Karim");
        // the app bar shows the group's name
        assertEquals("Friends", String.valueOf(((androidx.appcompat.widget.Toolbar) steps.front().findViewById(R.id.toolbar)).getTitle()));
        // who made the group, on its creation line
        assertEquals(R.id.groupCreationTimeText, steps.waitForText("Created by you").getId());
        steps.back();

        steps.click(R.id.ivMore);
        steps.menuItem(R.id.viewContacts);
        steps.waitFor(GroupDetailsActivity.class);
        steps.waitForText("Rahim");
    }

    @Test
    public void addsAMember() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2", C, "secret3", D, "secret4");
        steps.web.contacts.put(B, "Rahim");
        steps.web.contacts.put(C, "Karim");
        steps.web.contacts.put(D, "Jamal");
        UserSteps.Phone d = steps.phone(D);
        steps.logIn(A, "secret1");
        steps.appUser("Jamal");
        String group = steps.newGroup("Friends", "Rahim", "Karim").groupId;
        steps.click(R.id.chatInfoHolder);
        steps.waitFor(GroupDetailsActivity.class);

        steps.click(steps.scrollTo(R.id.addMemberToGroup));
        steps.click(UserSteps.rowOf(steps.waitForText("Jamal")));
        steps.click(R.id.btnPickerDone);
        Map<String, String> told = steps.received(d, "UPDATE", group);
        assertTrue(told.get("x-members"), told.get("x-members").contains(D));
        assertEquals(4, steps.signalling.groups.get(group).size());
        steps.waitFor(GroupDetailsActivity.class);
        steps.waitForText("Jamal");
    }

    @Test
    public void makesAndDismissesAnAdmin() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2", C, "secret3");
        steps.web.contacts.put(B, "Rahim");
        steps.web.contacts.put(C, "Karim");
        UserSteps.Phone b = steps.phone(B);
        steps.logIn(A, "secret1");
        String group = steps.newGroup("Friends", "Rahim", "Karim").groupId;
        steps.click(R.id.chatInfoHolder);
        steps.waitFor(GroupDetailsActivity.class);

        steps.waitForText("Rahim");
        steps.scrollTo(R.id.rvGroupMember);
        steps.longPress("Rahim");
        steps.tap("Make group admin");
        assertTrue(steps.received(b, "UPDATE", group).get("x-members").contains(B));
        steps.waitUntil("Rahim shown as admin", () -> !updating()
                && member("Rahim").findViewById(R.id.tvAdmin).isShown());

        steps.scrollTo(R.id.rvGroupMember);
        steps.longPress("Rahim");
        steps.tap("Dismiss as admin");
        Map<String, String> told;
        do {
            // a make-admin update sent again before its answer came may come first
            told = steps.received(b, "UPDATE", group);
        } while (String.valueOf(told.get("x-members")).contains(B));
        steps.waitUntil("Rahim no longer admin", () -> !updating()
                && !member("Rahim").findViewById(R.id.tvAdmin).isShown());
    }

    @Test
    public void removesAMember() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2", C, "secret3", D, "secret4");
        steps.web.contacts.put(B, "Rahim");
        steps.web.contacts.put(C, "Karim");
        steps.web.contacts.put(D, "Jamal");
        UserSteps.Phone b = steps.phone(B);
        UserSteps.Phone d = steps.phone(D);
        steps.logIn(A, "secret1");
        String group = steps.newGroup("Friends", "Rahim", "Karim", "Jamal").groupId;
        steps.click(R.id.chatInfoHolder);
        steps.waitFor(GroupDetailsActivity.class);

        steps.waitForText("Jamal");
        steps.scrollTo(R.id.rvGroupMember);
        steps.longPress("Jamal");
        steps.tap("Remove from group");
        steps.tap("Yes");
        // the member removed and the others are told
        assertEquals("0", steps.received(d, "UPDATE", group).get("x-member-status"));
        assertEquals(D, steps.received(b, "UPDATE", group).get("x-members"));
        assertFalse(steps.signalling.groups.get(group).contains(D));
        steps.waitUntil("Jamal gone from the members", () -> member("Karim") != null && steps.row("Jamal") == null);
    }

    // the picture is drawn from its file, which Robolectric's native graphics decode
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void changesThePicture() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2", C, "secret3");
        steps.web.contacts.put(B, "Rahim");
        steps.web.contacts.put(C, "Karim");
        UserSteps.Phone b = steps.phone(B);
        steps.logIn(A, "secret1");
        String group = steps.newGroup("Friends", "Rahim", "Karim").groupId;
        steps.click(R.id.chatInfoHolder);
        steps.waitFor(GroupDetailsActivity.class);
        File photo = photo(steps, "team.jpg");

        steps.click(R.id.changeGroupImage);
        steps.dialogItem("Select from gallery");
        steps.pick(photo);
        String picture = pictureSent(steps, b, photo, group);
        // the group keeps it, fetched from the server, and its picture can be seen
        steps.waitUntil("the picture kept", () -> steps.signalling.subjects.get(group).contains(picture)
                && new File(ImageFiles.getGroupImagesDir(), picture).exists());
        steps.click(R.id.changeGroupImage);
        steps.dialogItem("See photo");
        steps.waitFor(ImageDialog.class);
    }

    /**
     * The picture that B is told of in the group's info (quoted) after it went up for the group;
     * the upload holds the photo's bytes.
     */
    static String pictureSent(UserSteps steps, UserSteps.Phone b, File photo, String group) throws Exception {
        String subject = steps.received(b, "UPDATE", "Friends_:::*:::_").get("subject");
        String picture = subject.substring(subject.indexOf("_:::*:::_") + 9).replace("\"", "");
        assertArrayEquals(Files.readAllBytes(photo.toPath()), steps.web.chatFiles.get(picture));
        assertEquals(group, steps.web.chatFileFields.get(picture).get("toGroup"));
        return picture;
    }

    /** A picture in the phone's gallery. */
    static File photo(UserSteps steps, String name) throws Exception {
        File file = new File(steps.app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The member's row, once the user has scrolled down to the members (the details go back to their top after each change). */
    private View member(String name) {
        steps.scrollTo(R.id.rvGroupMember);
        return steps.row(name);
    }

    /** Whether the "Updating group admin.." dialog is on screen. */
    private static boolean updating() {
        Dialog shown = ShadowDialog.getLatestDialog();
        return shown != null && shown.isShowing();
    }
}
