/*
 * Concrete binding for the contact tabs layout. CHILD_ID_MAP gives each child view id a slot in
 * the array that mapBindings fills from the root view. The private constructor then hands those
 * slots to ContactListBinding in the order that constructor expects. There are no variables to
 * bind, so executeBindings only clears the dirty flag, which invalidateAll sets to 1 before it
 * requests a rebind.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.LockableViewPager;

public class ContactTabsBinding extends ContactListBinding {

    /**
     * Slot 0 is not in the map; the constructor reads it as the root LinearLayout.
     */
    public static final SparseIntArray CHILD_ID_MAP = new SparseIntArray();

    static {
        CHILD_ID_MAP.put(R.id.allAndAppWithTextButtonLayout, 1);
        CHILD_ID_MAP.put(R.id.tvAll, 2);
        CHILD_ID_MAP.put(R.id.tvApp, 3);
        CHILD_ID_MAP.put(R.id.allAppFavWithImageButtonLayout, 4);
        CHILD_ID_MAP.put(R.id.ivApp, 5);
        CHILD_ID_MAP.put(R.id.ivFab, 6);
        CHILD_ID_MAP.put(R.id.tvAll2, 7);
        CHILD_ID_MAP.put(R.id.contactListViewPager, 8);
    }

    /**
     * -1 makes hasPendingBindings true from the start, and the constructor's invalidateAll then
     * sets it to 1.
     */
    public long dirtyFlags = -1L;

    public ContactTabsBinding(DataBindingComponent binding, View root) {
        // 9 is the array size, which covers slots 0 to 8.
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 9, null, CHILD_ID_MAP));
    }

    private ContactTabsBinding(DataBindingComponent binding, View root, Object[] bindings) {
        super(binding, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[4], (LockableViewPager) bindings[8], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Storing this binding under the dataBinding tag lets data binding find it again from the
        // root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means a rebind is pending.
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
