/*
 * Contract for parsing one HeaderElement from a CharArrayBuffer at a ParserCursor.
 */
package http2;

import org.apache.http.util.CharArrayBuffer;

import org.apache.http.message.ParserCursor;

import http.message.HeaderElement;

public interface ElementParser {

	HeaderElement parse(CharArrayBuffer buffer, ParserCursor cursor);
	
}
