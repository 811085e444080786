package com.elvalio.api.fileApi;

/**
 * Why a file upload or download failed; handed to FileApiCallback.onError.
 */
public class FileApiError extends Exception {

    public FileApiError(String message) {
        super(message);
    }
}
