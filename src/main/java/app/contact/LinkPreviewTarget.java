/*
 * Glide target that puts a loaded link preview bitmap into the row's icon and makes the icon
 * visible, or hides the icon when the load fails.
 */
package app.contact;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

import timber.log.Timber;

/**
 * Custom Glide target for link preview images.
 * Sets the bitmap on the ImageView when loaded, hides on failure.
 */
public final class LinkPreviewTarget extends ImageViewTarget<Bitmap> {

    public final SharedMediaViewHolder holder;

    public LinkPreviewTarget(SharedMediaViewHolder holder, ImageView view) {
        super(view);
        this.holder = holder;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // With no super call, the error drawable passed in is never shown; hiding the icon takes
        // its place.
        holder.binding.itemIcon.setVisibility(View.GONE);
        Timber.Forest.i("showing link preview : load failed");
    }

    @Override
    public void setResource(Bitmap resource) {
        holder.binding.itemIcon.setVisibility(View.VISIBLE);
        Timber.Forest.i("showing link preview : resouce set");
        holder.binding.itemIcon.setImageBitmap(resource);
    }
}
