package app.media;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads into the primary view, shows the placeholder while loading, and puts the finished resource
 * into a separate imageView.
 */
public class DualImageViewTarget extends ImageViewTarget<GifDrawable> {
  public final ImageView placeholderView;
  public final ImageView imageView;

  public DualImageViewTarget(ImageView primaryView, ImageView placeholderView, ImageView imageView) {
    super(primaryView);
    this.placeholderView = placeholderView;
    this.imageView = imageView;
  }

  @Override
  public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
    super.onResourceReady(resource, transition);
    // The placeholder is hidden only after the superclass has handled the resource.
    placeholderView.setVisibility(View.GONE);
  }

  @Override
  public void onLoadStarted(Drawable result) {
    // Clears the old resource and puts the loading drawable in the primary view. imageView is not
    // touched until setResource.
    super.onLoadStarted(result);
    placeholderView.setVisibility(View.VISIBLE);  // Show placeholder when loading starts
  }

  @Override
  public void setResource(GifDrawable gifDrawable) {
    imageView.setVisibility(View.VISIBLE);
    imageView.setImageDrawable(gifDrawable);  // Display the loaded resource in the separate view
  }
}
