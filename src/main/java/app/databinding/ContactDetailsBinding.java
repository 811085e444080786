/*
 * Declares the view fields of the contact details screen binding: profile image, name, presence
 * row, number list, notification switches, and block, spam and invite texts. A subclass builds the
 * array of views and passes each view to the constructor, which stores a subset of them as public
 * final fields. Screens then read those fields directly after inflation. The class holds no data
 * variables and binds nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.customview.NonScrollListView;

public abstract class ContactDetailsBinding extends ViewDataBinding {
  
  public final ImageView profileImage;
  
  public final TextView nameText;
  
  public final LinearLayout presenceLayout;
  
  public final TextView lastPresenceText;
  
  public final NonScrollListView numberList;
  
  public final ImageView presenceIcon;
  
  public final LinearLayout inviteLayout;
  
  public final SwitchCompat chatNotificationSwitch;
  
  public final SwitchCompat notificationSwitch;
  
  public final TextView blockText;
  
  public final TextView spamText;
  
  public final TextView inviteText;
  
  /**
   * Takes every view of the layout in a fixed parameter order, and a subclass must pass them in
   * exactly that order. Many parameters share a type, so a swap still compiles but puts the wrong
   * view in a field.
   */
  public ContactDetailsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout blockAndSpamLayout, LinearLayout chatNotificationLayout, TextView customNotificationText, LinearLayout groupInCommonLayout, TextView importantMessageCount, LinearLayout importantMessageLayout, CardView inviteCard, ImageView profileImage, TextView nameText, LinearLayout presenceLayout, TextView lastPresenceText, TextView noSharedMediaText, LinearLayout noStoragePermissionLayout, LinearLayout notificationLayout, NonScrollListView numberList, ImageView presenceIcon, LinearLayout inviteLayout, RecyclerView sharedMediaList, SwitchCompat chatNotificationSwitch, SwitchCompat notificationSwitch, TextView sharedMediaText, LinearLayout sharedMediaPreviewLayout, CardView subscriberBottomCard, CardView subscriberItemCard, TextView blockText, TextView spamText, TextView inviteLabel, TextView inviteText, TextView spamLabel) {
    // localFieldCount is how many observable fields the base class tracks; the subclass shown
    // passes 0.
    super(bindingComponent, root, localFieldCount);
    this.profileImage = profileImage;
    this.nameText = nameText;
    this.presenceLayout = presenceLayout;
    this.lastPresenceText = lastPresenceText;
    this.numberList = numberList;
    this.presenceIcon = presenceIcon;
    this.inviteLayout = inviteLayout;
    this.chatNotificationSwitch = chatNotificationSwitch;
    this.notificationSwitch = notificationSwitch;
    this.blockText = blockText;
    this.spamText = spamText;
    this.inviteText = inviteText;
  }
}
