/*
 * Turns the JSON text of json-typed chat messages into text for display, and falls back to the
 * given text whenever the type is unknown or unreadable. getReadableMessage looks up the type with
 * JsonMessageParser and sends system and number-change messages to their own formatters; every
 * other type comes back unchanged. System messages are chosen by systemMessageType and by whether
 * the own number is the modifier or the modification. Numbers are turned into display names
 * through ContactNames, and the own number is written with the you_ string.
 */
package com.elvalio.itelmobiledialer.chat.jsonMessage;

import androidx.paging.f1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import org.json.JSONException;

import app.account2.ContactNames;
import app.account2.UserSession;

/**
 * Builds user readable texts from JSON messages, using the display names of the numbers involved.
 */
public class JsonMessageContentProvider {

    /**
     * Returns the display names of the added or removed members, "you" standing for the own number.
     */
    private static String getModifiedMemberNames(JsonSystemMessage message) {
        // For an empty modification, split returns one empty entry, so the loop still runs once.
        String[] nodes = message.modification.split(";");
        for (int i = 0; i < nodes.length; ++i) {
            String node = nodes[i];
            if (node.equals(UserSession.getOwnNumber())) {
                nodes[i] = f1_2.h(R.string.you_);
            }
            String name = ContactNames.getDisplayName(nodes[i]);
            nodes[i] = name;
        }
        // The names come back joined with ',', so "111;222" gives the two display names separated
        // by a comma.
        String joinedNode = PhoneNumberFormatter.join(",",nodes);
        return joinedNode;
    }

    private static String getModifier(JsonSystemMessage message) {
        String name;
        // modifier must be non-null here, because equals is called on it.
        if (message.modifier.equals(UserSession.getOwnNumber())) {
            name = f1_2.h(R.string.you_);
        } else {
            name = ContactNames.getDisplayName(message.modifier);
        }
        return name;
    }

    public static String getReadableMessage(String jsonMessage) {
        try {
            MimeType type = JsonMessageParser.getMessageMimeType(jsonMessage);
            if (type == null) {
                return jsonMessage; //--- unknown message type
            }
            // Only System and NumberChange have readable forms; poll, vote, event, reaction and
            // user-delete texts fall through and are returned as they are.
            switch (type) {
                case System:
                    return getReadableSystemMessage(jsonMessage);
                case NumberChange: {
                    return getReadableNumberChangeMessage(jsonMessage);
                }
            }
            return jsonMessage;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonMessage;
    }

    private static String getReadableNumberChangeMessage(String jsonMessage) {
        JsonNumberChangeMessage changeMessage = null;

        try {
            // The cast matches because this method is reached only after the type check found
            // number-change-message.
            changeMessage = (JsonNumberChangeMessage) JsonMessageParser.parse(jsonMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (changeMessage == null) {
            return jsonMessage;
        } else {
            String account_name = ContactNames.getDisplayName(changeMessage.getOldNumber());
            // A display name equal to the old number picks the two-number format; any other name
            // picks the format with the name, the old number and the new number.
            if (account_name.equals(changeMessage.getOldNumber())) {
                return String.format(f1_2.h(R.string.number_has_been_changed), changeMessage.getOldNumber(), changeMessage.getNewNumber());
            } else {
                return String.format(f1_2.h(R.string.someone_replaced_old_number_by_new_number), account_name, changeMessage.getOldNumber(), changeMessage.getNewNumber());
            }
        }
    }

    private static String getReadableSystemMessage(String jsonMessage) {
        JsonSystemMessage systemMessage = null;

        try {
            systemMessage = (JsonSystemMessage) JsonMessageParser.parse(jsonMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (systemMessage == null) {
            return jsonMessage;
        }
        // Both flags call equals on the own number, so a null modifier or modification just gives
        // false.
        boolean modifierIsOwn = UserSession.getOwnNumber().equals(systemMessage.modifier);
        // True only when modification is exactly the own number, for example "111" with own number
        // 111, but not a list such as "111;222".
        boolean modificationIsOwn = UserSession.getOwnNumber().equals(systemMessage.modification);
        switch (systemMessage.systemMessageType) {
            case 1:
                return f1_2.h(R.string.group_has_been_created);
            case 2:
                // Being added is checked before being the adder, so the own number added by anyone
                // reads as being added.
                if (modificationIsOwn) {
                    return String.format(f1_2.h(R.string.someone_has_added_you_to_this_group), getModifier(systemMessage));
                }
                if (modifierIsOwn) {
                    return String.format(f1_2.h(R.string.you_have_added_someone_to_this_group), getModifiedMemberNames(systemMessage));
                } else {
                    return String.format(f1_2.h(R.string.someone_has_added_someone_to_group), getModifier(systemMessage), getModifiedMemberNames(systemMessage));
                }
            case 3:
                // A member removing their own number is shown as leaving; this check comes before
                // the own-number checks, so it wins over the removed-by texts.
                if (systemMessage.modifier.equals(systemMessage.modification)) {
                    if (modifierIsOwn) {
                        return f1_2.h(R.string.you_left_the_group);
                    }
                    return String.format(f1_2.h(R.string.someone_left_group), getModifier(systemMessage));
                }
                if (modificationIsOwn) {
                    return String.format(f1_2.h(R.string.someone_has_removed_you_from_the_group),getModifier(systemMessage));
                }
                if (modifierIsOwn) {
                    return String.format(f1_2.h(R.string.you_have_removed_someone_from_group),getModifiedMemberNames(systemMessage));
                } else {
                    return String.format(f1_2.h(R.string.someone_has_removed_someone_from_the_group),getModifier(systemMessage),getModifiedMemberNames(systemMessage));
                }
            case 4:
                if (modifierIsOwn) {
                    return String.format(f1_2.h(R.string.you_have_changed_group_name), systemMessage.modification);
                }
                return String.format(f1_2.h(R.string.someone_has_changed_group_name), getModifier(systemMessage), systemMessage.modification);
            case 5:
                if (modifierIsOwn) {
                    return f1_2.h(R.string.you_have_changed_group_image);
                }
                return String.format(f1_2.h(R.string.someone_has_changed_group_image),getModifier(systemMessage));
            case 6:
                // modification holds seconds, so "90" becomes 90000 ms before formatting.
                // Non-numeric text throws NumberFormatException, which nothing in this class
                // catches.
                String duration =
                        PhoneNumberFormatter.formatDuration(Long.parseLong(systemMessage.modification) * 1000).toString();
                return
                        f1_2.h(R.string.last_group_call_duration_was) + duration;
            case 8:
                return f1_2.h(R.string.chat_cleared);
            case 7:
                if (modifierIsOwn) {
                    return f1_2.h(R.string.you_have_changed_group_admin_panel);
                }
                return String.format(f1_2.h(R.string.someone_has_changed_group_admin_panel), getModifier(systemMessage));
            case 9:
                return f1_2.h(R.string.broadcast_list_created);
            case 10:
                return f1_2.h(R.string.you_have_received_a_voice_mail);
            // Any other type, such as 0, returns the raw JSON.
            default:
                return jsonMessage;
        }
    }
}
