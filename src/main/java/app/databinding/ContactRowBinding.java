/*
 * Base binding for a contact row that keeps an action icon, an avatar image and the current
 * call-log item and listener. setItem and setListener are left abstract for subclasses; mItem and
 * mListener are public, so writing them directly skips whatever dirty bits those setters set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import calllog.CallLogItem;
import calllog.ContactActions;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public abstract class ContactRowBinding extends ViewDataBinding {
  public final ImageView actionIcon;

  public final RoundedImageView avatarImage;

  public CallLogItem mItem;

  public ContactActions mListener;

  public ContactRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionIcon, RoundedImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIcon = actionIcon;
    this.avatarImage = avatarImage;
  }

  public abstract void setItem(CallLogItem item);

  public abstract void setListener(ContactActions listener);
}
