package androidx.activity.result;

import android.content.Context;
import android.content.Intent;

/** Shared helpers: a three-part string builder and starting a screen. */
public final class d_2 {
    public static StringBuilder c(String first, Object second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /** Starts the activity class. */
    public static void d(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }
}
