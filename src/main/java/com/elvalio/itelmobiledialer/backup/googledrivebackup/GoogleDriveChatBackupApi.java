package com.elvalio.itelmobiledialer.backup.googledrivebackup;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.b2_2;
import androidx.camera.core.t1_2;
import androidx.camera.core.u1_2;
import androidx.camera.core.z1_2;

import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.account.GoogleDriveLoginCallback;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import app.backup.BackupStateListener;
import app.callbacks2.BackupVoiceMailListener;
import app.callbacks2.ForwardContactCallback;
import app.callbacks2.ForwardTaskRunnable;
import app.callbacks2.IceCandidateRunnable;
import app.contactdb.MainHandler;
import app.events.BackupOptions;
import app.events.EventBus;
import app.events.StatusEvent;
import common.FileContent;
import timber.log.Timber;

/**
 * Backs the chat tables up to the Drive app-data file (through DriveServiceHelper), and compares
 * the local chat data with that file. The steps run as Task callbacks, which are handed back here.
 */
public class GoogleDriveChatBackupApi {

    public final DriveServiceHelper driveServiceHelper;
    /** Backup in progress: the Drive file it is written to, and who hears about it. */
    public String backupFileId;
    public BackupStateListener backupStateListener;
    /** Receives the result of compareWithDriveBackup. */
    public CompareCurrentChatDataWithDriveBackUpListener compareListener;

    public GoogleDriveChatBackupApi(DriveServiceHelper driveServiceHelper) {
        this.driveServiceHelper = driveServiceHelper;
    }

    /** Finds (or creates) the backup file, then uploads the chat tables into it. */
    public void backUpChatNow(BackupStateListener listener) {
        driveServiceHelper.getChatBackUpFileId()
                .addOnCompleteListener(new u1_2(this, listener))
                .addOnFailureListener(new b2_2(this));
    }

    /** Reads the backup file and tells the listener whether it holds the current chat data. */
    public void compareWithDriveBackup(String fileId, CompareCurrentChatDataWithDriveBackUpListener listener) {
        compareListener = listener;
        driveServiceHelper.readFile(fileId)
                .addOnSuccessListener(new GoogleDriveLoginCallback(this))
                .addOnFailureListener(new BackupVoiceMailListener(this));
    }

    /** The current chat tables as the JSON that a backup holds. */
    public static String currentChatJson() {
        JsonMessageData data = new JsonMessageData();
        data.initializeFromDatabase();
        return new Gson().toJson(data);
    }

    /** getChatBackUpFileId is done: a null id means Drive could not be reached. */
    public static void notifyComplete(GoogleDriveChatBackupApi api, BackupStateListener listener, Task task) {
        String fileId = task.isSuccessful() ? (String) task.getResult() : null;
        if (fileId == null) {
            notifyFailure(api, listener, new Exception("No backup file id"));
            return;
        }
        MainHandler.getInstance().mainHandler.post(new IceCandidateRunnable(api, fileId, listener, 0));
    }

    public static void handleBackupFile(GoogleDriveChatBackupApi api, String fileId, BackupStateListener listener) {
        api.backupFileId = fileId;
        api.backupStateListener = listener;
        // Reading the tables touches the database, so it runs off the main thread.
        n1_2.runOnCachedPool(new z1_2(api, new JsonMessageData(), 3));
    }

    /** Fills data from the database and writes it over the backup file. */
    public static void backupMessage(GoogleDriveChatBackupApi api, JsonMessageData data) {
        data.initializeFromDatabase();
        String json = new Gson().toJson(data);
        BackupStateListener listener = api.backupStateListener;
        api.driveServiceHelper.saveFile(api.backupFileId, json, listener)
                .addOnSuccessListener(new ForwardContactCallback(api, listener))
                .addOnFailureListener(new t1_2(api, listener));
    }

    /** saveFile is done; a null info means the upload failed. */
    public static void onBackupFileInfo(GoogleDriveChatBackupApi api, BackupStateListener listener, BackupFileInfo info) {
        if (info == null) {
            notifyFailure(api, listener, new Exception("Backup upload failed"));
            return;
        }
        BackupOptions.Builder builder = BackupOptions.newBuilder();
        builder.fileInfo = info;
        builder.syncCallLogs = true;
        builder.encrypted = true;
        builder.syncContacts = true;
        EventBus.getInstance().dispatchEvent(DialerEvent.BackUpOperationStatus, builder.build());
        EventBus.getInstance().dispatchEvent(DialerEvent.DriveBackupProgress, new StatusEvent(false, true, 100));
        listener.onConnectionChecked(true);
    }

    public static void notifyFailure(GoogleDriveChatBackupApi api, BackupStateListener listener, Exception e) {
        Timber.e(e, "Chat backup failed");
        EventBus.getInstance().dispatchEvent(DialerEvent.DriveBackupProgress, new StatusEvent(true, false, 0));
        if (listener != null) {
            listener.onConnectionChecked(false);
        }
    }

    public static void handleBackupFailure(GoogleDriveChatBackupApi api, Exception e) {
        Timber.e(e, "Could not reach the backup file");
    }

    /** The backup file was read: its content is compared off the main thread. */
    public static void onTaskSuccess(GoogleDriveChatBackupApi api, FileContent<String, String> fileContent) {
        n1_2.runOnCachedPool(new ForwardTaskRunnable(api, api.compareListener, fileContent.content, 0));
    }

    public static void compareCurrentChatData(GoogleDriveChatBackupApi api, CompareCurrentChatDataWithDriveBackUpListener listener, String driveContent) {
        listener.compareResult(currentChatJson().equals(driveContent));
    }

    public static void onDriveTaskFailure(GoogleDriveChatBackupApi api, Exception e) {
        Timber.e(e, "Could not read the backup file");
        api.compareListener.compareResult(false);
    }
}
