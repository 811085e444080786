/*
 * Concrete binding for the permission screen layout. CHILD_ID_MAP numbers the five child views,
 * and mapBindings fills a six-slot array with the root LinearLayout in slot 0. The private
 * constructor passes those slots to PermissionDialogBinding in its argument order. No variables
 * are bound, so the dirty flag only records that invalidateAll ran, and it stays set until
 * executeBindings clears it.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;
import com.google.android.material.button.MaterialButton;

public class PermissionScreenBinding extends PermissionDialogBinding {

    /**
     * The numbers are slots in the mapped array; for example, R.id.btnContinue lands in slot 5 and
     * becomes the button argument.
     */
    public static final SparseIntArray CHILD_ID_MAP = new SparseIntArray();

    static {
        CHILD_ID_MAP.put(R.id.tvTitle, 1);
        CHILD_ID_MAP.put(R.id.tvMessage, 2);
        CHILD_ID_MAP.put(R.id.rtlContainer, 3);
        CHILD_ID_MAP.put(R.id.ivPermissionImage, 4);
        CHILD_ID_MAP.put(R.id.btnContinue, 5);
    }

    public long dirtyFlags = -1;

    public PermissionScreenBinding(DataBindingComponent binding, View root) {
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 6, null, CHILD_ID_MAP));
    }

    private PermissionScreenBinding(DataBindingComponent binding, View root, Object[] bindings) {
        // The title is slot 1 and the message is slot 2, so they are passed as 2 then 1 to match
        // the superclass's message-then-title order.
        super(binding, root, 0, (MaterialButton) bindings[5], (ImageView) bindings[4], (RelativeLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
