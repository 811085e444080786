package chat.storage;

import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;

/** A file attached to a chat message. */
public class MediaFile {
    /** Path of the file. */
    public String path;
    /** Size of the file in bytes; 0 until computed. */
    public long size = 0;
    /** Mime type stored with the message. */
    public MimeType mimeType;
}
