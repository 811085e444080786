package app.data;

import android.content.Context;

import java.io.File;

/**
 * App cache files (the app's cache directory); BaseApplication creates the one instance.
 */
public final class AppCacheStore {
    public static AppCacheStore instance;
    public final Context context;
    public final File directory;

    public AppCacheStore(Context context) {
        this.context = context.getApplicationContext();
        this.directory = context.getCacheDir();
    }

    public File file(String name) {
        return new File(directory, name);
    }
}
