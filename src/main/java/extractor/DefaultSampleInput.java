package extractor;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sample bytes read from a stream.
 */
public class DefaultSampleInput implements SampleInput {
    public final InputStream stream;

    public DefaultSampleInput(InputStream stream) {
        this.stream = stream;
    }

    /** Passes over up to length bytes; returns how many, or -1 when the stream has ended. */
    public int skip(int length) throws EOFException {
        if (length <= 0) {
            return 0;
        }
        try {
            // InputStream.skip may pass over nothing before the end; one read tells the two apart.
            int skipped = (int) stream.skip(length);
            if (skipped > 0) {
                return skipped;
            }
            return stream.read() == -1 ? -1 : 1;
        } catch (IOException e) {
            throw new EOFException(e.getMessage());
        }
    }
}
