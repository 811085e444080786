/*
 * Abstract binding that holds an ImageView avatar and a RoundedImageView thumbnail, plus the
 * CallLogItem and ContactActions that subclasses store through the abstract setItem and
 * setListener.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import calllog.CallLogItem;
import calllog.ContactActions;

import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public abstract class ContactImageBase extends ViewDataBinding {
  public final ImageView avatar;

  public final RoundedImageView thumbnail;

  /**
   * The base class never reads this field; only subclass code that setItem feeds can give it a
   * value.
   */
  public CallLogItem mItem;

  public ContactActions mListener;

  public ContactImageBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, RoundedImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.thumbnail = thumbnail;
  }

  public abstract void setItem(CallLogItem item);

  public abstract void setListener(ContactActions listener);
}
