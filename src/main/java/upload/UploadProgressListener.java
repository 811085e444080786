package upload;

import com.elvalio.itelmobiledialer.backup.googledrivebackup.DriveServiceHelper;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;

import java.io.IOException;

import app.backup.BackupStateListener;

/**
 * Passes the Drive upload progress of a chat backup on to its BackupStateListener.
 */
public class UploadProgressListener implements MediaHttpUploaderProgressListener {
    public final BackupStateListener backupStateListener;

    public UploadProgressListener(BackupStateListener backupStateListener) {
        this.backupStateListener = backupStateListener;
    }

    @Override
    public void progressChanged(MediaHttpUploader uploader) throws IOException {
        DriveServiceHelper.reportUploadProgress(backupStateListener, uploader);
    }
}
