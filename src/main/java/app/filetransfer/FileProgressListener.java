package app.filetransfer;

/**
 * Told how far a chat file transfer is, as text such as "42%".
 */
public interface FileProgressListener {
    void onProgress(String id, String progress);
}
