package messaging;

import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

/**
 * A message that goes out as a file (a long text or an attachment): who gets it, its text and
 * the file that carries it, and the signalling flags to send once the upload is done. The
 * senders fill it under their own names (content or message, timeStamp or sendTimeStamp, e2e or
 * e2eFlag, burnAfter or burnAfterSeconds, mimeType or qMimeType); each field is carried as set.
 */
public class ImInfo {
    public String callId;
    public String receiver;
    public boolean isGroup;
    public String content;
    public String message;
    public String filePath;
    public long timeStamp;
    public long timestamp;
    public long sendTimeStamp;
    public long burnAfter;
    public long burnAfterSeconds;
    public int e2e;
    public int e2eFlag;
    public int confideChat;
    public boolean isConfide;
    public String confideFileName;
    public ByteArray orgMessage;
    public short multicast;
    public String msgOriginator;
    public String qcid;
    public String mimeType;
    public String qMimeType;
    public int editCount;
    public int retryCount;
}
