/*
 * A named form entry that may be a file, exposing its value, key and stream.
 */
package html.form;

import java.io.InputStream;

public interface FormPart {

    String getName();

    boolean isFile();

    String value();

    String key();

    InputStream inputStream();
}
