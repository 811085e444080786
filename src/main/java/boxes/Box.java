package boxes;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

/**
 * One box of an MP4 file being written: its full size with the header, and its bytes.
 */
public interface Box {
    void setParent(Container parent);

    long getSize();

    void writeTo(WritableByteChannel writableByteChannel) throws IOException;
}
