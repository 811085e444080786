package app.text;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date texts built from a time, a format and a prefix.
 */
public final class DateStrings {
    private DateStrings() {}

    /** prefix followed by time in format, e.g. "sdk_2024_05_01". */
    public static String formatTime(long time, SimpleDateFormat format, StringBuilder prefix) {
        return prefix.append(format.format(new Date(time))).toString();
    }
}
