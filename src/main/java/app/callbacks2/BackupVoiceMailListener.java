/*
 * One object serves three unrelated listener interfaces by casting its single stored target to the
 * type each callback expects. The target must match the callback that actually fires. For a letter
 * click it must be a RateListFragment, for a failure a GoogleDriveChatBackupApi, and for a status
 * update a VoiceMailActivity. Any other pairing throws ClassCastException.
 */
package app.callbacks2;

import android.view.View;

import com.alphabetik.Alphabetik;
import com.google.android.gms.tasks.OnFailureListener;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.GoogleDriveChatBackupApi;
import com.elvalio.itelmobiledialer.voicemail.VoiceMailActivity;
import com.elvalio.itelmobiledialer.voicemail.VoiceMailApi;

public final class BackupVoiceMailListener implements OnFailureListener, Alphabetik.b_2, VoiceMailApi.VoiceMailCurrentStatusListener {

    /**
     * Kept as Object because its real type depends on which interface the object was registered
     * for.
     */
    public final Object target;

    public BackupVoiceMailListener(Object target) {
        this.target = target;
    }

    @Override
    public void c(View view, int position, String letter) {
        com.elvalio.itelmobiledialer.rates.RateListFragment controller = (com.elvalio.itelmobiledialer.rates.RateListFragment) target;
        // Selects the row that the fragment reports for the tapped letter.
        controller.listView.setSelection(controller.getPositionForLetter(letter));
    }

    @Override
    public void onFailure(Exception exc) {
        // Passes the failure to the static handler, with the target as the instance it acts on.
        GoogleDriveChatBackupApi.onDriveTaskFailure(
                (GoogleDriveChatBackupApi) target, exc);
    }

    @Override
    public void voiceMailStatus(boolean firstStatus, boolean secondStatus, boolean thirdStatus) {
        ((VoiceMailActivity) target).handleVoiceMailStatus(firstStatus, secondStatus, thirdStatus);
    }
}
