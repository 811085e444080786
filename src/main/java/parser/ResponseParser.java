package parser;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.n_2;

import java.lang.reflect.Type;

/**
 * Parser contract: parse produces a T from the emitter, and getType reports T.
 */
public interface ResponseParser<T> {
    Future<T> parse(n_2 emitter);

    String getEncoding();

    Type getType();
}
