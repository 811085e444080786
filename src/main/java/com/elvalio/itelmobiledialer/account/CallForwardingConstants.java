package com.elvalio.itelmobiledialer.account;

import java.util.HashMap;

public class CallForwardingConstants {
    /**
     * Order matters: dialog items 0-3 and the stored forwarding state both index this array.
     */
    public static final String[] forwardingTypes = new String[]{
            "UNCONDITIONAL",
            "BUSY",
            "NOT-REPLY",
            "NOT-REACHABLE"
    };
    /**
     * Shared and mutable. Both request paths set "user" in it on every request.
     */
    public static final HashMap<String, String> commonParams = new HashMap<>();
}
