/*
 * Binds a contact's number options panel, using a ContactNumber as the primary item and a
 * ContactActions as the secondary item. The primary item supplies the title and the visibility of
 * several icons. Each clickable view gets a PositionClickListener carrying a fixed id from 1 to 7.
 * Every tap returns to onItemClick, which switches on that id to start an audio, video or paid
 * call, open a chat, or send an SMS; with either item unset, the switch case does nothing. Setters
 * record which item changed in dirtyFlags and request a rebind, and executeBindings reads and
 * clears the flags, then updates only the parts those bits cover.
 */
package app.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import app.chat.model.CallLauncher;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.CallHelper;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.contact.ContactActions;
import app.contact.ContactNumber;

import ui.listener.PositionClickListener;

import androidx.databinding.adapters.TextViewBindingAdapter;

import timber.log.Timber;

public class ContactOptionsBinding extends BaseOptionPanelBinding implements PositionClickListener.ItemClickCallback {
  
  /**
   * Slots 1 to 8 are filled by mapBindings from the views' binding tags; only these two views are
   * looked up by id. The count of 11 passed to mapBindings covers the top slot, 10.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public final ImageView callIcon;
  
  /**
   * Listener objects are created once in the constructor and attached to views only on a full
   * rebind.
   */
  public final View.OnClickListener sendImListener;
  
  public final View.OnClickListener contactActionListener;
  
  public final View.OnClickListener audioCallListener;
  
  public final View.OnClickListener videoCallListener;
  
  public final View.OnClickListener removeListener;
  
  public final View.OnClickListener paidCallListener;
  
  public final View.OnClickListener paidIconListener;
  /**
   * Bit 0x2 is set when the secondary item changes. The field starts with every bit set until the
   * constructor's invalidateAll replaces it with 4.
   */
  public long dirtyFlags = -1L;
  
  static {
    VIEW_IDS.put(R.id.callOptionView, 9);
    VIEW_IDS.put(R.id.paidOptions, 10);
  }
  
