/*
 * Immutable event carrying a success flag and a file path; the path must be non-null or the
 * constructor throws.
 */
package app.events;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class FileEvent extends CallEvent {
    public final String filePath;
    public final boolean success;

    public FileEvent(boolean success, String filePath) {
        super();
        checkNotNullParameter(filePath, "filePath");
        this.success = success;
        this.filePath = filePath;
    }
}
