package app.chat.bubble;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/** Shows a link preview's picture in the bubble once it is loaded. */
public final class LinkPreviewImageTarget extends BitmapImageViewTarget {
    public final TextMessageViewHolder holder;
    public final View container;

    public LinkPreviewImageTarget(TextMessageViewHolder holder, View container, ImageView imageView) {
        super(imageView);
        this.holder = holder;
        this.container = container;
    }

    @Override
    protected void setResource(Bitmap resource) {
        super.setResource(resource);
        if (resource != null) {
            container.setVisibility(View.VISIBLE);
        }
    }
}
