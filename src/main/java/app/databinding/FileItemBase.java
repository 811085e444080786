/*
 * Abstract binding for a file row. It keeps the name and size text views and a RoundedImageView as
 * final public fields, and offers reset to blank all three.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public abstract class FileItemBase extends ViewDataBinding {
  public final TextView name;

  public final RoundedImageView profileImage;

  public final TextView size;

  public FileItemBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, RoundedImageView profileImage, TextView size) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.profileImage = profileImage;
    this.size = size;
  }

  /** Clears the row so that a recycled holder shows nothing of its previous item. */
  public void reset() {
    // Null text shows an empty field, and a null drawable removes the image the row showed before.
    name.setText(null);
    size.setText(null);
    profileImage.setImageDrawable(null);
  }
}
