/*
 * Gson model of a reaction, sent as the message-data of a reaction-message: who reacted, a
 * reaction index and a time, all set by the constructor and changeable through setters.
 */
package com.elvalio.itelmobiledialer.chat.jsonMessage;

import com.google.gson.annotations.SerializedName;

public class JsonReactionMessage extends JsonMessageData {

    @SerializedName("sender")
    private String sender;

    @SerializedName("reactionIndex")
    private int reactionIndex;

    private long reactionTime;

    public JsonReactionMessage(String sender, int reactionIndex, long reactionTime) {
        this.sender = sender;
        this.reactionIndex = reactionIndex;
        this.reactionTime = reactionTime;
    }

    public int getReactionIndex() {
        return reactionIndex;
    }

    public long getReactionTime() {
        return reactionTime;
    }

    public String getSender() {
        return sender;
    }

    public void setReactionIndex(int reactionIndex) {
        this.reactionIndex = reactionIndex;
    }

    public void setReactionTime(long reactionTime) {
        this.reactionTime = reactionTime;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
