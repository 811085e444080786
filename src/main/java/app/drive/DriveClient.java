package app.drive;

import com.google.api.services.drive.Drive;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** A signed-in Google Drive service and the one thread its uploads run on. */
public class DriveClient {
    public final Drive drive;
    public final Executor executor = Executors.newSingleThreadExecutor();

    public DriveClient(Drive drive) {
        this.drive = drive;
    }
}
