/*
 * Immutable Gson model holding the single number that getJsonUserDeleteMessage sends under the key
 * number.
 */
package com.elvalio.itelmobiledialer.chat.jsonMessage;

import com.google.gson.annotations.SerializedName;

public final class JsonUserDeleteMessage extends JsonMessageData {
    @SerializedName("number")
    private final String number;

    public JsonUserDeleteMessage(String number) {
        super();
        this.number = number;
    }

    public final String getNumber() {
        return number;
    }
}
