/*
 * Base binding for a member row that keeps all five views passed in: a check icon, a profile
 * image, the root layout, and name and number text views. It binds no data of its own;
 * ContactPickRowBinding extends it and also leaves every value to the code that holds the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public abstract class MemberRowBinding extends ViewDataBinding {
  public final ImageView check;

  public final RoundedImageView ivProfileImage;

  public final RelativeLayout rootLayout;

  public final TextView tvName;

  public final TextView tvNumber;

  public MemberRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView check, RoundedImageView ivProfileImage, RelativeLayout rootLayout, TextView tvName,
      TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.ivProfileImage = ivProfileImage;
    this.rootLayout = rootLayout;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }
}
