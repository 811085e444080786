package app.setup;

import android.content.Context;

/**
 * What Bootstrapper starts from: the application context and its package.
 */
public final class SetupOptions {
    public final Context context;
    public final String packageName;

    public SetupOptions(Context context) {
        this.context = context.getApplicationContext();
        this.packageName = context.getPackageName();
    }
}
