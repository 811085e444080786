package parser;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.m_2;
import com.koushikdutta.async.DataEmitter;

import java.lang.reflect.Type;

import callback.DataReceiver;
import callback.EndCallback;

/**
 * Gathers every chunk the emitter delivers into one buffer and completes with that buffer when the
 * stream ends.
 */
public class BufferParser implements ResponseParser<m_2> {
    @Override
    public String getEncoding() {
        // Null means this parser declares no charset; the result stays raw bytes.
        return null;
    }

    @Override
    public Type getType() {
        return m_2.class;
    }

    @Override
    public Future<m_2> parse(final DataEmitter emitter) {
        final m_2 bb = new m_2();
        final com.koushikdutta.async.future.SimpleFuture<m_2> future = new com.koushikdutta.async.future.SimpleFuture<m_2>() {
            @Override
            public void e() {
                emitter.close();
            }
        };
        emitter.setDataCallback(new DataReceiver() {
            @Override
            public void onData(DataEmitter dataEmitter, m_2 data) {
                data.d(bb, data.c);
            }
        });
        emitter.setEndCallback(new EndCallback() {
            @Override
            public void onEnd(Exception exc) {
                // An error at end of stream fails the future, and the collected buffer is not
                // delivered.
                if (exc != null) {
                    future.p(exc);
                    return;
                }
                // A failure raised while completing is also routed to the failure path.
                try {
                    future.s(bb);
                } catch (Exception exc2) {
                    future.p(exc2);
                }
            }
        });
        return future;
    }
}
