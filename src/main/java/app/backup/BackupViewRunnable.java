/*
 * Moves the backup settings screen from its checking state to a result. Both progress indicators
 * are hidden, then the flag captured at construction decides which single result view is shown.
 */
package app.backup;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.backup.ChatBackupSettingsActivity;

public final class BackupViewRunnable implements Runnable {
    public final ChatBackupSettingsActivity activity;
    public final boolean backedUp;

    public BackupViewRunnable(ChatBackupSettingsActivity chatBackupSettingsActivity, boolean backedUp) {
        this.activity = chatBackupSettingsActivity;
        this.backedUp = backedUp;
    }

    @Override
    public final void run() {
        AppCompatActivity activity = this.activity;
        boolean backedUp = this.backedUp;
        activity.findViewById(R.id.checkIngPreviousBack).setVisibility(View.GONE);
        activity.findViewById(R.id.checkingGoogleDriveConnection).setVisibility(View.GONE);
        // true shows allBackedUp and hides tookBackUpView, and false does the reverse, so the two
        // are never visible together.
        if (backedUp) {
            activity.findViewById(R.id.tookBackUpView).setVisibility(View.GONE);
            activity.findViewById(R.id.allBackedUp).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.tookBackUpView).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.allBackedUp).setVisibility(View.GONE);
        }
    }
}
