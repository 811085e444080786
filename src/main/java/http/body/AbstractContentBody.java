/*
 * A base for body parts that must have a content type, which is passed through
 * ToolbarHelper.checkNotNull in the constructor; getCharsetName gives the type's charset name, or
 * null when the type has none.
 */
package http.body;

import org.apache.http.entity.ContentType;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import java.nio.charset.Charset;

public abstract class AbstractContentBody implements ContentBody
{
	public final ContentType contentType;

	public AbstractContentBody(final ContentType contentType)
	{
		super();
		ToolbarHelper.checkNotNull(contentType, "Content type");
		this.contentType = contentType;
	}

	public String getCharsetName()
	{
		Charset charset = this.contentType.getCharset();
		return charset != null ? charset.name() : null;
	}
}
