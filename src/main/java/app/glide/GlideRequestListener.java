/*
 * Glide request listener that, on both failure and success, reads the listener and target from the
 * GlideTaskParams it was built with, requires the listener to be non-null, and returns false so
 * that Glide goes on with its own handling of the target.
 */
package app.glide;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elvalio.itelmobiledialer.chat.tenor.tools.params.GlideTaskParams;

import java.util.Objects;

public class GlideRequestListener implements RequestListener {
    public final GlideTaskParams params;

    public GlideRequestListener(GlideTaskParams glideTaskParams) {
        this.params = glideTaskParams;
    }

    @Override
    public boolean onLoadFailed(
            final GlideException e,
            final Object model,
            final Target target,
            final boolean isFirstResource
    ) {
        ui.image.ImageHolder listener = params.getListener();
        params.getTarget();
        // A null listener throws NullPointerException here instead of returning.
        Objects.requireNonNull(listener);
        return false;
    }

    @Override
    public boolean onResourceReady(
            final Object resource,
            final Object model,
            final Target target,
            final DataSource source,
            final boolean isFirstResource
    ) {
        ui.image.ImageHolder listener = params.getListener();

        params.getTarget();
        Objects.requireNonNull(listener);
        // Returning false leaves the resource for Glide to set on the target as usual.
        return false;
    }
}
