/*
 * Immutable pair of header limits, a maximum line length and a maximum header count, with a shared
 * UNSET value of -1 for both.
 */
package app.header;

public class HeaderLimits implements Cloneable {

	public static final HeaderLimits UNSET = new HeaderLimits(-1, -1);

	public final int maxLineLength;

	public final int maxHeaderCount;

	public HeaderLimits(final int maxLineLength, final int maxHeaderCount) {
		this.maxLineLength = maxLineLength;
		this.maxHeaderCount = maxHeaderCount;
	}

	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Cloneable is implemented, so Object.clone succeeds and copies both int fields.
		return (HeaderLimits) super.clone();
	}

	@Override
	public String toString() {
		return "[maxLineLength=" + maxLineLength + ", maxHeaderCount=" + maxHeaderCount + "]";
	}

}
