package app.call;

/** The call the call screen shows: who, which call id, and its current mode. */
public class CallInfo {
    public String callId = "";
    public String number = "";
    public String phoneNumber = "";
    public String displayName = "";
    /** 0 audio, 1 video. */
    public int mode;
    public boolean connectionStable;
    public boolean transferRequested;

    public CallInfo(String callId, String number, String displayName, int mode) {
        this.callId = callId == null ? "" : callId;
        this.number = number == null ? "" : number;
        this.phoneNumber = this.number;
        this.displayName = displayName == null ? this.number : displayName;
        this.mode = mode;
    }
}
