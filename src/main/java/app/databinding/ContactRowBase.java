/*
 * Abstract base for a contact row binding. It holds four views as final public fields and keeps
 * the current CallLogItem and ContactActions, which subclasses set through the abstract setItem
 * and setListener. ContactRowBinding2 in this package reads the item when it binds and when a
 * click arrives, and reads the listener only when a click arrives.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import calllog.CallLogItem;
import calllog.ContactActions;

import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public abstract class ContactRowBase extends ViewDataBinding {
  public final ImageView avatar;

  public final RoundedImageView thumbnail;

  public final TextView nameLabel;

  public final TextView subtitleLabel;

  public CallLogItem mItem;

  public ContactActions mListener;

  public ContactRowBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, RoundedImageView thumbnail, TextView nameLabel, TextView subtitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.thumbnail = thumbnail;
    this.nameLabel = nameLabel;
    this.subtitleLabel = subtitleLabel;
  }

  public abstract void setItem(CallLogItem item);

  public abstract void setListener(ContactActions listener);
}
