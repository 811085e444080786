/*
 * Holds the views of a group member row, an avatar, a container and title and subtitle texts,
 * together with the item they show. Subclasses map the views, and setGroup is their hook for
 * storing a new item and scheduling a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public abstract class GroupMemberRowBaseBinding extends ViewDataBinding  {

  /**
   * Read by the subclass during its binding pass; it starts out null.
   */
  public com.elvalio.itelmobiledialer.chat.group.AdapterGroupMemberItem group;

  public final RoundedImageView avatar;

  public final LinearLayout container;

  public final TextView subtitleText;

  public final TextView titleText;

  public GroupMemberRowBaseBinding(Object component, View root, int localFieldCount,
      RoundedImageView avatar, ImageView removeRow, LinearLayout container, TextView titleText,
      TextView subtitleText) {
    super(component, root, localFieldCount);
    this.avatar = avatar;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setGroup(com.elvalio.itelmobiledialer.chat.group.AdapterGroupMemberItem item);
}
