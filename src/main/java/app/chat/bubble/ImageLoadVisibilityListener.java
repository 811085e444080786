/*
 * Glide request listener that hides an image view when its load fails and shows the view once a
 * resource is ready. A view that cannot load is set to GONE, so it takes no space in the layout.
 */
package app.chat.bubble;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public class ImageLoadVisibilityListener implements RequestListener {

    public final ImageView imageView;

    public ImageLoadVisibilityListener(TextMessageViewHolder textMessageViewHolder, ImageView avatar) {
        this.imageView = avatar;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        imageView.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its usual handling, such as applying the error
        // drawable or the loaded resource to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        imageView.setVisibility(View.VISIBLE);
        return false;
    }
}
