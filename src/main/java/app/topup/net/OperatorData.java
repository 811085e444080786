package app.topup.net;

import java.util.ArrayList;

public class OperatorData {
    public String prefix;
    /** The operator's currency (field 0x0308 of the operator-list answer); empty until sent. */
    public String currency = "";
    public ArrayList<OperatorInfo> operators;
    public ArrayList<ArrayList<OperatorInfo>> planAmounts;

    /**
     * Starts with an empty prefix and empty, non-null lists.
     */
    public OperatorData() {
        this.prefix = "";
        this.operators = new ArrayList<OperatorInfo>();
        this.planAmounts = new ArrayList<ArrayList<OperatorInfo>>();
    }
}
