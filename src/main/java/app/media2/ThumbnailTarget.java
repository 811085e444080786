/*
 * Glide target bound to one ImageView that draws loaded bitmaps into a second view. The second
 * view is shown on success and hidden on failure.
 */
package app.media2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class ThumbnailTarget extends com.bumptech.glide.request.target.ImageViewTarget<Bitmap> {
    public final ImageView secondaryView;

    public ThumbnailTarget(LinkFragment.LinkAdapter linkAdapter, ImageView imageView, ImageView imageView2) {
        super(imageView);
        this.secondaryView = imageView2;
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        // super is not called, so no error drawable is set and only the second view's visibility
        // changes.
        this.secondaryView.setVisibility(View.GONE);
    }

    @Override
    public void setResource(Bitmap bitmap) {
        // The bitmap goes to the second view, not the view passed to super.
        this.secondaryView.setVisibility(View.VISIBLE);
        this.secondaryView.setImageBitmap(bitmap);
    }
}
