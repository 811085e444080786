package com.elvalio.itelmobiledialer.chat.chatStorage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.impl.utils.b_2;
import chat.storage.ChatStorageItem;
import chat.storage.MediaFile;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.util.BaseActivity;

/**
 * Storage used by one chat (extras TARGET, the number or group id, and IS_GROUP): how many
 * pictures, videos, audio files, contacts and documents its messages hold, and their sizes.
 * The files are read on a background thread.
 */
public class ChatStorageDetailsActivity extends BaseActivity {

    /** Marker other screens read before starting this one. */
    public static int initMarker = 0;

    public String target;
    public boolean isGroup;
    public ChatStorageItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_storage_details);
        target = getIntent().getStringExtra("TARGET");
        isGroup = getIntent().getBooleanExtra("IS_GROUP", false);
        if (TextUtils.isEmpty(target)) {
            finish();
            return;
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(target);
            }
        }
        n1_2.runOnCachedPool(() -> {
            // The item's constructor queries the messages and reads the file lengths.
            ChatStorageItem loaded = new ChatStorageItem(target, "", isGroup);
            runOnUiThread(() -> show(loaded));
        });
    }

    public void show(ChatStorageItem loaded) {
        if (isFinishing()) {
            return;
        }
        item = loaded;
        int images = 0, videos = 0, audios = 0, contacts = 0, documents = 0;
        long imageSize = 0, videoSize = 0, audioSize = 0, contactSize = 0, documentSize = 0;
        for (MediaFile file : loaded.mediaFiles) {
            MimeType type = file.mimeType;
            if (type == null) {
                continue;
            }
            switch (type) {
                case Image:
                case GIF:
                    images++;
                    imageSize += file.size;
                    break;
                case Video:
                    videos++;
                    videoSize += file.size;
                    break;
                case Audio:
                    audios++;
                    audioSize += file.size;
                    break;
                case Contact:
                    contacts++;
                    contactSize += file.size;
                    break;
                case Document:
                    documents++;
                    documentSize += file.size;
                    break;
                default:
                    break;
            }
        }
        setRow(R.id.imageCount, R.id.imageSize, images, imageSize);
        setRow(R.id.videoCount, R.id.videoSize, videos, videoSize);
        setRow(R.id.audioCount, R.id.audioSize, audios, audioSize);
        setRow(R.id.contactsCount, R.id.contactsSize, contacts, contactSize);
        setRow(R.id.documentsCount, R.id.documentsSize, documents, documentSize);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(b_2.I(loaded.totalSize));
        }
    }

    private void setRow(int countId, int sizeId, int count, long size) {
        TextView countView = findViewById(countId);
        TextView sizeView = findViewById(sizeId);
        if (countView != null) {
            countView.setText(String.valueOf(count));
        }
        if (sizeView != null) {
            sizeView.setText(b_2.I(size));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
