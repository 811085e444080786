package app.settings;

/**
 * Chat feature switches, set directly by AppDefaults.
 */
public class ChatFlags {
    public static boolean statusEnabled;
    public static boolean presenceEnabled;
    public static boolean typingIndicator;
    public static boolean readReceipts;
    public static boolean linkPreview;
    public static boolean deliveryReceipts;
    public static boolean messageSync;
    public static boolean mediaPreview;
    public static boolean emojiEnabled;
    public static boolean reactionsEnabled;
}
