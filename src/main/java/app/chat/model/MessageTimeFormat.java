package app.chat.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formats of the chat bubbles. dayKeyFormat and dayOf give a day key that is equal
 * for any two times on the same calendar day.
 */
public final class MessageTimeFormat {
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault());
    public static final SimpleDateFormat dayKeyFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    private MessageTimeFormat() {
    }

    public static String dayOf(long millis) {
        return dayKeyFormat.format(new Date(millis));
    }

    public static String timeOf(long millis) {
        return timeFormat.format(new Date(millis));
    }

    public static String formatTime(long millis) {
        return timeOf(millis);
    }

    /** Time alone for today, date and time for an earlier day. */
    public static String formatDate(long millis) {
        if (dayOf(millis).equals(dayOf(System.currentTimeMillis()))) {
            return timeOf(millis);
        }
        return dateFormat.format(new Date(millis)) + " " + timeOf(millis);
    }
}
