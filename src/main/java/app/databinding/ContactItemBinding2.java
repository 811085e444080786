/*
 * Binds a ChatListItem to a chat-list row: setContactItem stores the item in mContactItem, raises
 * bit 0x1 and requests a rebind. executeBindings then copies the item's name, last message, date,
 * unseen count, message-status icon and visibilities into eight views. The setter, invalidateAll,
 * hasPendingBindings and executeBindings each use mDirtyFlags under the object's lock. The
 * constructor maps nine slots, hands them to the base class, clears tags and registers itself on
 * the root before queuing the first pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.chatui.ChatListItem;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public class ContactItemBinding2 extends ChatListItemBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Only slot 8, the profile image, is found by view id, and the private constructor reads
        // slots 0 to 8.
        sViewsWithIds.put(R.id.ivProfileImage, 8);
    }
    // 0x1: contact item changed, 0x2: full rebind
    public long mDirtyFlags = -1L;

    public ContactItemBinding2(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ContactItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view type at that slot, or construction throws
        // ClassCastException. The argument order is fixed by the base class constructor, not by
        // slot number.
        super(bindingComponent, root, 0, (CardView) bindings[4], (ImageView) bindings[7],
            (RoundedImageView) bindings[8], (ImageView) bindings[6], (ConstraintLayout) bindings[0],
            (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[5]);
        this.cardView.setTag(null);
        this.statusIcon.setTag(null);
        this.onlineIndicator.setTag(null);
        this.contentLayout.setTag(null);
        this.nameText.setTag(null);
        this.numberText.setTag(null);
        this.timeText.setTag(null);
        this.unreadCountText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setContactItem(@Nullable ChatListItem ContactItem) {
        // The item is stored before the flag is raised, so the scheduled pass reads this item.
        this.mContactItem = ContactItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks on this binding before the rebind request.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted, then cleared, under one lock: a setContactItem call
            // during the pass leaves 0x1 set for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        ChatListItem localContactItem = mContactItem;
        String contactItemName = null;
        int contactItemCardVisibility = 0;
        String contactItemUnreadCount = null;
        int contactItemUnreadCountVisibility = 0;
        int contactItemOnlineIndicatorVisibility = 0;
        String contactItemTime = null;
        int contactItemStatusIconVisibility = 0;
        String contactItemNumber = null;
        int contactItemStatusIcon = 0;

        // For example, setContactItem on a clean binding gives flags of 0x1, and 0x1 & 0x3 = 1, so
        // the row is rebound. The constructor's invalidateAll gives 0x2, with the same result.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the texts null, the status icon resource at 0 and every
                // visibility at 0, which is View.VISIBLE.
                if (localContactItem != null) {
                    contactItemCardVisibility = localContactItem.groupCallVisibility;
                    contactItemStatusIconVisibility = localContactItem.lastMessageStatusVisibility;
                    contactItemStatusIcon = localContactItem.lastMessageStatus;
                    contactItemNumber = localContactItem.lastMessage;
                    contactItemUnreadCount = localContactItem.unseenMessageCount;
                    contactItemName = localContactItem.name;
                    contactItemUnreadCountVisibility = localContactItem.counterVisibility;
                    contactItemOnlineIndicatorVisibility = localContactItem.presenceStatus;
                    contactItemTime = localContactItem.date;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The card's visibility comes from groupCallVisibility and the online indicator's from
            // presenceStatus, so those item fields must hold View visibility constants.
            this.cardView.setVisibility(contactItemCardVisibility);
            this.statusIcon.setVisibility(contactItemStatusIconVisibility);
            this.statusIcon.setImageResource(contactItemStatusIcon);
            this.onlineIndicator.setVisibility(contactItemOnlineIndicatorVisibility);
            TextViewBindingAdapter.setText(this.nameText, contactItemName);
            // numberText shows the item's lastMessage, and unreadCountText takes both its text and
            // its visibility from the item.
            TextViewBindingAdapter.setText(this.numberText, contactItemNumber);
            TextViewBindingAdapter.setText(this.timeText, contactItemTime);
            TextViewBindingAdapter.setText(this.unreadCountText, contactItemUnreadCount);
            this.unreadCountText.setVisibility(contactItemUnreadCountVisibility);
        }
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
