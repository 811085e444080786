package html.form;

import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;

public class HtmlParser {

    /**
     * parses the given markup with an empty base uri
     */
    public static Document parse(String html) {
        // Parser.parse makes a new tree builder and Parser on every call, so calls share no
        // parser state.
        Document doc = Parser.parse(html, "");
        return doc;
    }
}
