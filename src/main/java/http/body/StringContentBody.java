/*
 * A text body part whose string is encoded to bytes once, in the constructor; the length and the
 * written output both come from that byte array, with no filename and 8bit transfer encoding.
 */
package http.body;

import org.apache.http.entity.ContentType;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.Consts;

public class StringContentBody extends AbstractContentBody
{
	public final byte[] content;

	@Deprecated
	public StringContentBody(final String text)
	{
		// The type is fixed as text/plain with ASCII; String.getBytes replaces any character
		// outside ASCII with '?'.
		super(ContentType.create("text/plain", Consts.ASCII));
		ToolbarHelper.checkNotNull(text, "Text");
		// Fall back to the default charset when the content type carries none
		Charset charset = this.contentType.getCharset();
		this.content = text.getBytes(charset != null ? charset : Consts.ASCII);
	}

	@Override
	public long getContentLength()
	{
		// This is the encoded byte count, so "héllo" gives 5 because é becomes one '?' byte.
		return this.content.length;
	}

	@Override
	public void writeTo(final OutputStream out) throws IOException
	{
		// A byte array stream holds no system resource, so it is not closed; the caller's stream
		// is flushed and left open.
		InputStream in = new ByteArrayInputStream(this.content);

		byte[] tmp = new byte[4096];
		int l;
		while ((l = in.read(tmp)) != -1)
		{
			out.write(tmp, 0, l);
		}
		out.flush();
	}

	@Override
	public String getFilename()
	{
		return null;
	}

	@Override
	public String getTransferEncoding()
	{
		return "8bit";
	}
}
