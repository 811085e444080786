/*
 * Binds one chat list row from a ChatListItem, writing four texts, an image resource and five
 * visibility values onto eight tagged views. The profile image at slot 9 is only looked up by id.
 * The constructor resolves the views, clears their placeholder tags and calls invalidateAll, which
 * sets bit 0x2; setItem sets bit 0x1. executeBindings, queued by requestRebind, takes and clears
 * the flags under the lock and writes every view in one pass when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContactItemBindingImpl extends ContactItemBaseBinding2 {

    /**
     * Only the profile image is found by id; slots 1 to 8 come from the layout's tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivProfileImage, 9);
    }

    /**
     * Replaced by 0x2 as soon as the constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public ContactItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0, eight tagged views, and the id-mapped profile image at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ContactItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. Index 0, the
        // root ConstraintLayout, is passed as one of the arguments and has its tag cleared below
        // like the others.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.elvalio.itelmobiledialer.customview.RoundedImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.cardProfile.setTag(null);
        this.ivStatus.setTag(null);
        this.ivBadge.setTag(null);
        this.ivOverlay.setTag(null);
        this.layoutContent.setTag(null);
        this.tvName.setTag(null);
        this.tvNumber.setTag(null);
        this.tvTime.setTag(null);
        this.tvState.setTag(null);
        // Registers this binding on the root so the library can look it up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation replaces rather than adds to the pending bits.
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
    public void setItem(app.chatui.ChatListItem Item) {
        // Stored without the lock; the rebind requested below reads mItem after taking the flags.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies BaseObservable listeners before the pass is queued.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear keeps a setItem that arrives during a pass from being dropped: it
            // sets a new bit and queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvNumberJavaLangStringNumber = null;
        // These defaults apply when the item is null: texts become null, the status image gets
        // resource 0, and every visibility is 0, which is View.VISIBLE.
        int cardProfileVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String tvNameJavaLangStringName = null;
        int ivBadgeVisibilityInt0ViewVISIBLEViewGONE = 0;
        java.lang.String tvTimeJavaLangStringDate = null;
        int ivOverlayVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String tvStateJavaLangStringMessageCount = null;
        int tvStateVisibilityInt0ViewVISIBLEViewGONE = 0;
        int ivStatusVisibilityViewVISIBLEViewGONE = 0;
        int ivStatusImageResource = 0;
        app.chatui.ChatListItem item = mItem;

        // Example: after construction the flags are 0x2 and no item is set. 0x2 & 0x3 = 2, so the
        // branch runs, the null check fails and the defaults above are written.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    cardProfileVisibilityViewVISIBLEViewGONE = item.groupCallVisibility;
                    ivStatusVisibilityViewVISIBLEViewGONE = item.lastMessageStatusVisibility;
                    ivStatusImageResource = item.lastMessageStatus;
                    tvNameJavaLangStringName = item.lastMessage;
                    tvNumberJavaLangStringNumber = item.name;
                    tvTimeJavaLangStringDate = item.date;
                    tvStateJavaLangStringMessageCount = item.unseenMessageCount;
                    ivBadgeVisibilityInt0ViewVISIBLEViewGONE = item.presenceStatus;
                    tvStateVisibilityInt0ViewVISIBLEViewGONE = item.counterVisibility;
                    ivOverlayVisibilityViewVISIBLEViewGONE = item.secretChatIconVisibility;
                }
        }
        // All ten writes share one mask, so every pass refreshes the whole row.
        if ((0x3L & dirtyFlags) != 0) {
            this.cardProfile.setVisibility(cardProfileVisibilityViewVISIBLEViewGONE);
            this.ivStatus.setVisibility(ivStatusVisibilityViewVISIBLEViewGONE);
            this.ivStatus.setImageResource(ivStatusImageResource);
            this.ivBadge.setVisibility(ivBadgeVisibilityInt0ViewVISIBLEViewGONE);
            this.ivOverlay.setVisibility(ivOverlayVisibilityViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvName, tvNameJavaLangStringName);
            TextViewBindingAdapter.setText(this.tvNumber, tvNumberJavaLangStringNumber);
            TextViewBindingAdapter.setText(this.tvTime, tvTimeJavaLangStringDate);
            TextViewBindingAdapter.setText(this.tvState, tvStateJavaLangStringMessageCount);
            this.tvState.setVisibility(tvStateVisibilityInt0ViewVISIBLEViewGONE);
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
