package app.callrecording.ui;

/**
 * One recording row. uniqueId must be non-null because the list diff compares it.
 */
public class CallRecord {
    public String contactName;
    public int recordingId;
    public String filePath;

    public String displayName;
    public String phoneNumber;
    public int callType = 0;
    public int duration;
    public int startTime;
    public String uniqueId;

    // Row texts and icons the recording row binds (AudioRecordingBindingImpl).
    public String callRecordingName;
    public String timeString;
    public int iconRes;
    public int deleteIcon;
    // The voice message row (VoiceMessageItemBinding); the recording row binds actionIcon too.
    public String name;
    public int actionIcon;
    public int downloadIcon;
    public int playerVisibility;
}
