/*
 * Binds one call-log row. setItem and setListener store their values and raise dirty bits, and
 * requestRebind schedules executeBindings. That pass copies fields of the CallLogItem into the
 * row's texts, visibilities and type icon, and on any pass after invalidateAll it also attaches
 * six click listeners. Each listener carries a source id that _internalCallbackOnClick switches
 * on, calling one action of the listener, read as a CallLogAdapter.ItemActions, with the item or
 * its number. Every read and write of the dirty flags goes through synchronized(this).
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import callback.OnClickListener;

import calllog.CallLogAdapter;
import calllog.CallLogItem;
import calllog.ContactActions;

import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public class ContactRowBinding2 extends ContactRowBase implements OnClickListener.Listener {
  // bit 0: item, bit 1: listener, bit 2: click listeners still to be attached
  public long dirtyFlags = -1;
  // views
  public final LinearLayout rowLayout;
  /**
   * dateText and dateLabel both show item.dateString; dateText's visibility follows
   * item.checkVisibility.
   */
  public final TextView dateText;
  public final ImageView videoButton;
  /**
   * Its visibility follows item.secondaryVisibility, and a tap on it reaches the listener's call
   * action.
   */
  public final ImageView callButton;
  public final ImageView copyButton;
  public final ImageView subtitleIcon;
  public final ImageView typeIcon;
  public final TextView dateLabel;
  public final TextView timeLabel;
  // listeners
  public final View.OnClickListener detailsClickListener;
  /**
   * Each listener is created once in the constructor and reused on every rebind. executeBindings
   * decides which view gets which: messageClickListener goes on the thumbnail and
   * contactClickListener goes on subtitleLabel.
   */
  public final View.OnClickListener messageClickListener;
  public final View.OnClickListener copyClickListener;
  public final View.OnClickListener contactClickListener;
  public final View.OnClickListener videoClickListener;
  public final View.OnClickListener callClickListener;

  public ContactRowBinding2(DataBindingComponent bindingComponent, View root) {
    // Thirteen slots and no id map, so none of them is looked up by resource id; the fixed indices
    // below depend on the layout's slot order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
  }
  private ContactRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 3, 2, 4 and 9 become the base class's avatar, thumbnail, nameLabel and subtitleLabel,
    // which the setTag(null) calls below reach through this.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (RoundedImageView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[9]
        );
    // Resets each mapped view's plain tag to null once mapBindings has found it.
    this.avatar.setTag(null);
    this.thumbnail.setTag(null);
    this.rowLayout = (LinearLayout) bindings[0];
    this.rowLayout.setTag(null);
    this.dateText = (TextView) bindings[1];
    this.dateText.setTag(null);
    this.videoButton = (ImageView) bindings[10];
    this.videoButton.setTag(null);
    this.callButton = (ImageView) bindings[11];
    this.callButton.setTag(null);
    this.copyButton = (ImageView) bindings[12];
    this.copyButton.setTag(null);
    this.subtitleIcon = (ImageView) bindings[5];
    this.subtitleIcon.setTag(null);
    this.typeIcon = (ImageView) bindings[6];
    this.typeIcon.setTag(null);
    this.dateLabel = (TextView) bindings[7];
    this.dateLabel.setTag(null);
    this.timeLabel = (TextView) bindings[8];
    this.timeLabel.setTag(null);
    this.nameLabel.setTag(null);
    this.subtitleLabel.setTag(null);
    // Stores this binding on the root view under the library's dataBinding tag key, where
    // DataBindingUtil.getBinding looks it up.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    detailsClickListener = new OnClickListener(this, 1);
    // The ids 1 to 6 given here are the sourceId cases of _internalCallbackOnClick: 1 details, 2
    // message, 3 contact, 4 video, 5 call and 6 copy.
    messageClickListener = new OnClickListener(this, 2);
    copyClickListener = new OnClickListener(this, 6);
    contactClickListener = new OnClickListener(this, 3);
    videoClickListener = new OnClickListener(this, 4);
    callClickListener = new OnClickListener(this, 5);
    // Runs only after every listener field is set, so the pass it schedules attaches non-null
    // listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the attach bit, yet executeBindings refreshes the item views too because the
        // item mask 0x5 includes it: 0x4 & 0x5 = 0x4, which is non-zero.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit counts, including the 0x2 from setListener, which no binding step uses; it stays
        // set until the next executeBindings clears it.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The locals start at the values used when the item is null: null texts, visibility 0
    // (View.VISIBLE) and icon resource 0.
    long dirtyFlags = 0;
    String itemDateString = null;
    int itemAvatarVisibility = 0;
    String itemTimeText = null;
    String itemDisplayName = null;
    int itemSubtitleVisibility = 0;
    int itemCheckVisibility = 0;
    int itemSecondaryVisibility = 0;
    int itemIndicatorVisibility = 0;
    int itemIconRes = 0;
    synchronized(this) {
      // Takes and clears the flags under the lock, then binds outside it. A setter that runs
      // during the pass sets a fresh bit and schedules another pass, so its change is not wiped
      // out.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read once, so a single pass binds one item even if setItem runs at the same time.
    final CallLogItem item = mItem;

    // Mask 0x5 means the item bit (0x1) or the attach bit (0x4). The listener bit 0x2 alone skips
    // this block, since the listener is read only when a click arrives.
    if ((dirtyFlags & 0x5L) != 0) {
        if (item != null) {
          // read item.timeText
          itemTimeText = item.timeText;
          // read item.dateString
          itemDateString = item.dateString;
          // read item.displayName
          itemDisplayName = item.displayName;
          // read item.subtitleVisibility
          itemSubtitleVisibility = item.subtitleVisibility;
          // read item.checkVisibility
          itemCheckVisibility = item.checkVisibility;
          // read item.secondaryVisibility
          itemSecondaryVisibility = item.secondaryVisibility;
          // read item.indicatorVisibility
          itemIndicatorVisibility = item.indicatorVisibility;
          // read item.iconRes
          itemIconRes = item.iconRes;
          // read item.avatarVisibility
          itemAvatarVisibility = item.avatarVisibility;
        }
    }

    // With a null item this block still runs and writes the defaults, so such a row shows empty
    // texts and visible views.
    if ((dirtyFlags & 0x5L) != 0) {
        avatar.setVisibility(itemAvatarVisibility);
        TextViewBindingAdapter.setText(dateText, itemDateString);
        dateText.setVisibility(itemCheckVisibility);
        callButton.setVisibility(itemSecondaryVisibility);
        subtitleIcon.setVisibility(itemIndicatorVisibility);
        typeIcon.setImageResource(itemIconRes);
        TextViewBindingAdapter.setText(dateLabel, itemDateString);
        TextViewBindingAdapter.setText(timeLabel, itemTimeText);
        TextViewBindingAdapter.setText(nameLabel, itemDisplayName);
        subtitleLabel.setVisibility(itemSubtitleVisibility);
    }
    // Only invalidateAll sets this bit, so setItem alone (0x1 & 0x4 = 0) does not reattach the
    // listeners.
    if ((dirtyFlags & 0x4L) != 0) {
        this.thumbnail.setOnClickListener(this.messageClickListener);
        this.rowLayout.setOnClickListener(this.detailsClickListener);
        this.videoButton.setOnClickListener(this.videoClickListener);
        this.callButton.setOnClickListener(this.callClickListener);
        this.copyButton.setOnClickListener(this.copyClickListener);
        this.subtitleLabel.setOnClickListener(this.contactClickListener);
    }
  }

  /**
   * Item and listener are read at click time, not bind time. A listener that is not a
   * CallLogAdapter.ItemActions makes the cast throw.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // item
    CallLogItem item = mItem;
    // listener
    ContactActions listener = mListener;
    // listener != null
    boolean itemListenerJavaLangObjectNull = false;
    // item != null
    boolean itemItemJavaLangObjectNull = false;

    // Case 1 passes the item to openDetails even when it is null. Cases 2 to 6 need both a
    // listener and an item, and they pass only item.number.
    switch(sourceId) {
      case 1: {
        itemListenerJavaLangObjectNull = (listener) != (null);
        if (itemListenerJavaLangObjectNull) {
          ((CallLogAdapter.ItemActions) listener).openDetails(item);
        }
        break;
      }
      case 2: {

        itemListenerJavaLangObjectNull = (listener) != (null);

        itemItemJavaLangObjectNull = (item) != (null);

        if (itemListenerJavaLangObjectNull) {

            if (itemItemJavaLangObjectNull) {
              // read item.number
              String itemNumber = item.number;
              ((CallLogAdapter.ItemActions) listener).sendMessage(itemNumber);
            }
        }
        break;
      }
      case 3: {

        itemListenerJavaLangObjectNull = (listener) != (null);

        itemItemJavaLangObjectNull = (item) != (null);

        if (itemListenerJavaLangObjectNull) {

            if (itemItemJavaLangObjectNull) {
              // read item.number
              String itemNumber$1 = item.number;
              ((CallLogAdapter.ItemActions) listener).addToContacts(itemNumber$1);
            }
        }
        break;
      }
      case 4: {

        itemListenerJavaLangObjectNull = (listener) != (null);

        itemItemJavaLangObjectNull = (item) != (null);

        if (itemListenerJavaLangObjectNull) {

            if (itemItemJavaLangObjectNull) {
              // read item.number
              String itemNumber$2 = item.number;
              ((CallLogAdapter.ItemActions) listener).videoCall(itemNumber$2);
            }
        }
        break;
      }
      case 5: {

        itemListenerJavaLangObjectNull = (listener) != (null);

        itemItemJavaLangObjectNull = (item) != (null);

        if (itemListenerJavaLangObjectNull) {

            if (itemItemJavaLangObjectNull) {
              // read item.number
              String itemNumber$3 = item.number;
              ((CallLogAdapter.ItemActions) listener).call(itemNumber$3);
            }
        }
        break;
      }
      case 6: {

        itemListenerJavaLangObjectNull = (listener) != (null);

        itemItemJavaLangObjectNull = (item) != (null);

        if (itemListenerJavaLangObjectNull) {

            if (itemItemJavaLangObjectNull) {
              // read item.number
              String itemNumber$4 = item.number;
              ((CallLogAdapter.ItemActions) listener).copyNumber(itemNumber$4);
            }
        }
        break;
      }
    }
  }

  @Override
  public void setItem(CallLogItem item) {
    // Stored before the bit is raised, so the pass that requestRebind schedules sees the new item.
    this.mItem = item;
    synchronized(this) {
        // OR rather than assign, so a pending 0x4 from invalidateAll survives: 0x4 | 0x1 = 0x5.
        dirtyFlags |= 0x1L;
    }
    // Tells callbacks registered on this binding that property 1 changed; the view update itself
    // comes from requestRebind.
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  public void setListener(ContactActions listener) {
    // Kept for _internalCallbackOnClick. The 0x2 bit set next updates no view, because
    // executeBindings tests only the masks 0x5 and 0x4.
    this.mListener = listener;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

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
