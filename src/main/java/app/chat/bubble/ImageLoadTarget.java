/*
 * Glide bitmap target bound to targetView that shows or hides a separate imageView: on success
 * that view becomes visible with the bitmap, on failure it is hidden.
 */
package app.chat.bubble;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class ImageLoadTarget extends BitmapImageViewTarget {
    public final ImageView imageView;

    public ImageLoadTarget(TextMessageViewHolder textMessageViewHolder, ImageView targetView, ImageView imageView) {
        super(targetView);
        this.imageView = imageView;
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        this.imageView.setVisibility(View.GONE);
    }

    @Override
    public void setResource(Bitmap bitmap) {
        this.imageView.setVisibility(View.VISIBLE);
        this.imageView.setImageBitmap(bitmap);
    }
}
