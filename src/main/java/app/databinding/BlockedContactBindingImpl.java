/*
 * Binds one blocked-contact row from a ContactListItem, writing three texts and one visibility
 * value into tagged views. setItem stores the item and sets dirty bit 0x1, and invalidateAll sets
 * 0x2. executeBindings, queued by requestRebind, snapshots and clears the flags under the lock and
 * writes the views when either bit is set. Views without expressions, such as the profile image
 * and the unblock control, are only resolved and handed to the base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class BlockedContactBindingImpl extends BlockedContactBaseBinding {

    /**
     * Indexes 4 to 6 follow the tagged views at 1 to 3; mapBindings puts each id it finds in the
     * layout at its listed index.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivProfileImage, 4);
        sViewsWithIds.put(R.id.tvUnblock, 5);
        sViewsWithIds.put(R.id.vSubscriberIndicator, 6);
    }

    /**
     * All bits are set until the constructor's invalidateAll writes 0x2.
     */
    public long mDirtyFlags = -1L;

    public BlockedContactBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0, tagged views 1 to 3 and id-only views 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private BlockedContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order; index 0 is the root
        // ConstraintLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.elvalio.itelmobiledialer.customview.RoundedImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.layoutRoot.setTag(null);
        this.tvName.setTag(null);
        this.tvNumber.setTag(null);
        this.tvSubtitle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Queues a first pass that, with no item set, writes null texts and visibility 0
        // (View.VISIBLE).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending 0x1, since a full pass covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(app.contacts.list.ContactListItem Item) {
        // executeBindings reads mItem after it takes the flags, so the pass this call queues sees
        // the value stored here.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear share one lock, so a concurrent setItem raises a new bit
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvNumberJavaLangStringNumber = null;
        java.lang.String tvNameJavaLangStringSectionKey = null;
        java.lang.String tvSubtitleJavaLangStringCallButtonVisibilit = null;
        app.contacts.list.ContactListItem item = mItem;
        // These defaults apply when the item is null; 0 equals View.VISIBLE, so a null item leaves
        // tvName shown with null text.
        int tvSubtitleVisibilityItemCallButtonVisibility = 0;

        // Example: a setItem after the first pass leaves the flags at 0x1, and 0x1 & 0x3 = 1, so
        // the item's fields are read here.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    tvNameJavaLangStringSectionKey = item.sectionKey;
                    int itemCallButtonVisibility = item.callButtonVisibility;
                    java.lang.String itemDisplayName = item.displayName;
                    java.lang.String itemNumber = item.number;

                    tvSubtitleVisibilityItemCallButtonVisibility = itemCallButtonVisibility;

                    tvNumberJavaLangStringNumber = itemDisplayName;
                    tvSubtitleJavaLangStringCallButtonVisibilit = itemNumber;
                }
        }
        // Each setText call skips its view when the current text already matches.
        if ((0x3L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvName, tvNameJavaLangStringSectionKey);
            this.tvName.setVisibility(tvSubtitleVisibilityItemCallButtonVisibility);
            TextViewBindingAdapter.setText(this.tvNumber, tvNumberJavaLangStringNumber);
            TextViewBindingAdapter.setText(this.tvSubtitle, tvSubtitleJavaLangStringCallButtonVisibilit);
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
