package com.elvalio.itelmobiledialer.account;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.account2.PrefsStore;
import app.accessnumber.VideoQualityClickListener;
import app.dialog.DialogFactory;

/**
 * The video quality choice, shown as a dialog over a bare screen. VideoQualityClickListener
 * stores the index as "VIDEO_QUALITY" and posts the label to VideoQuality.qualityLiveData.
 */
public class VideoQualitySelectActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = DialogFactory.createDialog(this);
        builder.setTitle(R.string.settings_video_quality);
        builder.setSingleChoiceItems(R.array.videoQuality, PrefsStore.getInt("VIDEO_QUALITY", 0),
                VideoQualityClickListener.VIDEO_QUALITY_DISMISS);
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }
}
