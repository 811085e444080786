/*
 * Keeps child mp4 boxes in an in-memory list that can be added to, sized and written out in order
 * to a channel. Each added box gets this container as its parent. The Iterator side reads only the
 * public current slot, not the list: with current null, hasNext calls next, which marks the
 * container exhausted with EOF_BOX, so hasNext returns false.
 */
package mp4.box;

import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.Container;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Represents a container of boxes.
 */
public class BoxContainer implements Container, Iterator<Box>, Closeable {
    /**
     * Sentinel box of type "eof " with no content; it is compared by identity to mark the iterator
     * as exhausted.
     */
    public static final Box EOF_BOX = new com.googlecode.mp4parser.AbstractBox("eof ") {

        @Override
        public void getContent(ByteBuffer byteBuffer) {
        }

        @Override
        public long getContentLength() {
            return 0L;
        }

    };
    /**
     * Look-ahead slot: null means not yet checked, EOF_BOX means exhausted, and any other box is
     * what next returns.
     */
    public Box current = null;
    public List<Box> boxes;

    static {
        com.googlecode.mp4parser.util.Logger.getLogger(BoxContainer.class);
    }

    public BoxContainer() {
        boxes = new ArrayList<Box>();
    }

    @Override
    public void close() {
        // The boxes are held in memory only, so there is nothing to release.
    }

    @Override
    public boolean hasNext() {
        if (current == EOF_BOX) {
            return false;
        } else if (current != null) {
            return true;
        } else {
            try {
                current = next();
                return true;
            } catch (NoSuchElementException e) {
                current = EOF_BOX;
                return false;
            }
        }
    }

    public void addBox(Box box) {
        if (box != null) {
            // The list is replaced by a copy before the add, so any holder of the old list
            // reference, such as a loop in progress, sees no change; a null box is ignored.
            boxes = new ArrayList<Box>(boxes);
            box.setParent(this);
            boxes.add(box);
        }
    }

    /**
     * The sum of each child's getSize, excluding any header of this container; an empty list gives
     * 0.
     */
    public long getContentSize() {
        long contentSize = 0;
        for (int i = 0; i < boxes.size(); i++) {
            contentSize += boxes.get(i).getSize();
        }
        return contentSize;
    }

    @Override
    public Box next() {
        // next hands out the held box and clears the slot; with nothing held it records EOF_BOX
        // and throws, so every later hasNext returns false.
        Box retBox = current;
        if (retBox == null || retBox == EOF_BOX) {
            current = EOF_BOX;
            throw new NoSuchElementException();
        }
        current = null;
        return retBox;
    }

    /**
     * Writes all boxes to {@link WritableByteChannel}.
     *
     * @param writableByteChannel the sink for all the data
     * @throws IOException in case of error on the {@link WritableByteChannel}
     */
    public final void writeBoxes(WritableByteChannel writableByteChannel) throws IOException {
        for (Box box : boxes) {
            box.writeTo(writableByteChannel);
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(getClass().getSimpleName());
        buffer.append("[");
        for (int i = 0; i < boxes.size(); i++) {
            if (i > 0) {
                buffer.append(";");
            }
            buffer.append(boxes.get(i).toString());
        }
        buffer.append("]");
        return buffer.toString();
    }
}
