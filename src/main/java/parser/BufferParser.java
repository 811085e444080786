/*
 * Collects every chunk a DataEmitter delivers into one ByteBufferList. When the emitter ends, it
 * completes the returned future with that list, or with the error it ended on. Cancelling the
 * future closes the emitter. getEncoding returns null and getType reports ByteBufferList.
 */
package parser;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;

import java.lang.reflect.Type;

import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.DataCallback;

public class BufferParser implements ResponseParser<ByteBufferList> {
    @Override
    public String getEncoding() {
        return null;
    }

    @Override
    public Type getType() {
        return ByteBufferList.class;
    }

    @Override
    public Future<ByteBufferList> parse(final DataEmitter emitter) {
        // This single accumulator is shared by the data and end callbacks.
        final ByteBufferList bb = new ByteBufferList();
        final com.koushikdutta.async.future.SimpleFuture<ByteBufferList> future = new com.koushikdutta.async.future.SimpleFuture<ByteBufferList>() {
            @Override
            protected void cancelCleanup() {
                emitter.close();
            }
        };
        emitter.setDataCallback(new DataCallback() {
            @Override
            public void onDataAvailable(DataEmitter dataEmitter, ByteBufferList data) {
                // Moves all remaining bytes of each incoming chunk into the accumulator.
                data.get(bb, data.remaining());
            }
        });
        emitter.setEndCallback(new CompletedCallback() {
            @Override
            public void onCompleted(Exception exc) {
                // An end error completes the future with that error, and bytes gathered so far are
                // dropped.
                if (exc != null) {
                    future.setComplete(exc);
                    return;
                }
                try {
                    future.setComplete(bb);
                } catch (Exception exc2) {
                    future.setComplete(exc2);
                }
            }
        });
        return future;
    }
}
