/*
 * Holds the nine view references of a contact or chat list item together with the bindable
 * ChatListItem. It declares setContactItem for a subclass to implement. The constructor stores
 * each view as passed, so the subclass must supply them in parameter order. Nothing here reads
 * contactItem or touches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chatui.ChatListItem;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public abstract class ContactItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final RoundedImageView profileImage;

  @NonNull
  public final ImageView onlineIndicator;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView unreadCountText;

  @Bindable
  public ChatListItem contactItem;

  /**
   * Four TextViews and two ImageViews share types, so only the argument order keeps them apart.
   */
  public ContactItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView statusIcon, RoundedImageView profileImage,
      ImageView onlineIndicator, ConstraintLayout contentLayout, TextView nameText,
      TextView numberText, TextView timeText, TextView unreadCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.statusIcon = statusIcon;
    this.profileImage = profileImage;
    this.onlineIndicator = onlineIndicator;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.numberText = numberText;
    this.timeText = timeText;
    this.unreadCountText = unreadCountText;
  }

  public abstract void setContactItem(@Nullable ChatListItem contactItem);
}
