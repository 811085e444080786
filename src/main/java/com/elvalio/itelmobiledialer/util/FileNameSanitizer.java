package com.elvalio.itelmobiledialer.util;

/**
 * File names out of file-message contents ("sendFILE:{{{name:::::caption}}}"), safe to use as a
 * local file name.
 */
public class FileNameSanitizer {

    private static final String SEPARATOR = ":::::";

    /**
     * The file name a content or a plain name stands for: wrappers, caption, folders and extra
     * fields (",fileType...") dropped, characters a file system refuses replaced by "_".
     */
    public static String sanitize(String content) {
        if (content == null) {
            return "";
        }
        String name = content.replace("senderSendFILESender:{{{", "").replace("sendFILE:{{{", "").replace("}}}", "");
        int separator = name.indexOf(SEPARATOR);
        if (separator >= 0) {
            name = name.substring(0, separator);
        }
        int extra = name.indexOf(",fileType");
        if (extra >= 0) {
            name = name.substring(0, extra);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        return name.replaceAll("[\\\\/:*?\"<>|\\n\\r\\t]", "_").trim();
    }

    public static String extractFileName(String content) {
        return sanitize(content);
    }

    /** A pushed "file:{{name}}" message in the form the chat stores: "sendFILE:{{{name}}}". */
    public static String toFileMessage(String pushed) {
        int start = pushed.indexOf("file:{{") + "file:{{".length();
        int end = pushed.lastIndexOf("}}");
        String name = end > start ? pushed.substring(start, end) : "";
        return "sendFILE:{{{" + name + "}}}";
    }
}
