/*
 * Turns chat message models into the JSON text sent as json-typed chat messages. Each builder
 * makes one outer object with "content-type" set to "json", a "message-type" tag and a
 * "message-data" object holding the Gson form of the model. JsonMessageParser switches on these
 * same tags. The system message helpers fill a JsonSystemMessage with a modifier, a numeric
 * systemMessageType and a modification text, then pass it to getJsonSystemMessage;
 * JsonMessageContentProvider turns types 1 to 10 back into readable text. Builders that declare
 * JSONException leave the error to their caller, while the others print it and return an empty
 * string.
 */
package com.elvalio.itelmobiledialer.chat.jsonMessage;

import com.google.gson.Gson;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.account2.UserSession;

/**
 * Builds the JSON text of the json typed chat messages.
 */
public class JsonMessageBuilder {

    /**
     * Gson's text is parsed into a JSONObject before it is put, so message-data nests as an object
     * rather than as a quoted string; parse reads it back with getJSONObject.
     */
    public static String getJsonEventMessage(JsonEventMessage e) throws JSONException {
        JSONObject top = new JSONObject();
        top.put("content-type", "json");
        top.put("message-type", "event");
        String json = new Gson().toJson(e);
        top.put("message-data", new JSONObject(json));
        return top.toString();
    }

    /**
     * Catches JSONException itself and returns "" on failure, unlike the event, poll, vote,
     * reaction and system builders.
     */
    public static String getJsonNumberChangeMessage(JsonNumberChangeMessage num) {
        JSONObject top = new JSONObject();
        try {
            top.put("content-type", "json");
            top.put("message-type", "number-change-message");
            String json = new Gson().toJson(num);
            top.put("message-data", new JSONObject(json));
            return top.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Options, title and votes all go into message-data, with the title under the key location.
     */
    public static String getJsonPollMessage(JsonPollMessage p) throws JSONException {
        JSONObject top = new JSONObject();
        top.put("content-type", "json");
        top.put("message-type", "poll-message");
        String json = new Gson().toJson(p);
        top.put("message-data", new JSONObject(json));
        return top.toString();
    }

    /**
     * A single vote; the same model also sits inside JsonPollMessage.votes.
     */
    public static String getJsonPollVote(JsonPollVoteMessage vote) throws JSONException {
        JSONObject top = new JSONObject();
        top.put("content-type", "json");
        top.put("message-type", "poll-vote");
        String json = new Gson().toJson(vote);
        top.put("message-data", new JSONObject(json));
        return top.toString();
    }

    public static String getJsonReaction(JsonReactionMessage reaction) throws JSONException {
        JSONObject top = new JSONObject();
        top.put("content-type", "json");
        top.put("message-type", "reaction-message");
        String json = new Gson().toJson(reaction);
        top.put("message-data", new JSONObject(json));
        return top.toString();
    }

    public static String getJsonSystemMessage(JsonSystemMessage message) throws JSONException {
        JSONObject top = new JSONObject();
        top.put("content-type", "json");
        top.put("message-type", "system-message");
        String json = new Gson().toJson(message);
        top.put("message-data", new JSONObject(json));
        return top.toString();
    }

    public static String getJsonSystemMessageOnBroadcastGroupCreated() {
        JsonSystemMessage message = new JsonSystemMessage();
        message.modifier = "";
        // Type 9 reads back as the broadcast-list-created text, with no modifier or modification.
        message.systemMessageType = 9;
        message.modification = "";
        try {
            return getJsonSystemMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getJsonSystemMessageOnGroupAdminChanged(String number) {
        JsonSystemMessage message = new JsonSystemMessage();
        // Type 7 carries the number that made the change as modifier; modification stays empty.
        message.modifier = number;
        message.systemMessageType = 7;
        message.modification = "";
        try {
            return getJsonSystemMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getJsonSystemMessageOnGroupCall(long callDuration) {
        JsonSystemMessage message = new JsonSystemMessage();
        message.modifier = "";
        message.systemMessageType = 6;
        // The duration goes in as a decimal string, and the reader multiplies it by 1000 before
        // formatting, so it is taken as seconds: 75 is stored as "75" and shown as 75000 ms.
        message.modification = String.valueOf(callDuration);
        try {
            return getJsonSystemMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getJsonSystemMessageOnGroupChatCleared() {
        JsonSystemMessage message = new JsonSystemMessage();
        message.modifier = "";
        message.systemMessageType = 8;
        message.modification = "";
        try {
            return getJsonSystemMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getJsonSystemMessageOnGroupCreate(String sender) {
        // When someone else created the group, the message is written as that sender adding the
        // own number alone, which the reader shows as being added by the sender. Only the own
        // number as sender gives type 1. sender must not be null, since equals is called on it.
        if (!sender.equals(UserSession.getOwnNumber())) {
            return getJsonSystemMessageOnGroupMemberAdd(sender, Collections.singletonList(UserSession.getOwnNumber()));
        }
        JsonSystemMessage message = new JsonSystemMessage();
        message.modifier = "";
        message.systemMessageType = 1;
        message.modification = "";
        try {
            return getJsonSystemMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getJsonSystemMessageOnGroupImageChange(String modifier) {
        JsonSystemMessage message = new JsonSystemMessage();
        message.modifier = modifier;
        message.systemMessageType = 5;
        message.modification = "";
        try {
            return getJsonSystemMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getJsonSystemMessageOnGroupMemberAdd(String modifier, List<String> numberList) {
        JsonSystemMessage message = new JsonSystemMessage();
        message.modifier = modifier;
        message.systemMessageType = 2;
        // The numbers are joined with ';', the separator the reader splits on, so ["111", "222"]
        // gives "111;222".
        message.modification = PhoneNumberFormatter.join(";",numberList);
        try {
            return getJsonSystemMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getJsonSystemMessageOnGroupMemberRemove(String modifier, List<String> numberList) {
        JsonSystemMessage message = new JsonSystemMessage();
        message.modifier = modifier;
        message.systemMessageType = 3;
        // Same layout as member add, but with type 3. A modifier equal to the only removed number
        // reads back as leaving the group.
        message.modification = PhoneNumberFormatter.join(";",numberList);
        try {
            return getJsonSystemMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getJsonSystemMessageOnGroupNameChange(String modifier, String groupName) {
        JsonSystemMessage message = new JsonSystemMessage();
        message.modifier = modifier;
        message.systemMessageType = 4;
        // Type 4 carries the new group name as it is.
        message.modification = groupName;
        try {
            return getJsonSystemMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getJsonSystemMessageOnVoiceMail() {
        JsonSystemMessage message = new JsonSystemMessage();
        message.modifier = "";
        message.systemMessageType = 10;
        message.modification = "";
        try {
            return getJsonSystemMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * getMessageMimeType knows the tag message-type-user-delete. Any failure gives "".
     */
    public static String getJsonUserDeleteMessage(JsonUserDeleteMessage u) {
        JSONObject top = new JSONObject();
        try {
            top.put("content-type", "json");
            top.put("message-type", "message-type-user-delete");
            String json = new Gson().toJson(u);
            top.put("message-data", new JSONObject(json));
            return top.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

}
