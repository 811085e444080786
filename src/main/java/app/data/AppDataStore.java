package app.data;

import android.content.Context;

import java.io.File;

/**
 * App data files (the app's files directory); BaseApplication creates the one instance.
 */
public final class AppDataStore {
    public static AppDataStore instance;
    public final Context context;
    public final File directory;

    public AppDataStore(Context context) {
        this.context = context.getApplicationContext();
        this.directory = context.getFilesDir();
    }

    public File file(String name) {
        return new File(directory, name);
    }
}
