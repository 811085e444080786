package common;

/**
 * A file read from Google Drive: its name and its whole content, as DriveServiceHelper.readFile
 * hands them on.
 */
public class FileContent<N, C> {
    public final N name;
    public final C content;

    public FileContent(N name, C content) {
        this.name = name;
        this.content = content;
    }
}
