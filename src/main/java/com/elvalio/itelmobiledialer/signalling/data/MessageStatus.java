/*
 * Lists the states a message can be in, with INVALID as the catch-all. The two static methods
 * convert between a constant and its exact name, so a status can be kept as text and read back.
 * Each maps null, or anything it does not recognise, to INVALID rather than throwing.
 */
package com.elvalio.itelmobiledialer.signalling.data;

public enum MessageStatus {
    IM_RECV,
    IM_SEND_TRYING,
    IM_SEND_PENDING,
    IM_SEND_SUCCESSFUL,
    IM_SEND_SEEN,
    IM_SEND_NOT_FOUND,

    IM_GROUP_CREATE,
    IM_GROUP_LEAVE,
    IM_GROUP_UPDATE_ADD,
    IM_GROUP_UPDATE_REMOVE,
    IM_GROUP_UPDATE_SUBJECT_CHANGE,
    IM_GROUP_QUERY,
    // a group's new admin list (an update with X-Member-Status: 2)
    IM_GROUP_UPDATE_ADMIN,
    // a typing notice (an IM status update)
    IM_TYPING,
    INVALID; // INVALID is used to indicate Invalid MessageStatus

    private MessageStatus() {}

    /**
     * Returns the same string as msgStatus.name() for every constant, because each case spells out
     * its own name and INVALID reaches the default branch. The null check is needed because
     * switching on a null enum throws NullPointerException.
     */
    public static String getNameFromStatus(MessageStatus msgStatus) {
        if (msgStatus == null){
            return "INVALID";
        }
        switch (msgStatus) {
            case IM_RECV:
                return "IM_RECV";
            case IM_SEND_SUCCESSFUL:
                return "IM_SEND_SUCCESSFUL";
            case IM_GROUP_CREATE:
                return "IM_GROUP_CREATE";
            case IM_GROUP_LEAVE:
                return "IM_GROUP_LEAVE";
            case IM_GROUP_QUERY:
                return "IM_GROUP_QUERY";
            case IM_GROUP_UPDATE_ADD:
                return "IM_GROUP_UPDATE_ADD";
            case IM_GROUP_UPDATE_REMOVE:
                return "IM_GROUP_UPDATE_REMOVE";
            case IM_GROUP_UPDATE_SUBJECT_CHANGE:
                return "IM_GROUP_UPDATE_SUBJECT_CHANGE";
            case IM_SEND_PENDING:
                return "IM_SEND_PENDING";
            case IM_SEND_TRYING:
                return "IM_SEND_TRYING";
            case IM_SEND_SEEN:
                return "IM_SEND_SEEN";
            case IM_SEND_NOT_FOUND:
                return "IM_SEND_NOT_FOUND";
            case IM_GROUP_UPDATE_ADMIN:
                return "IM_GROUP_UPDATE_ADMIN";
            case IM_TYPING:
                return "IM_TYPING";
            default:
                return "INVALID";
        }
    }

    /**
     * Inverse of getNameFromStatus. Matching is exact and case-sensitive, so "IM_RECV" gives
     * IM_RECV while "im_recv", " IM_RECV" or "" give INVALID, as does null. Unlike valueOf, it
     * does not throw for unknown text.
     */
    public static MessageStatus getStatusFromName(String statusName){
        if (statusName == null){
            return INVALID;
        }
        // A String switch calls hashCode on statusName, which is why the null check above must
        // come first.
        switch (statusName) {
            case "IM_RECV":
                return IM_RECV;
            case "IM_SEND_SUCCESSFUL":
                return IM_SEND_SUCCESSFUL;
            case "IM_GROUP_CREATE":
                return IM_GROUP_CREATE;
            case "IM_GROUP_LEAVE":
                return IM_GROUP_LEAVE;
            case "IM_GROUP_QUERY":
                return IM_GROUP_QUERY;
            case "IM_GROUP_UPDATE_ADD":
                return IM_GROUP_UPDATE_ADD;
            case "IM_GROUP_UPDATE_REMOVE":
                return IM_GROUP_UPDATE_REMOVE;
            case "IM_GROUP_UPDATE_SUBJECT_CHANGE":
                return IM_GROUP_UPDATE_SUBJECT_CHANGE;
            case "IM_SEND_PENDING":
                return IM_SEND_PENDING;
            case "IM_SEND_TRYING":
                return IM_SEND_TRYING;
            case "IM_SEND_SEEN":
                return IM_SEND_SEEN;
            case "IM_SEND_NOT_FOUND":
                return IM_SEND_NOT_FOUND;
            case "IM_GROUP_UPDATE_ADMIN":
                return IM_GROUP_UPDATE_ADMIN;
            case "IM_TYPING":
                return IM_TYPING;
            default:
                return INVALID;
        }
    }
}
