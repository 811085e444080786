package http.message;

import org.apache.http.util.CharArrayBuffer;

/** An interface for headers which maintain their contents in a buffer. */
public interface BufferedHeader extends Header {

    /** Returns a buffer with header contents. */
    CharArrayBuffer getBuffer();

    /** Returns the start of the value in {@link #getBuffer buffer}. */
    int getValuePos();

}
