/*
 * One callback object that plays several unrelated roles, each casting the shared target to the
 * type its role expects: a minute check for a time picker, Google sign-in failure and success
 * handlers for two backup screens, a download headers callback that records a file's size, and a
 * critical section that cleans up an event store. Which method is called decides how target is
 * read, so an instance must only be used in the role that matches the object it was built with; a
 * mismatch throws ClassCastException.
 */
package app.upload;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.cybtel.app.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.koushikdutta.ion.HeadersCallback;
import com.koushikdutta.ion.HeadersResponse;
import com.elvalio.itelmobiledialer.backup.BackupInFirstRunActivity;
import com.elvalio.itelmobiledialer.backup.ChatBackupSettingsActivity;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.DriveServiceHelper;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import app.account2.UserSession;

import java.io.File;
import java.util.Collections;
import java.util.Objects;

public final class ActivityCallbacks implements OnFailureListener, SynchronizationGuard.CriticalSection,
        OnSuccessListener, HeadersCallback {
    /**
     * Read per method as a RadialPickerLayout, BackupInFirstRunActivity,
     * ChatBackupSettingsActivity, File or EventStore.
     */
    public final Object target;

    public ActivityCallbacks(Object target) {
        this.target = target;
    }

    // The time picker's selection check (its validator type is internal to the library); the
    // layout's time and dialog are read through their public getters (the dialog is the fragment
    // that holds the layout).
    public final boolean e(final int selection) {
        RadialPickerLayout radialPickerLayout = (RadialPickerLayout) this.target;
        Timepoint current = radialPickerLayout.getTime();
        // Keeps the current hour and second and swaps in the candidate minute; at 10:15:30 with
        // selection 42 the checked time is 10:42:30.
        Timepoint timepoint = new Timepoint(current.getHour(), selection, current.getSecond());
        // True when the dialog holding the layout does not report the candidate time as out of
        // range; findFragment throws IllegalStateException if the layout is not inside a fragment.
        return !((TimePickerDialog) FragmentManager.findFragment(radialPickerLayout)).isOutOfRange(timepoint, 1);
    }

    @Override
    public final void onFailure(Exception ex) {
        BackupInFirstRunActivity backupInFirstRunActivity = (BackupInFirstRunActivity) this.target;
        Objects.requireNonNull(backupInFirstRunActivity);

        // A sign-in failure does not block first-run setup: the user sees a toast and setup
        // continues anyway.
        Toast.makeText(backupInFirstRunActivity, "Failed to login Google", Toast.LENGTH_LONG).show();
        backupInFirstRunActivity.continueSetup();
    }

    @Override
    public final void onSuccess(Object account2) {
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) account2;
        ChatBackupSettingsActivity chatBackupSettingsActivity = (ChatBackupSettingsActivity) this.target;

        Objects.requireNonNull(chatBackupSettingsActivity);

        // The email is saved to the session before the Drive client is built, so it is kept even
        // if a later step throws.
        UserSession.putString("GOOGLE_ACCOUNT_EMAIL_ADDRESS", googleSignInAccount.getEmail());

        // Only the drive.appdata scope is requested, which limits access to the app's own hidden
        // data folder on Drive.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(chatBackupSettingsActivity, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
        credential.setSelectedAccount(googleSignInAccount.getAccount());

        Drive googleDriveService = new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
                .setRootUrl(DriveServiceHelper.rootUrl()).setApplicationName(chatBackupSettingsActivity.getString(R.string.app_name)).build();

        // The helper is assigned first, then getConnectionResult(), updateGoogleAccountView() and
        // startBackup() run in that order.
        chatBackupSettingsActivity.driveServiceHelper = new DriveServiceHelper(googleDriveService);
        chatBackupSettingsActivity.driveServiceHelper.getConnectionResult();
        chatBackupSettingsActivity.updateGoogleAccountView();
        // When backupPending is set, the backup starts as soon as the Drive client is in place.
        if (chatBackupSettingsActivity.backupPending) {
            chatBackupSettingsActivity.startBackup();
        }
    }

    // A download's headers: the file's full size, which the progress callback (t1_2) reads from
    // IonRequests.fileTimestamps in place of the total Ion reports.
    @Override
    public void onHeaders(HeadersResponse response) {
        File file = (File) this.target;
        String length = response.getHeaders().get("Content-Length");
        if (length != null) {
            // A missing Content-Length leaves the map unchanged; a value such as " 2048 " is
            // trimmed and stored as 2048, while a non-numeric value throws NumberFormatException
            // out of the callback.
            IonRequests.fileTimestamps.put(file, Long.parseLong(length.trim()));
        }
    }

    @Override
    public Object execute() {
        // Returns whatever cleanUp() returns, so the guard can pass it back to its caller.
        return ((EventStore) this.target).cleanUp();
    }
}
