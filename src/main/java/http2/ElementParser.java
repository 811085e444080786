package http2;

import org.apache.http.util.CharArrayBuffer;

import http.message.ParsedElement;

public interface ElementParser {

	/**
	 * Reads one element out of buffer, starting at the position cursor holds.
	 */
	ParsedElement parse(CharArrayBuffer buffer, BufferCursor cursor);
	
}
