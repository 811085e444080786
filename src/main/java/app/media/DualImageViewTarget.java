package app.media;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import resource.ImageResource;

import target.DrawableViewTarget;

import transition.ResourceTransition;

/**
 * Loads into the primary view, shows the placeholder while loading, and puts the finished resource
 * into a separate imageView.
 */
public class DualImageViewTarget extends DrawableViewTarget {
  public final ImageView placeholderView;
  public final ImageView imageView;

  public DualImageViewTarget(ImageView primaryView, ImageView placeholderView, ImageView imageView) {
    super(primaryView);
    this.placeholderView = placeholderView;
    this.imageView = imageView;
  }

  @Override
  public void onResourceReady(Object resource, ResourceTransition transition) {
    super.onResourceReady((ImageResource) resource, transition);
    // The placeholder is hidden only after the superclass has handled the resource.
    placeholderView.setVisibility(View.GONE);
  }

  @Override
  public void onLoadStarted(Drawable result) {
    setResourceInternal(null);
    ((ImageView) view).setImageDrawable(result);
    // The loading drawable goes to the primary view. imageView is not touched until setResource.
    placeholderView.setVisibility(View.VISIBLE);  // Show placeholder when loading starts
  }

  @Override
  public void setResource(Object resource) {
    // A resource that is not an ImageResource throws ClassCastException here, before imageView is
    // made visible.
    ImageResource gifDrawable = (ImageResource) resource;
    imageView.setVisibility(View.VISIBLE);
    imageView.setImageDrawable(gifDrawable);  // Display the loaded resource in the separate view
  }
}
