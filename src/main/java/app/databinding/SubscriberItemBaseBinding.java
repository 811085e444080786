/*
 * Holds the view references of a subscriber list row and the bindable ContactListItem, and
 * declares setSubscriberItem for a subclass to implement. The constructor stores the eight views
 * as passed, so a subclass must supply them in parameter order. This class reads neither the item
 * nor the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.contacts.list.ContactListItem;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public abstract class SubscriberItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final RoundedImageView profileImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView unblockText;

  public final TextView statusText;

  @NonNull
  public final RoundedImageView subscriberIndicator;

  @Bindable
  public ContactListItem subscriberItem;

  /**
   * Four TextViews and two RoundedImageViews share types, so argument order alone decides which
   * text view becomes the name, number, unblock or status label.
   */
  public SubscriberItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemLayout, ImageView badgeIcon, RoundedImageView profileImage,
      TextView nameText, TextView numberText, TextView unblockText, TextView statusText,
      RoundedImageView subscriberIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.badgeIcon = badgeIcon;
    this.profileImage = profileImage;
    this.nameText = nameText;
    this.numberText = numberText;
    this.unblockText = unblockText;
    this.statusText = statusText;
    this.subscriberIndicator = subscriberIndicator;
  }

  public abstract void setSubscriberItem(@Nullable ContactListItem subscriberItem);
}
