package transfer;

/**
 * Told how far a chat file upload is, as text ("42%", or "compressing").
 */
public interface ServiceStateListener {
    void reportUploadProgress(String msgCode, String progress);
}
