/*
 * Keeps one static, process-wide list of mention strings, shared by every caller without
 * synchronization.
 */
package chat.mention;

import java.util.ArrayList;

public class MentionRegistry {
    public static ArrayList<String> mentions = new ArrayList<>();

}
