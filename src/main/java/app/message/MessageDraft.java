/*
 * Holds a draft's fields with no behaviour; status, fileSize and duration start at 0 and isDeleted
 * at false.
 */
package app.message;

public class MessageDraft {
    public String name;
    public String url;
    public double progress;
    public long timestamp;
    public boolean isRead;
    public String text;
    public short status = 0;
    public long fileSize = 0;
    public long duration = 0;
    public boolean isDeleted = false;
}
