package com.elvalio.itelmobiledialer.service.jobs;

import app.drive.DriveClient;

/**
 * Uploads a call's recording to Google Drive: once the task that yields the recording's path
 * completes, CallbackAdapter runs the upload on the Drive client's thread.
 */
public class CallRecordUploaderJob {
    public final DriveClient driveClient;
    public final String callId;

    public CallRecordUploaderJob(DriveClient driveClient, String callId) {
        this.driveClient = driveClient;
        this.callId = callId;
    }
}
