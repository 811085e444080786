/*
 * Lists message type constants, with INVALID first as the catch-all, plus two static methods. One
 * turns a constant into its exact name and the other turns a name back into its constant, so a
 * type can be kept as text and restored. Both methods map null or anything unrecognised to INVALID
 * instead of throwing, so a round trip through getNameFromType and getTypeFromName returns the
 * constant it started with.
 */
package com.elvalio.itelmobiledialer.signalling.data;

public enum MessageType {
    /**
     * INVALID is also the default that Message gives its msgType field, and it is what both
     * lookups return for null or unknown input.
     */
    INVALID,
    IM_SEND,
    IM_SEND_IN_FUTURE,
    IM_EDIT,
    IM_FUTURE_EDIT,

    IM_RECEIVE,
    IM_100_TRYING,
    IM_200_OK_SEND,
    IM_200_OK_RECV,

    IM_SEEN_SEND,
    IM_SEEN_RECV,

    IM_404_NOT_FOUND,

    IM_ACK_SEND,
    IM_ACK_RECV,

    IM_GROUP_SUBSCRIBE_SEND,
    IM_GROUP_SUBSCRIBE_RECV,
    IM_GROUP_UPDATE_SEND,
    IM_GROUP_UPDATE_RECV,
    IM_GROUP_INFO_SEND,
    IM_BURN_MESSAGE_SEND;

    private MessageType() {}

    /**
     * Every constant other than INVALID has its own case returning its exact name, so the result
     * equals msgType.name(), and INVALID falls to the default. The null check is needed because
     * switching on a null enum throws NullPointerException.
     */
    public static String getNameFromType(MessageType msgType){
        if (msgType == null){
            return "INVALID";
        }
        switch (msgType){
            case IM_SEND:
                return "IM_SEND";
            case IM_SEND_IN_FUTURE:
                return "IM_SEND_IN_FUTURE";
            case IM_EDIT:
                return "IM_EDIT";
            case IM_FUTURE_EDIT:
                return "IM_FUTURE_EDIT";
            case IM_RECEIVE:
                return "IM_RECEIVE";
            case IM_100_TRYING:
                return "IM_100_TRYING";
            case IM_200_OK_SEND:
                return "IM_200_OK_SEND";
            case IM_200_OK_RECV:
                return "IM_200_OK_RECV";
            case IM_SEEN_SEND:
                return "IM_SEEN_SEND";
            case IM_SEEN_RECV:
                return "IM_SEEN_RECV";
            case IM_404_NOT_FOUND:
                return "IM_404_NOT_FOUND";
            case IM_ACK_SEND:
                return "IM_ACK_SEND";
            case IM_ACK_RECV:
                return "IM_ACK_RECV";
            case IM_GROUP_SUBSCRIBE_SEND:
                return "IM_GROUP_SUBSCRIBE_SEND";
            case IM_GROUP_SUBSCRIBE_RECV:
                return "IM_GROUP_SUBSCRIBE_RECV";
            case IM_GROUP_UPDATE_SEND:
                return "IM_GROUP_UPDATE_SEND";
            case IM_GROUP_UPDATE_RECV:
                return "IM_GROUP_UPDATE_RECV";
            case IM_GROUP_INFO_SEND:
                return "IM_GROUP_INFO_SEND";
            case IM_BURN_MESSAGE_SEND:
                return "IM_BURN_MESSAGE_SEND";
            default:
                return "INVALID";
        }
    }

    /**
     * Names must match exactly, case included: "IM_SEND" gives IM_SEND, but "im_send", "IM_SEND "
     * and "" all give INVALID. The text "INVALID" also gives INVALID, through the default branch.
     * Checking null first keeps the String switch, which calls hashCode, from throwing.
     */
    public static MessageType getTypeFromName(String typeName){
        if (typeName == null){
            return INVALID;
        }
        switch (typeName){
            case "IM_SEND":
                return IM_SEND;
            case "IM_SEND_IN_FUTURE":
                return IM_SEND_IN_FUTURE;
            case "IM_EDIT":
                return IM_EDIT;
            case "IM_FUTURE_EDIT":
                return IM_FUTURE_EDIT;
            case "IM_RECEIVE":
                return IM_RECEIVE;
            case "IM_100_TRYING":
                return IM_100_TRYING;
            case "IM_200_OK_SEND":
                return IM_200_OK_SEND;
            case "IM_200_OK_RECV":
                return IM_200_OK_RECV;
            case "IM_SEEN_SEND":
                return IM_SEEN_SEND;
            case "IM_SEEN_RECV":
                return IM_SEEN_RECV;
            case "IM_404_NOT_FOUND":
                return IM_404_NOT_FOUND;
            case "IM_ACK_SEND":
                return IM_ACK_SEND;
            case "IM_ACK_RECV":
                return IM_ACK_RECV;
            case "IM_GROUP_SUBSCRIBE_SEND":
                return IM_GROUP_SUBSCRIBE_SEND;
            case "IM_GROUP_SUBSCRIBE_RECV":
                return IM_GROUP_SUBSCRIBE_RECV;
            case "IM_GROUP_UPDATE_SEND":
                return IM_GROUP_UPDATE_SEND;
            case "IM_GROUP_UPDATE_RECV":
                return IM_GROUP_UPDATE_RECV;
            case "IM_GROUP_INFO_SEND":
                return IM_GROUP_INFO_SEND;
            case "IM_BURN_MESSAGE_SEND":
                return IM_BURN_MESSAGE_SEND;
            default:
                return INVALID;
        }
    }
}
