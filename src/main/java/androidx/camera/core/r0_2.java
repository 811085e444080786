package androidx.camera.core;

import java.util.List;

// Builds the placeholder list of an SQL "in (...)" clause.
public final class r0_2 {
    private r0_2() {
    }

    /**
     * Appends one "?" per value, separated by commas, then the rest of the statement; returns
     * the number of placeholders. For example three values give "?,?,?".
     */
    public static int a(List<?> values, StringBuilder builder, String rest) {
        int count = values.size();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append("?");
        }
        builder.append(rest);
        return count;
    }
}
