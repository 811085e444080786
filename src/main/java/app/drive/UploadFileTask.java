package app.drive;

import com.google.api.client.http.FileContent;
import com.google.api.services.drive.model.File;

import java.net.URLConnection;
import java.util.concurrent.Callable;

/** Uploads one call's recording (a local file) to the client's Drive; answers the Drive file id. */
public class UploadFileTask implements Callable<String> {
    public final DriveClient driveClient;
    public final String callId;
    public final String filePath;

    public UploadFileTask(DriveClient driveClient, String callId, String filePath) {
        this.driveClient = driveClient;
        this.callId = callId;
        this.filePath = filePath;
    }

    @Override
    public String call() throws Exception {
        java.io.File recording = new java.io.File(filePath);
        // Named after the call, so each call's recording is found by its id.
        File metadata = new File().setName(callId + "_" + recording.getName());
        String type = URLConnection.guessContentTypeFromName(recording.getName());
        FileContent content = new FileContent(type != null ? type : "application/octet-stream", recording);
        return driveClient.drive.files().create(metadata, content)
                .setFields("id").execute().getId();
    }
}
