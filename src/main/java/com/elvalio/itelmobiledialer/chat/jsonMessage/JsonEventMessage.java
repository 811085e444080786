package com.elvalio.itelmobiledialer.chat.jsonMessage;

import com.google.gson.annotations.SerializedName;

/** An event (title, description, start time, place) sent as "event" and shown as an event bubble. */
public class JsonEventMessage extends JsonMessageData {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /** Start time in milliseconds. */
    @SerializedName("time")
    private long time;

    /** The place as "name (latitude, longitude)", or empty. */
    @SerializedName("location")
    private String location;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getTime() {
        return time;
    }

    public String getLocation() {
        return location;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final JsonEventMessage message = new JsonEventMessage();

        public Builder setTitle(String title) {
            message.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            message.description = description;
            return this;
        }

        public Builder setTime(long time) {
            message.time = time;
            return this;
        }

        public Builder setLocation(String location) {
            message.location = location;
            return this;
        }

        public JsonEventMessage build() {
            return message;
        }
    }
}
