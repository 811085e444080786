/*
 * Binds a call-log item and an action listener to a row of text, icons and seven clickable views.
 * Setting the item or the listener stores it in the base class fields, sets a dirty bit and asks
 * for a rebind. executeBindings copies the item's fields to the views only when the item bit or
 * the first-pass bit is set, and it attaches the click listeners only on the first pass. Each
 * click lands in _internalCallbackOnClick, which reads the current item and listener at click
 * time, so a row reused with a new item acts on the new one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.OnClickListener;
import calllog.CallLogAdapter;
import calllog.CallLogItem;
import calllog.ContactActions;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a CallLogItem to a row. Seven click listeners report a source id back to _internalCallbackOnClick,
 * which forwards the item's number to the listener.
 */
public class ChatItemBinding extends ContactRowBinding implements OnClickListener.Listener {

    public final LinearLayout rootLayout;
    /**
     * Shows the item's dateString; it is hidden together with divider by headerVisibility.
     */
    public final TextView titleText;
    /**
     * Its visibility comes from callVisibility, and a click places a call (source id 3).
     */
    public final ImageView avatarView;
    /**
     * Shares callVisibility with avatarView; a click opens the chat for the item's number (source
     * id 4).
     */
    public final ImageView callIcon;
    /**
     * Its visibility comes from secondaryVisibility, and a click starts a video call (source id
     * 5).
     */
    public final ImageView videoIcon;
    /**
     * Its visibility comes from chatVisibility, and a click copies the number (source id 6).
     */
    public final ImageView chatIcon;
    /**
     * Only its visibility is bound, from checkVisibility; a click adds the number to contacts
     * (source id 7).
     */
    public final TextView timeText;
    /**
     * Follows headerVisibility in the same way as titleText.
     */
    public final View divider;
    /**
     * Shows the item's displayName.
     */
    public final TextView subtitleText;
    /**
     * Shows the item's number.
     */
    public final TextView footerText;
    /**
     * Its image comes from the item's indicatorRes.
     */
    public final ImageView statusIcon;
    /**
     * Shows the item's timeText; the timeText field above it shows no text at all.
     */
    public final TextView dateText;
    public final TextView countText;
    /**
     * Each listener is created once in the constructor with a fixed source id and is attached in
     * executeBindings only while bit 2 is set.
     */
    public final View.OnClickListener chatClickListener;
    public final View.OnClickListener deleteClickListener;
    public final View.OnClickListener replyClickListener;
    public final View.OnClickListener forwardClickListener;
    public final View.OnClickListener infoClickListener;
    public final View.OnClickListener rootClickListener;
    public final View.OnClickListener menuClickListener;

    // bit 0: item changed, bit 1: listener changed, bit 2: click listeners not yet attached
    public long mDirtyFlags = -1L;

