package app.filetransfer;

/**
 * Told when a chat file download ends: the message or long-message part it belongs to, whether
 * it succeeded, and the caller's flag (group chat, seen to register, overwrite).
 */
public interface FileDownloadListener {
    void onDownloadResult(String id, boolean success, boolean flag);
}
