/*
 * Glide target that puts a loaded bitmap into the given ImageView; the adapter uses it for a
 * package group's footer image.
 */
package app.packages;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget {

    public final ImageView imageView;

    public ImageBitmapTarget(PackagesAdapter.PackageListViewHolder holder, ImageView imageView) {
        this.imageView = imageView;

    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        // The cast holds because the adapter requests this load with asBitmap.
        Bitmap bitmap = (Bitmap) resource;

        imageView.setImageBitmap(bitmap);


    }
}
