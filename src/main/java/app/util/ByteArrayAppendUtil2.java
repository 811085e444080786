package app.util;

import java.util.ArrayList;
import java.util.List;

/** Splits a list of message call ids sent as one text (separated by commas or semicolons). */
public final class ByteArrayAppendUtil2 {
    private ByteArrayAppendUtil2() {
    }

    public static List<String> parseCallerList(String callerIds) {
        List<String> ids = new ArrayList<>();
        if (callerIds == null) {
            return ids;
        }
        for (String id : callerIds.split("[,;]")) {
            String trimmed = id.trim();
            if (!trimmed.isEmpty()) {
                ids.add(trimmed);
            }
        }
        return ids;
    }
}
