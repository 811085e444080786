package app.events;

import static mj.a.d;

public final class FileEvent extends CallEvent {
    public final String filePath;
    public final boolean success;

    /**
     * filePath passes through d, while success is stored as given.
     */
    public FileEvent(boolean success, String filePath) {
        super();
        d(filePath, "filePath");
        this.success = success;
        this.filePath = filePath;
    }
}
