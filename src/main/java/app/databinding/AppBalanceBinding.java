/*
 * Binds a layout holding a balance text and a register-status image to the fields of
 * ImageTextBaseBinding. The constructor maps three view slots through viewIds and hands slots 1
 * and 2 to the base class. It then tags the root with this binding and calls invalidateAll, which
 * marks the binding dirty and schedules a rebind. The layout has no variables, so executeBindings
 * only clears the dirty state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;

public class AppBalanceBinding extends ImageTextBaseBinding {

    /**
     * Maps layout view ids to slots in the array that mapBindings fills. Slot 0 is the root, so
     * the array size passed below is 3.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.tvAppBalance, 1);
        viewIds.put(R.id.ivAppRegisterStatus, 2);
    }

    /**
     * Starts at -1, but invalidateAll in the constructor replaces it with 0x1. Any nonzero value
     * means a rebind is pending.
     */
    public long dirtyFlags = -1L;

    public AppBalanceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    private AppBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so data binding lookups on the root view return this
        // instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding,this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it, so several invalidations
        // before the pass runs lead to one pass.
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
        // Nothing is bound, so a pass only clears the flags, and hasPendingBindings stays false
        // until the next invalidateAll.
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
