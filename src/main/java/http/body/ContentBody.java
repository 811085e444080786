/*
 * The contract for a body part: filename, length, transfer encoding, and writing its bytes to a
 * stream.
 */
package http.body;

import java.io.IOException;
import java.io.OutputStream;

public interface ContentBody
{
	String getFilename();

	long getContentLength();

	void writeTo(OutputStream out) throws IOException;

	String getTransferEncoding();
}
