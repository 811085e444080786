/*
 * Binds a ContactListItem to a contact row: setSubscriberItem records the item, raises bit 0x1 and
 * requests a rebind, and executeBindings later copies the item's badge, name, number and
 * subscriber name into the views. The setter, invalidateAll, hasPendingBindings and
 * executeBindings read or write mDirtyFlags under the object's lock, so a bit raised after the
 * snapshot is kept for the next pass. The constructor clears tags and registers on the root before
 * invalidateAll queues the first pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.contacts.list.ContactListItem;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

/**
 * Binds a ContactListItem to one blocked-contact row. mDirtyFlags starts at -1, so the row is
 * pending until the first pass.
 */
public class BlockedContactItemBinding2 extends SubscriberItemBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    static {
        // Slots 5, 6 and 7 of the mapped array are found by view id, and the private constructor
        // casts them to RoundedImageView, TextView and RoundedImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivProfileImage, 5);
        sViewsWithIds.put(R.id.tvUnblock, 6);
        sViewsWithIds.put(R.id.vSubscriberIndicator, 7);
    }
    // 0x1: subscriber item changed, 0x2: full rebind
    public long mDirtyFlags = -1L;

    public BlockedContactItemBinding2(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // The array has eight slots, indices 0 to 7, matching the highest index the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private BlockedContactItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor fixes the argument order, and a cast that does not match the
        // layout's view at that slot throws ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[2],
            (RoundedImageView) bindings[5], (TextView) bindings[1], (TextView) bindings[3],
            (TextView) bindings[4], (TextView) bindings[6], (RoundedImageView) bindings[7]);
        this.itemLayout.setTag(null);
        this.badgeIcon.setTag(null);
        this.nameText.setTag(null);
        this.numberText.setTag(null);
        this.statusText.setTag(null);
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
    public void setSubscriberItem(@Nullable ContactListItem subscriberItem) {
        // The item is stored before the flag is raised, so the pass that requestRebind schedules
        // reads the new item.
        this.subscriberItem = subscriberItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding before the rebind is
        // queued.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under one lock means a setter running during this pass
            // sets bits that the next pass sees, rather than bits this pass wipes out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        ContactListItem localSubscriberItem = subscriberItem;
        String subscriberItemName = null;
        int localSubscriberItemBadgeIcon = 0;
        int subscriberItemNameVisibility = 0;
        int localSubscriberItemBadgeVisibility = 0;
        String subscriberItemNumber = null;
        String subscriberItemSubscriberName = null;

        // For example, setSubscriberItem on a clean binding leaves the flags at 0x1, and 0x1 & 0x3
        // = 1, so the views are rebound. After invalidateAll the flags are 0x2, with the same
        // result.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item the defaults stay: null texts, badge resource id 0, and
                // visibility 0, which is View.VISIBLE, so the name and badge views stay visible.
                if (localSubscriberItem != null) {
                    localSubscriberItemBadgeIcon = localSubscriberItem.badgeIconRes;
                    subscriberItemName = localSubscriberItem.displayName;
                    subscriberItemNameVisibility = localSubscriberItem.nameVisibility;
                    localSubscriberItemBadgeVisibility = localSubscriberItem.badgeVisibility;
                    subscriberItemNumber = localSubscriberItem.number;
                    subscriberItemSubscriberName = localSubscriberItem.subscriberName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.badgeIcon.setImageResource(localSubscriberItemBadgeIcon);
            this.badgeIcon.setVisibility(localSubscriberItemBadgeVisibility);
            // TextViewBindingAdapter.setText skips the call when the text content is unchanged,
            // and it treats null as equal to an already empty view.
            TextViewBindingAdapter.setText(this.nameText, subscriberItemName);
            this.nameText.setVisibility(subscriberItemNameVisibility);
            TextViewBindingAdapter.setText(this.numberText, subscriberItemNumber);
            TextViewBindingAdapter.setText(this.statusText, subscriberItemSubscriberName);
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
