/*
 * Gson model of one poll vote, used as the message-data of a poll-vote message and as the element
 * type of JsonPollMessage.votes. It holds the voter, the vote index and the casting time, each
 * readable and settable.
 */
package com.elvalio.itelmobiledialer.chat.jsonMessage;

import com.google.gson.annotations.SerializedName;

public class JsonPollVoteMessage extends JsonMessageData {

    @SerializedName("sender")
    public String sender;

    @SerializedName("voteIndex")
    public int voteIndex;

    @SerializedName("castingTime")
    public long castingTime;

    public long getCastingTime() {
        return castingTime;
    }

    public String getSender() {
        return sender;
    }

    public int getVoteIndex() {
        return voteIndex;
    }

    public void setCastingTime(long castingTime) {
        this.castingTime = castingTime;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setVoteIndex(int voteIndex) {
        this.voteIndex = voteIndex;
    }
}
