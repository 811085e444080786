/*
 * Gson model of a poll, carried as the message-data of a poll-message: the option texts, a title
 * and the votes cast so far as JsonPollVoteMessage items.
 */
package com.elvalio.itelmobiledialer.chat.jsonMessage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsonPollMessage extends JsonMessageData {
    @SerializedName("options")
    public List<String> options;

    /**
     * The title is read and written under the JSON key location, not pollTitle.
     */
    @SerializedName("location")
    public String pollTitle;

    @SerializedName("votes")
    public List<JsonPollVoteMessage> votes;

    public List<String> getOptions() {
        return options;
    }

    public String getPollTitle() {
        return pollTitle;
    }

    public List<JsonPollVoteMessage> getVotes() {
        return votes;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public void setPollTitle(String pollTitle) {
        this.pollTitle = pollTitle;
    }

    public void setVotes(List<JsonPollVoteMessage> votes) {
        this.votes = votes;
    }
}
