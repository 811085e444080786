/*
 * A Glide bitmap target bound to one view for sizing and request tracking, but showing the loaded
 * bitmap, or a red close icon on failure, in a second view.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.cybtel.app.R;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class FallbackImageTarget extends BitmapImageViewTarget {
  public final ImageView imageView;

  public FallbackImageTarget(ImageView mainImageView, ImageView imageView) {
    super(mainImageView);
    this.imageView = imageView;
  }

  @Override
  public void onLoadFailed(Drawable err) {
    imageView.setImageResource(R.drawable.ic_close_red_circle);
  }

  @Override
  public void setResource(Bitmap bitmap) {
    imageView.setImageBitmap(bitmap);
  }
}
