package app.call;

/** State of the call on the call screen: answered/connected and the video negotiation. */
public class CallState {
    public String callId = "";
    public String number = "";
    public String displayName = "";
    public String peerId = "";
    public boolean isAnswered;
    public boolean isConnected;
    public boolean isPaidCall;
    public boolean videoAvailable;
    public boolean videoEnabled;
    public boolean videoRequested;
}
