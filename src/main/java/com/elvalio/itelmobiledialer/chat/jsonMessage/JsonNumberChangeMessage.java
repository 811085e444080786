package com.elvalio.itelmobiledialer.chat.jsonMessage;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for the json message telling that a phone number has been changed.
 */
public final class JsonNumberChangeMessage extends JsonMessageData {

    /**
     * These JSON key names form the wire format; renaming the Java fields keeps the keys the same.
     */
    @SerializedName("newNumber")
    private final String newNumber;
    @SerializedName("oldNumber")
    private final String oldNumber;

    public JsonNumberChangeMessage(String newNumber,
                                   String oldNumber) {
        super();
        this.newNumber = newNumber;
        this.oldNumber = oldNumber;
    }

    public final String getNewNumber() {
        return newNumber;
    }

    public final String getOldNumber() {
        return oldNumber;
    }
}
