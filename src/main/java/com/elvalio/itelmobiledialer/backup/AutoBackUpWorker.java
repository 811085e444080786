/*
 * Runs one Google Drive chat backup as a WorkManager job and shows its progress through
 * BackupNotification. doWork first posts an ongoing notification. It then builds a Drive client
 * authorised with the last signed-in Google account and limited to the Drive app-data scope, wraps
 * it in DriveServiceHelper, and hands that to GoogleDriveChatBackupApi. The backup's listener
 * turns the connection check into a success or failure notification, and each selected option into
 * an ongoing one. With no signed-in account, the job fails before any Drive client is built.
 */
package com.elvalio.itelmobiledialer.backup;

import android.content.Context;

import androidx.camera.core.impl.utils.l_2;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.backup.BackupStateListener;
import app.notification.BackupNotification;

import com.cybtel.app.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.DriveServiceHelper;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.GoogleDriveChatBackupApi;
import com.elvalio.itelmobiledialer.notification.custom_notification.GoogleDriveBackupStatus;

public final class AutoBackUpWorker extends Worker {

    /**
     * Kept from the constructor so doWork can post notifications and resolve the app name string.
     */
    public final Context context;

    public AutoBackUpWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.context=context;
    }

    @Override
    public Result doWork() {
        BackupNotification backupNotification;
        backupNotification = new BackupNotification(context, GoogleDriveBackupStatus.ON_GOING, -1);
        backupNotification.show();

        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(getApplicationContext(), l_2.n(com.google.api.services.drive.DriveScopes.DRIVE_APPDATA));
        GoogleSignInAccount mSignInAccount = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
        // Without a signed-in account the credential has no account to act for, so the job posts a
        // failed notification and ends with failure.
        if (mSignInAccount == null) {
            new BackupNotification(context, GoogleDriveBackupStatus.FAILED, 0).show();
            return Result.failure();
        }
        credential.setSelectedAccount(mSignInAccount.getAccount());
        Drive googleDriveService = new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential).setRootUrl(DriveServiceHelper.rootUrl()).setApplicationName(context.getString(R.string.app_name)).build();
        DriveServiceHelper mDriveServiceHelper = new DriveServiceHelper(googleDriveService);
        mDriveServiceHelper.getConnectionResult();

        try {
            GoogleDriveChatBackupApi googleDriveChatBackupApi = new GoogleDriveChatBackupApi(mDriveServiceHelper);


            googleDriveChatBackupApi.backUpChatNow(new BackupStateListener() {
                @Override
                public void onConnectionChecked(boolean isSuccess) {


                    if (isSuccess) {
                        new BackupNotification(context, GoogleDriveBackupStatus.SUCCESS, 0).show();
                    } else {
                        new BackupNotification(context, GoogleDriveBackupStatus.FAILED, 0).show();

                    }

                }

                @Override
                public void onOptionSelected(int option) {
                    // The option is passed as the notification's third argument, where the first
                    // ongoing notification used -1.
                    new BackupNotification(context, GoogleDriveBackupStatus.ON_GOING, option).show();
                }
            });

            // Success is returned once backUpChatNow returns without throwing; the result reported
            // to the listener only changes which notification is shown, not the job result.
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }
}
