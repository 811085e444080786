package androidx.lifecycle;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.account2.ContactNames;
import app.chat.model.ChatMessage;
import app.media.MessageContentParser;
import ui.bridge.CompressionStatus;

/** Classifies chat message content and the file state of chat messages. */
public final class n0_2 {
    private static final Pattern MENTION = Pattern.compile("@\\(([0-9]+)\\)");

    /** The web links in the lowercased content, in order. */
    public static List<String> b(String content) {
        List<String> links = new ArrayList<>();
        if (content == null) {
            return links;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(content.toLowerCase());
        while (matcher.find()) {
            links.add(matcher.group());
        }
        return links;
    }

    /** The caption of a file message. */
    public static String c(String content) {
        return MessageContentParser.extractCaption(content);
    }

    /** Text content as it reads in a quote: each @(number) mention becomes @name. */
    public static String e(String content) {
        if (content == null) {
            return "";
        }
        Matcher matcher = MENTION.matcher(content);
        StringBuffer text = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(text, Matcher.quoteReplacement("@" + ContactNames.getDisplayName(matcher.group(1))));
        }
        matcher.appendTail(text);
        return text.toString();
    }

    /**
     * A call-reject sticker. Nothing in the code sends one; its marker follows the other sticker
     * markers.
     */
    public static boolean f(String content) {
        return content != null && content.startsWith("call_reject_sticker:{{") && content.endsWith("}}");
    }

    /** An incoming file whose local copy has not been downloaded yet (no local path). */
    public static boolean g(ChatMessage message) {
        return k(message) && TextUtils.isEmpty(message.filePath);
    }

    /** A file message, as sent (sendFILE) or as stored by its sender (senderSendFILESender). */
    public static boolean h(String content) {
        return content != null
                && (content.startsWith("sendFILE:{{{") || content.startsWith("senderSendFILESender:{{{"))
                && content.endsWith("}}}");
    }

    /** A location request (MessageSender sends "askLocation:{{{expiry||time}}}"). */
    public static boolean i(String content) {
        return content != null && content.startsWith("askLocation:{{{") && content.endsWith("}}}");
    }

    /** Incoming: directions 1 and 4. */
    public static boolean k(ChatMessage message) {
        return message.direction == 1 || message.direction == 4;
    }

    /** The file is being compressed or transferred: CompressionStatus holds a status for it. */
    public static boolean l(ChatMessage message) {
        return CompressionStatus.statuses.containsKey(message.messageId);
    }
}
