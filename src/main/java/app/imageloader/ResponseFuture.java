package app.imageloader;

import com.koushikdutta.async.future.n_2;

/**
 * The future that AssetUriLoader and ContentUriLoader complete with a stream or an error.
 */
public final class ResponseFuture extends n_2<com.koushikdutta.async.n_2> {
}
