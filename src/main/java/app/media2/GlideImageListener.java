/*
 * Glide request listener that makes one ImageView's visibility follow the load outcome: hidden on
 * failure, shown when a resource arrives.
 */
package app.media2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

public class GlideImageListener implements RequestListener {
    public final ImageView imageView;

    public GlideImageListener(LinkFragment.LinkAdapter linkAdapter, ImageView imageView2) {
        this.imageView = imageView2;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object obj, com.bumptech.glide.request.target.Target target, boolean z) {
        this.imageView.setVisibility(View.GONE);
        // Returning false lets Glide continue its default handling, so the target still receives
        // the failure.
        return false;
    }

    @Override
    public boolean onResourceReady(Object obj, Object obj2, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean z) {
        Bitmap bitmap = (Bitmap) obj;
        this.imageView.setVisibility(View.VISIBLE);
        // Returning false again leaves delivery of the bitmap to the target; this listener changes
        // only visibility.
        return false;
    }
}
