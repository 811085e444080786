package com.elvalio.itelmobiledialer.backup.googledrivebackup;

import app.account2.UserSession;
import app.backup.BackupStateListener;
import app.events.BackupOptions;
import app.events.EventBus;
import app.events.StatusEvent;
import app.settings.AccountConfig;

import android.content.Context;

import com.cybtel.app.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.util.AppContext;

import common.FileContent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import timber.log.Timber;

import upload.UploadProgressListener;

/**
 * Every Drive call goes through one single-thread executor, so this helper's requests run one at a
 * time in submission order.
 */
public class DriveServiceHelper {
    /**
     * A reference to Drive.
     */
    private final Drive mDriveService;
    /**
     * Drive's per-app hidden folder. It is used both as the list space and as the parent when the
     * backup file is created.
     */
    private static final String PARENT_FOLDER = "appDataFolder";
    /** The setting (DialerPreference) that points the Drive clients at another server. */
    public static final String KEY_DRIVE_URL = "drive_url";
    private final Executor mExecutor = Executors.newSingleThreadExecutor();
    /**
     * The name is made of the app name, the recharge flag read at construction, and the user id
     * added in the constructor. Lookups match the exact name, so changing any part stops an
     * existing backup from being found.
     */
    private String backupFileName = "dialer-chat-backup:" + AppContext.getInstance().context.getString(R.string.app_name) + ":" + AccountConfig.rechargeEnabled + ":";

    public DriveServiceHelper(Drive googleDriveService) {
        mDriveService = googleDriveService;
        String userId;

        /*
         * backup file name is configured with userId, this makes the backup file name unique to userId
         */

        userId = UserSession.getUserId();
        // The user id is appended once, so the name is fixed for this instance and a different
        // user needs a new helper.
        backupFileName += userId;
    }


