/*
 * A SimpleFuture of DataEmitter that the asset and content loaders complete.
 */
package app.imageloader;

import com.koushikdutta.async.future.SimpleFuture;

public final class ResponseFuture extends SimpleFuture<com.koushikdutta.async.DataEmitter> {
}
