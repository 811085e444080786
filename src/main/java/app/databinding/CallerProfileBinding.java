/*
 * Shows one ChatListItem, held in the contact field, across eleven bound views, plus a profile
 * image and a divider. setContact stores the item, marks bit 0x1 and schedules a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears these bits; if either is set, it
 * reads the item's fields once and writes them to the views. hasPendingBindings only reports
 * whether a bit is still set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;

import app.chatui.ChatListItem;

/**
 * Binds a ChatListItem to a contact row. Texts go through TextViewBindingAdapter.setText, and visibilities and image
 * resources come straight from the item's int fields.
 */
public class CallerProfileBinding extends ContactDetailBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    // Only the profile image and the divider are found by id, in slots 11 and 12; slots 0 to 10
    // are found by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivProfileImage, 11);
    sViewsWithIds.put(R.id.divider, 12);
  }

  public CallerProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }
  private CallerProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (android.view.View) bindings[12]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[9]
        , (com.elvalio.itelmobiledialer.customview.RoundedImageView) bindings[11]
        , (android.widget.ImageView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    // These eleven views are the tagged slots 0 to 10, cleared after mapping; executeBindings
    // writes to every one of them except contentLayout.
    this.photo.setTag(null);
    this.card.setTag(null);
    this.statusIcon.setTag(null);
    this.callIcon.setTag(null);
    this.badge.setTag(null);
    this.contentLayout.setTag(null);
    this.nameText.setTag(null);
    this.messageText.setTag(null);
    this.numberText.setTag(null);
    this.countText.setTag(null);
    this.timeText.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // The flags are copied and zeroed under the lock, so a setContact that arrives while views are
    // being written sets a fresh bit and causes another pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    ChatListItem contact = this.contact;
    // When contact is null these defaults stay: every text becomes null, and every int becomes 0,
    // which is View.VISIBLE for the visibility calls.
    java.lang.String contactContactName = null;
    int contactShowSeenIndicator = 0;
    java.lang.String contactRecentMessageTime = null;
    int contactIsGroup = 0;
    int contactIsOffline = 0;
    int contactIsSelected = 0;
    java.lang.String contactUnseenMessageCount = null;
    int contactShowGroupIndicator = 0;
    java.lang.String contactUserNumber = null;
    int contactIsTyping = 0;
    int contactShowPresenceIcon = 0;
    int contactIsOnline = 0;
    java.lang.String contactRecentMessage = null;

    // The mask 0x3 covers both the contact bit and the invalidateAll bit, so either one causes a
    // full rebind; with neither set, nothing is read or written.
    if ((dirtyFlags & 0x3L) != 0) {
        if (contact != null) {
            // The local names do not match the fields they read; for example, contactIsGroup holds
            // statusVisibility and contactIsOnline holds presenceDrawable, so go by the right-hand
            // sides.
            contactShowSeenIndicator = contact.showSeenIndicator;
            contactContactName = contact.name;
            contactIsGroup = contact.statusVisibility;
            contactUserNumber = contact.numberOrGroupId;
            contactRecentMessageTime = contact.date;
            contactIsOffline = contact.isOffline;
            contactShowGroupIndicator = contact.showGroupIndicator;
            contactIsSelected = contact.isSelected;
            contactIsOnline = contact.presenceDrawable;
            contactRecentMessage = contact.lastMessage;
            contactShowPresenceIcon = contact.showPresenceIcon;
            contactIsTyping = contact.callVisibility;
            contactUnseenMessageCount = contact.unseenMessageCount;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The fields drive the views as follows: isSelected sets photo visibility and
        // showSeenIndicator the card. statusVisibility and presenceDrawable set the status icon,
        // showPresenceIcon and callVisibility the call icon, and showGroupIndicator the badge.
        this.photo.setVisibility(contactIsSelected);
        this.card.setVisibility(contactShowSeenIndicator);
        this.statusIcon.setVisibility(contactIsGroup);
        this.statusIcon.setImageResource(contactIsOnline);
        this.callIcon.setImageResource(contactShowPresenceIcon);
        this.callIcon.setVisibility(contactIsTyping);
        this.badge.setVisibility(contactShowGroupIndicator);
        // The texts come from these fields: name for nameText, lastMessage for messageText,
        // numberOrGroupId for numberText, unseenMessageCount for countText, and date for timeText,
        // whose visibility comes from isOffline.
        TextViewBindingAdapter.setText(this.nameText, contactContactName);
        TextViewBindingAdapter.setText(this.messageText, contactRecentMessage);
        TextViewBindingAdapter.setText(this.numberText, contactUserNumber);
        TextViewBindingAdapter.setText(this.countText, contactUnseenMessageCount);
        TextViewBindingAdapter.setText(this.timeText, contactRecentMessageTime);
        this.timeText.setVisibility(contactIsOffline);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns 0x2 rather than ORing it in; losing a set 0x1 bit changes nothing, since
        // either bit triggers the same full rebind.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setContact(@Nullable ChatListItem contact) {
    // Example: if no pass has run since construction, the flags read 0x2. setContact makes them
    // 0x3, and the next executeBindings finds 0x3 & 0x3 non-zero, binds the item and leaves the
    // flags at 0.
    this.contact = contact;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contact
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids are generated for this layout; its typed setters do the binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change is ours to handle.
        return false;
    }
}
