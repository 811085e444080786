package com.elvalio.itelmobiledialer.chat.mediaDetails;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewAndDownloadActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Media gallery: after a photo is taken in the chat with B, the chat menu's media item opens
 * the chat's gallery, whose media tab shows the photo; a tap on it shows it in the preview.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MediaGalleryTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void galleryShowsTheChatsPhoto() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Rahim");
        UserSteps.Phone b = steps.phone(B);
        steps.logIn(A, "secret1");
        steps.chatWith("Rahim");
        steps.takePhoto();
        // B takes it: the gallery leaves out a photo whose message failed
        steps.received(b, "MESSAGE", "sendFILE:{{{");

        steps.click(R.id.ivMore);
        steps.menuItem(R.id.media);
        steps.waitFor(MediaDetailsActivity.class);
        // The media tab is the first page
        steps.waitUntil("the photo in the media tab", () -> {
            RecyclerView media = steps.front().findViewById(R.id.recyclerView);
            return media != null && media.getChildCount() == 1 && media.getChildAt(0).findViewById(R.id.imageViewItem).getHeight() > 0;
        });

        // A tap on it opens the preview, which shows the photo (not the broken-file mark)
        RecyclerView media = steps.front().findViewById(R.id.recyclerView);
        steps.click(media.getChildAt(0).findViewById(R.id.imageViewItem));
        steps.waitFor(ImagePreviewAndDownloadActivity.class);
        steps.waitUntil("the photo in the preview", () -> {
            ImageView shown = (ImageView) UserSteps.onScreen(steps.front().getWindow().getDecorView(), R.id.image_view);
            return shown != null && shown.getHeight() > 0 && shown.getDrawable() != null
                    && !(shown.getDrawable() instanceof GradientDrawable);
        });
    }
}
