package compress;

import com.elvalio.api.fileApi.imageProcessors.FileHandler;

import java.io.File;
import java.util.Map;

/**
 * Gets one compressed file of a request: it takes the place of the original under its key, then
 * the request's own handler goes on.
 */
public class CompressionCallback implements FileHandler {
    public final Map<String, File> files;
    public final String key;
    public final FileHandler originalCallback;

    public CompressionCallback(Map<String, File> files, String key, FileHandler originalCallback) {
        this.files = files;
        this.key = key;
        this.originalCallback = originalCallback;
    }

    @Override
    public void process(File compressed) {
        files.put(key, compressed);
        originalCallback.process(compressed);
    }

    /** Files that are not pictures or videos come back as they were. */
    public void onCompressed(File file) {
        process(file);
    }
}
