/*
 * Shows a contact's picture in a zoomable photo view under a toolbar titled with the contact's
 * name. The name and the picture URI come from the "title" and "fileUri" extras. An empty URI
 * closes the screen at once, and the toolbar's home button goes back.
 */
package com.elvalio.itelmobiledialer.contact.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.cybtel.app.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import java.util.Objects;

public final class ContactProfilePictureActivity extends AppCompatActivity {

    public PhotoView photoView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_contact_profile_piture);

        photoView = findViewById(R.id.image_view);

        String mContactName = getIntent().getStringExtra("title");
        String mContactImageUri = getIntent().getStringExtra("fileUri");

        // A missing title extra throws here, before the toolbar is set up.
        Objects.requireNonNull(mContactName);
        ToolbarHelper.setupToolbar(this, mContactName, true);
        Objects.requireNonNull(mContactImageUri);
        if (TextUtils.isEmpty(mContactImageUri)) {
            finish();
        } else {
            Objects.requireNonNull(photoView);
            // Loads the image from the URI, or falls back to the name's initials.
            ImageUtil.loadViewOrInitials(this, mContactImageUri, photoView, mContactName);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // Handles home as back and reports the item as not consumed.
            return false;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
