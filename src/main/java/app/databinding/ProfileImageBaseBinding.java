/*
 * Abstract binding base that holds one rounded profile image view, stored once by the constructor
 * from the views the subclass mapped.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public abstract class ProfileImageBaseBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView profileImage;

  public ProfileImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView profileImage, ImageView userPresence) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
  }
}
