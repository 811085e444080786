package html.form;

import java.io.StringReader;

import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;
import org.jsoup.parser.TreeBuilder;
import org.jsoup.parser.b_2;

public class HtmlParser {

    /**
     * parses the given markup with an empty base uri
     */
    public static Document parse(String html) {
        // A new builder and Parser are made on every call, so calls share no parser state.
        TreeBuilder p = new b_2();
        Document doc = p.parse(new StringReader(html), "", new Parser(p));
        return doc;
    }
}
