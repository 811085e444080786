package com.elvalio.api.fileApi.types;

/** Direction of a queued file transfer (UploadThread). */
public enum RequestType {
    UPLOAD,
    DOWNLOAD
}
