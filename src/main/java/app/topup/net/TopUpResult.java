/*
 * Holds one top-up outcome or status entry; its fields start as empty strings, so omitted response
 * fields read as empty.
 */
package app.topup.net;

public class TopUpResult
{
    public String topUpId;
    public String statusId;
    public String statusType;
    public String statusMessage;

    public TopUpResult() {
        this.topUpId = "";
        this.statusId = "";
        this.statusType = "";
        this.statusMessage = "";
    }
}
