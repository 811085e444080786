package configstore;

import android.content.Context;

/** The app-private file that holds a set of remote configs (f0_2 deletes it once they are activated). */
public class RemoteConfigFileStore {
    public final Context context;
    public final String fileName;

    public RemoteConfigFileStore(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
