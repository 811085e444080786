/*
 * Binds one blocked-contact row. The constructor maps seven view slots and passes them to
 * SubscriberViewsBinding. On rebind, fields of the bound ContactListItem are copied into the row's
 * text views and one visibility. setSubscriber stores the item, sets dirty bit 0x1 and schedules a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock, then writes the views whenever either bit was set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;

public class BlockedContactItemBinding extends SubscriberViewsBinding {

    /**
     * Only slots 4 to 6 come from this id map. Slots 0 to 3 are found by mapBindings without it,
     * and the constructor clears their tags below.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.ivProfileImage, 4);
        viewIds.put(R.id.tvUnblock, 5);
        viewIds.put(R.id.vSubscriberIndicator, 6);
    }

    /**
     * Bit 0x1 marks a new subscriber and bit 0x2 a full invalidation. The initial -1 is replaced
     * by 0x2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public BlockedContactItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }
    private BlockedContactItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.elvalio.itelmobiledialer.customview.RoundedImageView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (com.elvalio.itelmobiledialer.customview.RoundedImageView) bindings[6]
        );
        // Clears the tags on slots 0 to 3, the views that executeBindings writes values into.
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.numberText.setTag(null);
        this.statusText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding,this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies the flags and clears the field inside one lock. A setter running at the same time
        // either lands before the copy or sets a bit that triggers the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String subscriberSectionKey = null;
        java.lang.String subscriberDisplayName = null;
        java.lang.String subscriberNumber = null;
        int subscriberCallButtonVisibility = 0;
        // Reads the field once into a local, so all four values in this pass come from the same
        // item even if setSubscriber runs meanwhile.
        app.contacts.list.ContactListItem subscriber = this.subscriber;

        // The mask 0x3 covers both bits, so either a new subscriber or invalidateAll refreshes
        // every view.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null subscriber the four locals keep their defaults. The views then get
                // null text and visibility 0, which is View.VISIBLE.
                if (subscriber != null) {
                    // read subscriber.sectionKey
                    subscriberSectionKey = subscriber.sectionKey;
                    // read subscriber.callButtonVisibility
                    subscriberCallButtonVisibility = subscriber.callButtonVisibility;
                    // read subscriber.displayName
                    subscriberDisplayName = subscriber.displayName;
                    // read subscriber.number
                    subscriberNumber = subscriber.number;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, subscriberSectionKey);
            this.nameText.setVisibility(subscriberCallButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, subscriberDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, subscriberNumber);
        }
    }

    @Override
    public void setSubscriber(app.contacts.list.ContactListItem subscriber) {
        this.subscriber = subscriber;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies registered property-change callbacks of the new value, then asks for a rebind
        // that runs executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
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
