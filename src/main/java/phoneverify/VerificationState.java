/*
 * Mutable record of one verification attempt, shared by request, reply and resend code.
 */
package phoneverify;

public class VerificationState {
    public String target;
    public int step;
    public String nonce;
    public int status = -1;
    public String code;
    public boolean done = false;
    public int requestType;
}
