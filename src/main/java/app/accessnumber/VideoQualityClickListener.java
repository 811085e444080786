/*
 * Dialog click handler with two shared instances. Kind 0 only dismisses the dialog. Any other kind
 * treats the clicked item index as the chosen video quality: it saves the index, publishes the
 * matching label to VideoQuality.qualityLiveData and then dismisses.
 */
package app.accessnumber;

import android.content.DialogInterface;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.f1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.AmberSettingsFragment;
import com.elvalio.itelmobiledialer.account.VideoQuality;

import app.account2.PrefsStore;

public final class VideoQualityClickListener implements DialogInterface.OnClickListener {
    public static final VideoQualityClickListener ACCESS_NUMBER_DISMISS = new VideoQualityClickListener(0);

    public static final VideoQualityClickListener VIDEO_QUALITY_DISMISS = new VideoQualityClickListener(1);

    public final int kind;

    public VideoQualityClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;

            default:
                AmberSettingsFragment.Companion companion = AmberSettingsFragment.Companion;
                MutableLiveData<String> qualityLiveData = VideoQuality.qualityLiveData;
                // which is the list item index. For example, 2 is saved as 2 and qualities[2] is
                // posted. An index outside the videoQuality array throws only after the preference
                // is saved. postValue delivers to observers later, on the main thread.
                PrefsStore.putInt2("VIDEO_QUALITY", which);
                String[] qualities = f1_2.a_4.getStringArray(R.array.videoQuality);
                VideoQuality.qualityLiveData.postValue(qualities[which]);
                dialogInterface.dismiss();
                return;
        }
    }
}
