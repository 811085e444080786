package mp4.box;

import boxes.Box;
import boxes.Container;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

/**
 * A leaf box: the 8-byte header (size and four-character type, or size 1 and a 64-bit size when
 * the box reaches 2^32 bytes) followed by the content the subclass writes.
 */
public abstract class BaseBox implements Box {
    public final String type;
    public Container parent;
    /** Boxes here are built in memory, so their fields are set from the start. */
    public boolean isParsed = true;

    public BaseBox(String type) {
        this.type = type;
    }

    public abstract void getContent(ByteBuffer byteBuffer);

    public abstract long getContentLength();

    /** Nothing is read lazily: the fields are already there, so the box only counts as parsed. */
    public synchronized void parseDetails() {
        isParsed = true;
    }

    @Override
    public void setParent(Container parent) {
        this.parent = parent;
    }

    @Override
    public long getSize() {
        long size = getContentLength() + 8;
        return size + (size >= 4294967296L ? 8 : 0);
    }

    @Override
    public void writeTo(WritableByteChannel writableByteChannel) throws IOException {
        long size = getSize();
        ByteBuffer bb = ByteBuffer.allocate((int) size);
        if (size >= 4294967296L) {
            bb.putInt(1);
            bb.put(type.getBytes(), 0, 4);
            bb.putLong(size);
        } else {
            bb.putInt((int) size);
            bb.put(type.getBytes(), 0, 4);
        }
        getContent(bb);
        ((Buffer) bb).rewind();
        writableByteChannel.write(bb);
    }
}