    /**
     * Builds and returns a GoogleDriveService to request Drive API.
     */
    public static Drive buildGoogleDriveService(Context context, GoogleSignInAccount googleAccount) {
        // The credential asks for the same scopes that buildGoogleSignInOption requests at
        // sign-in.
        GoogleAccountCredential googleAccountCredential = GoogleAccountCredential.usingOAuth2(context, getDriveScopes());
        googleAccountCredential.setSelectedAccount(googleAccount.getAccount());
        return new com.google.api.services.drive.Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                new GsonFactory(),
                googleAccountCredential)
                .setRootUrl(rootUrl())
                .setApplicationName(context.getString(R.string.app_name))
                .build();
    }

    /** Drive's address: the drive_url setting where one is stored (a server on this machine), else Google's. */
    public static String rootUrl() {
        return UserSession.preferences.getString(KEY_DRIVE_URL, Drive.DEFAULT_ROOT_URL);
    }

    public static GoogleSignInOptions buildGoogleSignInOption() {
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope(DriveScopes.DRIVE),//DRIVE gives access to all files to read, write and delete
                        new Scope(DriveScopes.DRIVE_FILE),//DRIVE_FILE gives access to files created or opened by the app
                        new Scope(DriveScopes.DRIVE_APPDATA)//DRIVE_APPDATA gives access to the app specific data folder only
                )
                .build();
    }

    /**
     * Returns set of google drive scopes that required for backup to work
     */
    public static Set<String> getDriveScopes() {
        // Keep this set in step with the scopes in buildGoogleSignInOption.
        Set<String> permission = new HashSet<String>();
        permission.add(DriveScopes.DRIVE);//DRIVE gives access to all files to read, write and delete
        permission.add(DriveScopes.DRIVE_FILE);//DRIVE_FILE gives access to files created or opened by the app
        permission.add(DriveScopes.DRIVE_APPDATA);//DRIVE_APPDATA gives access to the app specific data folder only
        return permission;
    }


    /**
     * check if backup file exists or not.
     *
     * @return backup file id, size and last modified date if backup exists, else a BackupFileInfo
     * that does not exist
     */
    public Task<BackupFileInfo> checkBackUpExists() {
        return Tasks.call(mExecutor, () -> {
            try {

                Drive.Files driveFile = mDriveService.files();
                // Fields "*" is needed because Drive's default field set leaves out modifiedTime
                // and size, and getModifiedTime().getValue() below would then fail.
                FileList result = driveFile.list()
                        .setSpaces(PARENT_FOLDER)
                        .setFields("*")
                        .execute();

                List<File> fileResultList = result.getFiles();
                // Only the first page of the listing is read, and the first file with the exact
                // name wins.
                for (File file : fileResultList) {

                    if (file.getName().equals(backupFileName)) {
                        BackupFileInfo backupFileInfo = new BackupFileInfo(true);
                        backupFileInfo.setFileId(file.getId());
                        backupFileInfo.setLastModified(file.getModifiedTime().getValue());
                        backupFileInfo.setSize(file.getSize());

                        return backupFileInfo;
                    }
                }
            } catch (UserRecoverableAuthIOException userRecoverableAuthIOException) {
                // On an auth error the event carries syncCallLogs true and encrypted false. The
                // network case below sends syncCallLogs false, so the two cases carry different
                // flags.
                BackupOptions.Builder backupOptions = BackupOptions.newBuilder();
                backupOptions.syncCallLogs = true;
                backupOptions.encrypted = false;
                backupOptions.retentionDays = 0;
                EventBus.getInstance().dispatchEvent(DialerEvent.BackUpOperationStatus, backupOptions.build());
                UserSession.logEvent("google_drive_backup_log", "auth_error");

            } catch (IOException ioe) {
                BackupOptions.Builder backupOptions = BackupOptions.newBuilder();
                backupOptions.retentionDays = 0;
                backupOptions.syncCallLogs = false;
                EventBus.getInstance().dispatchEvent(DialerEvent.BackUpOperationStatus, backupOptions.build());
                UserSession.logEvent("google_drive_backup_log", "newtork_error");
            }

            // This is reached when no name matched or after either error, so the result alone does
            // not tell which happened.
            return new BackupFileInfo(false);
        });
    }

    /**
     * @return backup file id from google drive. If a file named backupFileName exists its id is
     * returned, if not then a file with the given backupFileName is created and its id returned.
     * Returns null on failure.
     */
    public Task<String> getChatBackUpFileId() {
        return Tasks.call(mExecutor, () -> {
            try {
                Drive.Files driveFile = mDriveService.files();

                // No setFields here, because only id and name are needed and the default field set
                // returns both.
                FileList result = driveFile.list()
                        .setSpaces(PARENT_FOLDER)
                        .execute();

                List<File> fileResultList = result.getFiles();
                for (File file : fileResultList) {
                    if (file.getName().equals(backupFileName)) {
                        return file.getId();
                    }

                }
                // The file is created with no content, and saveFile later writes into it by id.
                File metadata = new File()
                        .setParents(Collections.singletonList(PARENT_FOLDER))
                        .setName(backupFileName);

                File googleFile = mDriveService.files().create(metadata).execute();
                if (googleFile == null) {
                    throw new IOException("Null result when requesting file creation.");
                }
                return googleFile.getId();
            } catch (Exception e) {
                return null;
            }
        });
    }

    /**
     * Checks if dialer backup file exists in google drive and dispatches its size and last update
     * time with a BackUpOperationStatus event.
     *
     * @return false on success, true on error
     */
    public Task<Boolean> getConnectionResult() {
        return Tasks.call(mExecutor, () -> {
            try {
                Drive.Files driveFile = mDriveService.files();
                FileList result = driveFile.list()
                        .setSpaces(PARENT_FOLDER)
                        .setFields("*")
                        .execute();
                // This stays null when no backup exists, and the event then carries a null
                // fileInfo. Unlike checkBackUpExists, the loop does not stop, so the last matching
                // file wins.
                BackupFileInfo backupFileInfo = null;

                List<File> fileResultList = result.getFiles();
                for (File file : fileResultList) {

                    if (file.getName().equals(backupFileName)) {
                        backupFileInfo = new BackupFileInfo(true);
                        backupFileInfo.setFileId(file.getId());
                        backupFileInfo.setLastModified(file.getModifiedTime().getValue());
                        backupFileInfo.setSize(file.getSize());
                    }
                }
                BackupOptions.Builder backupOptions = BackupOptions.newBuilder();
                backupOptions.fileInfo = backupFileInfo;
                backupOptions.encrypted = true;
                backupOptions.syncCallLogs = true;
                EventBus.getInstance().dispatchEvent(DialerEvent.BackUpOperationStatus, backupOptions.build());
                // FALSE means success here, and TRUE is returned only after an auth or network
                // error.
                return Boolean.FALSE;
            } catch (UserRecoverableAuthIOException userRecoverableAuthIOException) {
                BackupOptions.Builder backupOptions = BackupOptions.newBuilder();
                backupOptions.syncCallLogs = true;
                backupOptions.encrypted = false;
                backupOptions.retentionDays = 0;
                EventBus.getInstance().dispatchEvent(DialerEvent.BackUpOperationStatus, backupOptions.build());
                UserSession.logEvent("google_drive_backup_log", "auth_error");

            } catch (IOException ioe) {
                BackupOptions.Builder backupOptions = BackupOptions.newBuilder();
                backupOptions.retentionDays = 0;
                backupOptions.syncCallLogs = false;
                EventBus.getInstance().dispatchEvent(DialerEvent.BackUpOperationStatus, backupOptions.build());
                UserSession.logEvent("google_drive_backup_log", "newtork_error");
            }
            return Boolean.TRUE;
        });

    }

    /**
     * Opens the file identified by {@code fileId} and returns FileContent (google drive backUpFileName, fileContent)
     * defined with dataType as <String,String>
     *
     * @param fileId
     * @return String google drive backUpFileName, String fileContent
     */
    public Task<FileContent<String, String>> readFile(String fileId) {
        return Tasks.call(mExecutor, () -> {
            // Two requests are made: this one reads the metadata for the name, and the next
            // streams the content.
            String backUpFileName = mDriveService.files().get(fileId).execute().getName();

            try (InputStream fileContentStream = mDriveService.files().get(fileId).executeMediaAsInputStream()) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(fileContentStream))) {
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;

                    // readLine drops line breaks, so lines are joined with no separator. For JSON
                    // this removes only whitespace, since newlines inside strings are escaped.
                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    String fileContent = stringBuilder.toString();
                    return new FileContent<String, String>(backUpFileName, fileContent);
                }
            }
        });
    }

    /**
     * Updates and backup the chat data json to google drive.
     *
     * @param fileId is backup file id from google drive
     * @param content chat data json to upload
     */
    public Task<BackupFileInfo> saveFile(String fileId, String content, BackupStateListener backupStateListener) {
        return Tasks.call(mExecutor, () -> {
            try {
                File file = new File()
                        .setName(backupFileName);

                // fromString encodes the content as UTF-8.
                ByteArrayContent byteArrayContent = ByteArrayContent.fromString("application/json", content);
                // The content of the existing file is replaced by id, and the name is set again to
                // this instance's backupFileName.
                AbstractGoogleClientRequest<File> abstractGoogleClientRequest = mDriveService.files().update(fileId, file, byteArrayContent);

                // Upload progress callbacks go through UploadProgressListener to the given
                // backupStateListener.
                abstractGoogleClientRequest.getMediaHttpUploader().setProgressListener(new UploadProgressListener(backupStateListener));
                File googleFile = abstractGoogleClientRequest.execute();

                // The folder is listed again to return fresh size and modified time; the update
                // response is not used for these.
                Drive.Files driveFile = mDriveService.files();
                FileList result = driveFile.list()
                        .setSpaces(PARENT_FOLDER)
                        .setFields("*")
                        .execute();
                BackupFileInfo backupFileInfo = null;

                List<File> fileResultList = result.getFiles();
                for (File gFile : fileResultList) {

                    if (gFile.getName().equals(backupFileName)) {
                        backupFileInfo = new BackupFileInfo(true);
                        backupFileInfo.setFileId(gFile.getId());
                        backupFileInfo.setLastModified(gFile.getModifiedTime().getValue());
                        backupFileInfo.setSize(gFile.getSize());
                    }
                }
                // The result is null when no matching file is listed; a step that throws fails the task.
                return backupFileInfo;
            } catch (Exception e) {
                Timber.e(e, "Drive backup upload failed");
                throw e;
            }
        });
    }

    //Report uploading progress
    public static void reportUploadProgress(BackupStateListener backupStateListener, MediaHttpUploader uploader) throws IOException {
        // getProgress is a fraction from 0.0 to 1.0. For example, 0.427 becomes 42, because the
        // int cast truncates rather than rounds.
        Timber.i("Drive backup progress progress=" + uploader.getProgress());
        // The same percentage goes to the listener and out as a DriveBackupProgress event.
        backupStateListener.onOptionSelected((int) (uploader.getProgress() * 100));
        EventBus.getInstance().dispatchEvent(DialerEvent.DriveBackupProgress, new StatusEvent(false, false, (int) (uploader.getProgress() * 100)));
    }
}
