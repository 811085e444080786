package com.elvalio.itelmobiledialer.ims;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.ProfileActionClickListener2;

import java.io.File;

/**
 * Shows a stored picture (such as a group's photo) full screen; "open with" hands the file to
 * another app (ProfileActionClickListener2, kind 5). The file's path comes as FILE_PATH.
 */
public class ImageDialog extends AppCompatActivity {
    public String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePath = getIntent().getStringExtra("FILE_PATH");
        if (imagePath == null || !new File(imagePath).exists()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_image_dialog);
        ((ImageView) findViewById(R.id.image_view)).setImageURI(Uri.fromFile(new File(imagePath)));
        findViewById(R.id.video_indicator).setVisibility(View.GONE);
        findViewById(R.id.image_preview_progress).setVisibility(View.GONE);
        findViewById(R.id.downloadAnywayBtn).setVisibility(View.GONE);
        findViewById(R.id.open_with_button).setOnClickListener(new ProfileActionClickListener2(this, 5));
    }
}
