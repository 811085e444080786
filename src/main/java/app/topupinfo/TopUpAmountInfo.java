package app.topupinfo;

/**
 * The top-up server's answer to an amount request (packet 0x020C): the text fields as the server
 * sent them, or null for a field the answer did not carry.
 */
public class TopUpAmountInfo {
    /** Field 0x0320. */
    public String balanceStatus;
    /** Field 0x031B. */
    public String statusMessage;
    /** Field 0x030A: the cost in the operator's currency. */
    public String orgCost;
    /** Field 0x0306: the amount the top-up request sends back. */
    public String topUpAmount;
    /** Field 0x0324. */
    public String systemCurrency;

    @Override
    public String toString() {
        return "TopUpAmountInfo{balanceStatus=" + balanceStatus + ", statusMessage=" + statusMessage
                + ", orgCost=" + orgCost + ", topUpAmount=" + topUpAmount
                + ", systemCurrency=" + systemCurrency + "}";
    }
}
