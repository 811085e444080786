package app.media;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.facebook.shimmer.ShimmerFrameLayout;

import com.bumptech.glide.request.target.Target;

/**
 * On both failure and success, this stops the shimmer, hides the placeholder and makes errorView
 * visible. Returning false leaves normal Glide handling in place.
 */
public class ShimmerImageRequestListener implements RequestListener {
  public final ShimmerFrameLayout shimmerLayout;
  public final ImageView placeholderView;
  public final ImageView errorView;

  // Constructor to set the ImageView, ShimmerLayout, and placeholderView to hide once the image loads
  public ShimmerImageRequestListener(ImageView errorView, ShimmerFrameLayout shimmerLayout, ImageView placeholderView) {
    this.errorView = errorView;
    this.shimmerLayout = shimmerLayout;
    this.placeholderView = placeholderView;
  }

  @Override
  public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
    errorView.setVisibility(View.VISIBLE);
    shimmerLayout.setVisibility(View.GONE);
    placeholderView.setVisibility(View.GONE);  // Hide placeholder on error
    return false;  // Allow Glide to propagate the error further
  }

  @Override
  public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
    // The cast runs first, so a non-Bitmap resource throws before any visibility changes.
    Bitmap bitmap = (Bitmap) resource;
    errorView.setVisibility(View.VISIBLE);
    shimmerLayout.setVisibility(View.GONE);
    placeholderView.setVisibility(View.GONE);  // Hide placeholder when image is ready
    return false;  // Allow Glide to set the resource into the target
  }
}
