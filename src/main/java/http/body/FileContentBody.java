/*
 * A body part backed by a file on disk: its length is read from the file at each call, and writeTo
 * streams the file in 4096-byte chunks with binary transfer encoding.
 */
package http.body;

import org.apache.http.entity.ContentType;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileContentBody extends AbstractContentBody
{
	public final File file;
	public final String filename;

	public FileContentBody(final File file, final ContentType contentType, final String filename)
	{
		super(contentType);
		ToolbarHelper.checkNotNull(file, "File");
		this.file = file;
		// A null filename falls back to the file's own name, so /tmp/a.jpg becomes "a.jpg".
		this.filename = (filename == null) ? file.getName() : filename;
	}

	@Override
	public String getFilename()
	{
		return filename;
	}

	@Override
	public long getContentLength()
	{
		return this.file.length();
	}

	@Override
	public void writeTo(final OutputStream out) throws IOException
	{
		InputStream in = new FileInputStream(this.file);

		try
		{
			byte[] tmp = new byte[4096];
			int l;
			while ((l = in.read(tmp)) != -1)
			{
				out.write(tmp, 0, l);
			}
			out.flush();
		}
		finally
		{
			// The file stream is closed even when a read or write throws; the output stream is
			// flushed but left open for the caller.
			in.close();
		}
	}

	@Override
	public String getTransferEncoding()
	{
		return "binary";
	}
}
