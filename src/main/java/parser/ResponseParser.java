package parser;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.DataEmitter;

import java.lang.reflect.Type;

/**
 * Contract that turns a DataEmitter's stream into a Future of T, and also reports an encoding name
 * and the result type.
 */
public interface ResponseParser<T> {
    Future<T> parse(DataEmitter emitter);

    String getEncoding();

    Type getType();
}
