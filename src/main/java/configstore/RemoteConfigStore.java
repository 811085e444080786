package configstore;

import com.google.android.gms.tasks.Task;

/** A set of remote configs: the task that last read or wrote them, and the file they live in. */
public class RemoteConfigStore {
    public Task cachedTask;
    public final RemoteConfigFileStore fileStore;

    public RemoteConfigStore(RemoteConfigFileStore fileStore) {
        this.fileStore = fileStore;
    }
}