  public ContactOptionsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
  }
  
  private ContactOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout)bindings[9], (ImageView)bindings[2], (ImageView)bindings[4], (ImageView)bindings[5], (ImageView)bindings[7], (ImageView)bindings[6], (ImageView)bindings[3], (LinearLayout)bindings[10], (TextView)bindings[1]);
    // The binding tags that mapBindings read to place these views are cleared once the views are
    // stored.
    imageOne.setTag(null);
    imageSix.setTag(null);
    imageTwo.setTag(null);
    imageThree.setTag(null);
    imageFive.setTag(null);
    imageFour.setTag(null);
    ((LinearLayout)bindings[0]).setTag(null);
    // callIcon is kept here, not in the parent; it receives the listener with id 7 on a full
    // rebind.
    callIcon = (ImageView)bindings[8];
    callIcon.setTag(null);
    titleText.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // The second argument is the id that onItemClick switches on: 1 audio call, 2 video call, 3
    // chat, 4 toast, 5 and 7 SMS, 6 paid call.
    sendImListener = new PositionClickListener(this, 3);
    contactActionListener = new PositionClickListener(this, 4);
    audioCallListener = new PositionClickListener(this, 1);
    videoCallListener = new PositionClickListener(this, 2);
    removeListener = new PositionClickListener(this, 5);
    paidCallListener = new PositionClickListener(this, 6);
    paidIconListener = new PositionClickListener(this, 7);
    // Sets flag 0x4, so the first pass both attaches the listeners and binds the item.
    invalidateAll();
  }

  // Dispatches a click by the id the listener was created with.
  @Override
  public final void onItemClick(int sourceId, View view) {
    ContactNumber contactNumber;
    ContactActions contactActions;
    String str;
    switch (sourceId) {
    case 1:
      // Reading the items into locals once per click means the null check and the later use see
      // the same objects, even if a setter runs in between.
      contactNumber = primaryItem;
      contactActions = secondaryItem;
      // Both items must be set, although the call cases read only the number; if either is null,
      // the tap is ignored.
      if (contactActions != null && contactNumber != null) {
        // Audio call, video call and chat use label. Paid call and the two sendSms cases use
        // number.
        str = contactNumber.label;
        Timber.i("makeAudioCall number " + str);
        // The clicked view's context is the screen's Activity; the call helpers need one.
        CallHelper.makeAudioCall((Activity) view.getContext(), str);
      } 
      break;
    case 2:
      contactNumber = primaryItem;
      contactActions = secondaryItem;
      if (contactActions != null && contactNumber != null) {
        str = contactNumber.label;
        Timber.i("makeVideoCall number " + str);
        CallHelper.makeVideoCall((Activity) view.getContext(), str);
      } 
      break;
    case 3:
      contactNumber = primaryItem;
      contactActions = secondaryItem;
      if (contactActions != null && contactNumber != null) {
        str = contactNumber.label;
        Timber.i("sendIM number " + str);
        // The chat target is the label passed through PhoneNumberFormatter, whereas the call cases
        // pass the label as it is.
        CallLauncher.openChat(view.getContext(), PhoneNumberFormatter.format(str), false, false, false, false);
      } 
      break;
    case 4:
      contactNumber = primaryItem;
      contactActions = secondaryItem;
      if (contactActions != null && contactNumber != null) {
        ToastUtil.show("WIP");
      } 
      break;
    case 5:
      contactNumber = primaryItem;
      contactActions = secondaryItem;
      if (contactActions != null && contactNumber != null) {
        str = contactNumber.number;
        // Uses the actions object to send an SMS to the raw number field.
        contactActions.sendSms(str);
      } 
      break;
    case 6:
      contactNumber = primaryItem;
      contactActions = secondaryItem;
      if (contactActions != null && contactNumber != null) {
        str = contactNumber.number;
        Timber.i("makePaidCall number " + str);
        CallHelper.makePaidCall((Activity) view.getContext(), str);
      } 
      break;
    case 7:
      contactNumber = primaryItem;
      contactActions = secondaryItem;
      if (contactActions != null && contactNumber != null) {
        str = contactNumber.number;
        // Id 7, attached to callIcon, does the same as id 5.
        contactActions.sendSms(str);
      } 
      break;
    default:
      break;
    } 
  }

  // Flag 0x1 marks a changed primary item, 0x4 a full rebind.
  @Override
  public void executeBindings() {
    long l;
    // Flags are copied and cleared under the lock, so bits that a setter sets during this pass
    // remain for the next one.
    synchronized (this) {
      l = dirtyFlags;
      dirtyFlags = 0L;
    } 
    ContactNumber contactNumber = primaryItem;
    // 0x5 keeps the primary-item bit and the full-rebind bit, so the item is rebound both when it
    // changes and after invalidateAll. The secondary-item bit 0x2 alone leaves every view
    // untouched, because that item is read only on click.
    long itemFlags = 0x5L & l;
    int type;
    int count;
    int status;
    String str;
    if (itemFlags != 0L && contactNumber != null) {
      type = contactNumber.type;
      count = contactNumber.count;
      status = contactNumber.status;
      str = contactNumber.number;
    } else {
      // Example: after invalidateAll with no item set, l is 4 and itemFlags is 4. This branch
      // leaves type, count and status at 0, which equals View.VISIBLE, so those icons show and the
      // title is set to null.
      str = null;
      type = 0;
      count = 0;
      status = 0;
    } 
    // The listeners are fixed objects, so they are attached only on a full rebind and not on each
    // item change.
    if ((l & 0x4L) != 0L) {
      imageOne.setOnClickListener(audioCallListener);
      imageSix.setOnClickListener(sendImListener);
      imageTwo.setOnClickListener(contactActionListener);
      imageThree.setOnClickListener(paidCallListener);
      imageFive.setOnClickListener(removeListener);
      imageFour.setOnClickListener(videoCallListener);
      callIcon.setOnClickListener(paidIconListener);
    } 
    if (itemFlags != 0L) {
      // type, count and status go straight into setVisibility as View visibility values. imageTwo
      // and imageFive are not touched, so they keep the visibility the layout gave them.
      imageOne.setVisibility(type);
      imageSix.setVisibility(count);
      imageThree.setVisibility(View.VISIBLE);
      imageFour.setVisibility(status);
      // TextViewBindingAdapter.setText skips the update when the new text equals the current text.
      TextViewBindingAdapter.setText(titleText, str);
    } 
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      } 
      return false;
    } 
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 4 is the full-rebind bit. It replaces any pending 0x1, which the 0x5 mask in
      // executeBindings covers anyway.
      dirtyFlags = 4L;
    } 
    requestRebind();
  }

  @Override
  public void setSecondaryItem(ContactActions contactActions) {
    this.secondaryItem = contactActions;
    synchronized (this) {
      // OR keeps the bits from other setters that have not been bound yet.
      dirtyFlags |= 0x2L;
    } 
    // Notifies property-change callbacks of id 4 before the rebind is requested.
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public void setPrimaryItem(ContactNumber contactNumber) {
    this.primaryItem = contactNumber;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(6);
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
