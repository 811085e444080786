/*
 * Decodes a response as text. BufferParser collects all the bytes, and CreateUserCallback in its
 * ThenCallback role converts them using the emitter's charset name. getEncoding returns null and
 * getType reports String.
 */
package parser;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.DataEmitter;

import java.lang.reflect.Type;

public class StringParser implements ResponseParser<String> {
    @Override
    public String getEncoding() {
        return null;
    }

    @Override
    public Type getType() {
        return String.class;
    }

    @Override
    public Future<String> parse(DataEmitter emitter) {
        // The charset name is read before parsing starts and may be null.
        String charset = emitter.charset();
        return ((com.koushikdutta.async.future.SimpleFuture) new BufferParser().parse(emitter)).thenConvert(new CreateUserCallback(this, charset));
    }
}
