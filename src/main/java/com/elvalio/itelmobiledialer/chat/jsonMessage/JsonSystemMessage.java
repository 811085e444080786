package com.elvalio.itelmobiledialer.chat.jsonMessage;

import com.google.gson.annotations.SerializedName;

/**
 * Json model class for system messages, such as group creation, member changes and others.
 */
public class JsonSystemMessage extends JsonMessageData {
    @SerializedName("modifier")
    public String modifier;

    /**
     * Holds the codes 1 to 10 that are listed at JsonMessageBuilder.getJsonSystemMessage; any
     * other code is shown as raw JSON.
     */
    @SerializedName("systemMessageType")
    public int systemMessageType;

    /**
     * The new group name, the ';'-separated numbers of added or removed members, or the duration
     * of the last group call in seconds.
     */
    @SerializedName("modification")
    public String modification;
}
