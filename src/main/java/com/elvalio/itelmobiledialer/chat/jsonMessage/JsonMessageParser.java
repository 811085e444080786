/*
 * Reads the outer "message-type" tag of json-typed chat messages, either to tell the message type
 * or to turn "message-data" into the matching model class with Gson. The tags are the ones
 * JsonMessageBuilder writes.
 */
package com.elvalio.itelmobiledialer.chat.jsonMessage;

import com.google.gson.Gson;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the Json representation of various types of messages.
 */
public class JsonMessageParser {

    /**
     * Only the tag is read. An unknown tag gives null, while text that is not JSON or lacks
     * message-type throws JSONException.
     */
    public static MimeType getMessageMimeType(String str) throws JSONException {
        JSONObject outerJson;
        outerJson = new JSONObject(str);
        String messageType = outerJson.getString("message-type");
        switch (messageType) {
            case "system-message":
                return MimeType.System;
            case "number-change-message":
                return MimeType.NumberChange;
            case "poll-message":
                return MimeType.Poll;
            case "poll-vote":
                return MimeType.PollVote;
            case "event":
                return MimeType.Event;
            case "reaction-message":
                return MimeType.Reaction;
            case "message-type-user-delete":
                return MimeType.UserDeleted;
            default:
                return null;
        }
    }

    public static JsonMessageData parse(String str) throws JSONException {

        JSONObject outerJson;

        outerJson = new JSONObject(str);
        String messageType = outerJson.getString("message-type");

        // message-data must be an object, or JSONException is thrown; Gson then binds its text to
        // the class chosen by the tag.
        JSONObject innerJson = outerJson.getJSONObject("message-data");
        Gson gson = new Gson();
        switch (messageType) {
            case "system-message":
                return gson.fromJson(innerJson.toString(), JsonSystemMessage.class);
            case "number-change-message":
                return gson.fromJson(innerJson.toString(), JsonNumberChangeMessage.class);
            case "poll-message":
                return gson.fromJson(innerJson.toString(),JsonPollMessage.class);
            case "poll-vote":
                return gson.fromJson(innerJson.toString(),JsonPollVoteMessage.class);
            case "event":
                return gson.fromJson(innerJson.toString(),JsonEventMessage.class);
            case "reaction-message":
                return gson.fromJson(innerJson.toString(), JsonReactionMessage.class);
            // Any other tag gives null.
            default:
                return null;
        }
    }
}
