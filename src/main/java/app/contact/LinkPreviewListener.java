/*
 * Glide request listener that shows the link row's icon when the preview bitmap is ready and hides
 * it when loading fails, logging each outcome.
 */
package app.contact;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import timber.log.Timber;

/**
 * Listener for link preview image loading.
 */
public final class LinkPreviewListener implements RequestListener<Bitmap> {

    public final SharedMediaViewHolder holder;

    public LinkPreviewListener(SharedMediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        holder.binding.itemIcon.setVisibility(View.GONE);
        Timber.Forest.i("showing link preview : failed");
        // Returning false lets Glide still deliver the failure to the target, so
        // LinkPreviewTarget.onLoadFailed also runs.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        holder.binding.itemIcon.setVisibility(View.VISIBLE);
        Timber.Forest.i("showing link preview : ready");
        // Returning false lets Glide still hand the bitmap to the target, which sets it on the
        // icon.
        return false;
    }
}
