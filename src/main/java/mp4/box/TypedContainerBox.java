/*
 * Container box with a four-character type that writes an mp4 size-and-type header and then its
 * children; its size is the children's total plus that header.
 */
package mp4.box;

import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.Container;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

/**
 * A parent box.
 */
public class TypedContainerBox extends BoxContainer implements Box {
  public String fourcc;

  public TypedContainerBox(String fourcc) {
    this.fourcc = fourcc;
  }

  public ByteBuffer getHeader() {
    ByteBuffer bb;
    // A size of 2^32 or more does not fit a 32-bit field, so the header becomes 16 bytes: size
    // field 1, the type, then the size as a 64-bit value at offset 8. Otherwise it is 8 bytes: a
    // 32-bit size and the type. fourcc must have at least four bytes, or the array indexing
    // throws.
    if ((getSize()) >= 4294967296L) {
      bb = ByteBuffer.wrap(new byte[]{
          0, 0, 0, 1,
          fourcc.getBytes()[0], fourcc.getBytes()[1], fourcc.getBytes()[2], fourcc.getBytes()[3],
          0, 0, 0, 0, 0, 0, 0, 0});
      ((Buffer) bb).position(8);
      bb.putLong(getSize());
    } else {
      bb = ByteBuffer.wrap(new byte[]{
          0, 0, 0, 0,
          fourcc.getBytes()[0], fourcc.getBytes()[1], fourcc.getBytes()[2], fourcc.getBytes()[3]
      });
      bb.putInt((int) getSize());
    }
    ((Buffer) bb).rewind();
    return bb;
  }

  @Override
  public void writeTo(WritableByteChannel writableByteChannel) throws IOException {
    ByteBuffer header = getHeader();
    writableByteChannel.write(header);
    writeBoxes(writableByteChannel);
  }

  @Override
  public long getSize() {
    long s = getContentSize();
    s += 8;
    // Content of 100 bytes gives 108; once content plus 8 reaches 2^32, a further 8 bytes are
    // added for the 64-bit size field.
    return s + ((s >= 4294967296L) ? 8 : 0);
  }

  @Override
  public void setParent(Container parent) {
  }
}
