package app.upload;

import android.widget.Toast;

import com.cybtel.app.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.elvalio.itelmobiledialer.backup.BackupInFirstRunActivity;
import com.elvalio.itelmobiledialer.backup.ChatBackupSettingsActivity;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.DriveServiceHelper;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import app.account2.UserSession;

import java.util.Collections;
import java.util.Objects;

/**
 * One object serves several unrelated callbacks. Each method casts target to a different type, so
 * an instance works only for the callback whose type matches its target.
 */
public final class ActivityCallbacks implements OnFailureListener, y5.a.a_2,
        OnSuccessListener {
    public final Object target;

    public ActivityCallbacks(Object target) {
        this.target = target;
    }

    // The time picker's selection check (its validator type is internal to the library).
    public final boolean e(final int selection) {
        RadialPickerLayout radialPickerLayout = (RadialPickerLayout) this.target;
        // selection replaces the middle field; the other two are kept from the current value.
        Timepoint timepoint = new Timepoint(radialPickerLayout.g.a, selection, radialPickerLayout.g.c);
        return !((TimePickerDialog)radialPickerLayout.d).isOutOfRange(timepoint, 1);
    }

    @Override
    public final void onFailure(Exception ex) {
        BackupInFirstRunActivity backupInFirstRunActivity = (BackupInFirstRunActivity) this.target;
        Objects.requireNonNull(backupInFirstRunActivity);

        // Setup continues after the toast, so a failed sign-in never blocks the first run.
        Toast.makeText(backupInFirstRunActivity, "Failed to login Google", Toast.LENGTH_LONG).show();
        backupInFirstRunActivity.continueSetup();
    }

    @Override
    public final void onSuccess(Object account2) {
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) account2;
        ChatBackupSettingsActivity chatBackupSettingsActivity = (ChatBackupSettingsActivity) this.target;

        Objects.requireNonNull(chatBackupSettingsActivity);

        // The email is saved before Drive is set up, so it is stored even if building the service
        // fails.
        UserSession.putString("GOOGLE_ACCOUNT_EMAIL_ADDRESS", googleSignInAccount.getEmail());

        // Access is limited to the Drive app-data scope.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(chatBackupSettingsActivity, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
        credential.setSelectedAccount(googleSignInAccount.getAccount());

        Drive googleDriveService = new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
                .setApplicationName(chatBackupSettingsActivity.getString(R.string.app_name)).build();

        chatBackupSettingsActivity.driveServiceHelper = new DriveServiceHelper(googleDriveService);
        chatBackupSettingsActivity.driveServiceHelper.getConnectionResult();
        chatBackupSettingsActivity.updateGoogleAccountView();
        // A backup that was waiting for sign-in starts only after driveServiceHelper is assigned
        // and the account view is refreshed.
        if (chatBackupSettingsActivity.backupPending) {
            chatBackupSettingsActivity.startBackup();
        }
    }

    @Override
    public Object d() {
        return ((x5.d_2) this.target).cleanUp();
    }
}