    /**
     * mapBindings fills 15 slots from the root; no include table or id table is passed, so the
     * slots come from the layout's binding tags.
     */
    public ChatItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15,
                null, null));
    }

    /**
     * Slots 6 and 3 go to the base class as actionIcon and avatarImage, and the rest are kept
     * here; each setTag(null) clears the tag the view carried for mapping.
     */
    private ChatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,
                (ImageView) bindings[6],
                (RoundedImageView) bindings[3]
                );
        this.actionIcon.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.avatarView = (ImageView) bindings[10];
        this.avatarView.setTag(null);
        this.callIcon = (ImageView) bindings[11];
        this.callIcon.setTag(null);
        this.videoIcon = (ImageView) bindings[12];
        this.videoIcon.setTag(null);
        this.chatIcon = (ImageView) bindings[13];
        this.chatIcon.setTag(null);
        this.timeText = (TextView) bindings[14];
        this.timeText.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.footerText = (TextView) bindings[5];
        this.footerText.setTag(null);
        this.statusIcon = (ImageView) bindings[7];
        this.statusIcon.setTag(null);
        this.dateText = (TextView) bindings[8];
        this.dateText.setTag(null);
        this.countText = (TextView) bindings[9];
        this.countText.setTag(null);

        // Source ids pair with the cases in _internalCallbackOnClick, not with the field names. For example,
        // chatClickListener (6) ends in copyNumber and infoClickListener (3) ends in call.
        this.chatClickListener = new OnClickListener(this, 6);
        this.deleteClickListener = new OnClickListener(this, 7);
        this.replyClickListener = new OnClickListener(this, 4);
        this.forwardClickListener = new OnClickListener(this, 5);
        this.infoClickListener = new OnClickListener(this, 3);
        this.rootClickListener = new OnClickListener(this, 1);
        this.menuClickListener = new OnClickListener(this, 2);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets bit 2, so the first executeBindings both binds the item views and attaches all
        // seven listeners.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including a first pass that has not run yet, means executeBindings still
        // has work to do.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 4 sets only bit 2, and the item mask 0x5 includes bit 2 (4 & 5 = 4), so
            // this alone rebinds the item views and reattaches the listeners.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Reached from each OnClickListener with the id it was built with. The method reads mItem and
     * mListener at click time and casts the listener to CallLogAdapter.ItemActions, so a listener
     * passed to setListener must implement that type.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 6: {
                CallLogItem item = mItem;
                ContactActions listener = mListener;
                // A click does nothing until both the item and the listener have been set.
                if (listener != null && item != null) {
                    String itemGetNumber = item.number;

                    ((CallLogAdapter.ItemActions) (listener)).copyNumber(itemGetNumber);
                }
                break;
            }
            case 7: {
                CallLogItem item = mItem;
                ContactActions listener = mListener;
                if (listener != null && item != null) {
                    String itemGetNumber = item.number;

                    ((CallLogAdapter.ItemActions) (listener)).addToContacts(itemGetNumber);
                }
                break;
            }
            case 4: {
                CallLogItem item = mItem;
                ContactActions listener = mListener;
                // The listener must still be set here, although this case does not call it.
                if (listener != null && item != null) {
                    String itemGetNumber = item.number;

                    // The reply action opens the chat with the clicked view's context rather than
                    // through a listener method.
                    ChatWindowActivity.startChat(callbackArg_0.getContext(), itemGetNumber, null, false, false, false, null);
                }
                break;
            }
            case 5: {
                CallLogItem item = mItem;
                ContactActions listener = mListener;
                if (listener != null && item != null) {
                    String itemGetNumber = item.number;

                    ((CallLogAdapter.ItemActions) (listener)).videoCall(itemGetNumber);
                }
                break;
            }
            case 3: {
                CallLogItem item = mItem;
                ContactActions listener = mListener;
                if (listener != null && item != null) {
                    String itemGetNumber = item.number;

                    ((CallLogAdapter.ItemActions) (listener)).call(itemGetNumber);
                }
                break;
            }
            case 2: {
                CallLogItem item = mItem;
                ContactActions listener = mListener;
                if (listener != null && item != null) {
                    String itemGetNumber = item.number;

                    ((CallLogAdapter.ItemActions) (listener)).sendMessage(itemGetNumber);
                }
                break;
            }
            case 1: {
                CallLogItem item = mItem;
                ContactActions listener = mListener;
                // Unlike the other cases, the row click needs only a listener, so openDetails
                // receives the item even when it is null.
                if (listener != null) {
                    ((CallLogAdapter.ItemActions) (listener)).openDetails(item);
                }
                break;
            }
            default:
                break;
        }
    }
    /**
     * Takes and clears the dirty bits under the lock, then works outside it, so a setter called
     * during the pass sets bits for the next pass and is not lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the item is null: the text views get null and every visibility
        // gets 0, which is View.VISIBLE.
        String timeText = null;
        int indicatorRes = 0;
        String displayName = null;
        String number = null;
        String dateString = null;
        int checkVisibility = 0;
        int headerVisibility = 0;
        int callVisibility = 0;
        int secondaryVisibility = 0;
        int chatVisibility = 0;
        String countText = null;
        int iconRes = 0;
        CallLogItem item = mItem;

        // Mask 0x5 covers bit 0 (item set) and bit 2 (first pass); a listener change alone, 0x2,
        // skips this block because 2 & 5 is 0.
        if ((dirtyFlags & 0x5L) != 0) {

            if (item != null) {
                timeText = item.timeText;
                dateString = item.dateString;
                indicatorRes = item.indicatorRes;
                displayName = item.displayName;
                number = item.number;
                checkVisibility = item.checkVisibility;
                headerVisibility = item.headerVisibility;
                callVisibility = item.callVisibility;
                secondaryVisibility = item.secondaryVisibility;
                chatVisibility = item.chatVisibility;
                countText = item.countText;
                iconRes = item.iconRes;
            }
        }
        // Uses the same mask as above, so the views are written only when their values were just
        // read from the item.
        if ((dirtyFlags & 0x5L) != 0) {
            this.actionIcon.setImageResource(iconRes);
            TextViewBindingAdapter.setText(this.titleText, dateString);
            this.titleText.setVisibility(headerVisibility);
            this.avatarView.setVisibility(callVisibility);
            this.callIcon.setVisibility(callVisibility);
            this.videoIcon.setVisibility(secondaryVisibility);
            this.chatIcon.setVisibility(chatVisibility);
            this.timeText.setVisibility(checkVisibility);
            this.divider.setVisibility(headerVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, displayName);
            TextViewBindingAdapter.setText(this.footerText, number);
            this.statusIcon.setImageResource(indicatorRes);
            TextViewBindingAdapter.setText(this.dateText, timeText);
            TextViewBindingAdapter.setText(this.countText, countText);
        }
        // Only bit 2 attaches listeners, so this happens on the pass after invalidateAll and not
        // on each item change; the listeners read mItem themselves when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            // avatarImage sends a message (source id 2), and the row itself opens details (source
            // id 1).
            this.avatarImage.setOnClickListener(this.menuClickListener);
            this.rootLayout.setOnClickListener(this.rootClickListener);
            this.avatarView.setOnClickListener(this.infoClickListener);
            this.callIcon.setOnClickListener(this.replyClickListener);
            this.videoIcon.setOnClickListener(this.forwardClickListener);
            this.chatIcon.setOnClickListener(this.chatClickListener);
            this.timeText.setOnClickListener(this.deleteClickListener);
        }
    }

    /**
     * Sets bit 0 so the next pass copies the item's fields to the views; notifyPropertyChanged(1)
     * tells any registered callbacks about property id 1.
     */
    @Override
    public void setItem(CallLogItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Sets bit 1, but executeBindings checks only the masks 0x5 and 0x4, so a new listener alone
     * leads to a pass that writes nothing; clicks still use the new listener because they read
     * mListener directly.
     */
    @Override
    public void setListener(ContactActions listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 2L;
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
