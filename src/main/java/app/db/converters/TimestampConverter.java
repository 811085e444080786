package app.db.converters;

import java.util.Date;

/**
 * Room type converter between Date and epoch millis; null stays null both ways.
 */
public class TimestampConverter {

    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Date toDate(Long value) {
        return fromTimestamp(value);
    }

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
