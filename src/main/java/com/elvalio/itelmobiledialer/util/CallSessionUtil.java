/*
 * Holds one shared call type, NONE until code assigns FREE_CALL or PAID_CALL.
 */
package com.elvalio.itelmobiledialer.util;

public class CallSessionUtil {

    public enum CallType {
        FREE_CALL,
        PAID_CALL,
        NONE
    }

    public static CallType currentCallType = CallType.NONE;
}
