package transfer;

import messaging.ImInfo;

/**
 * Told when a chat file upload ends: the server's file name on success (empty on failure) and
 * the message it belongs to.
 */
public interface ServiceLifecycleListener {
    void onFileUploaded(String toUser, String toGroup, String fileName, String localPath, String from, String msgCode,
                        boolean success, int msgType, ImInfo imInfo);
}
