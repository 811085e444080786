/*
 * Binding for a window layout with two containers, a FrameLayout and a LinearLayout, plus a
 * TextView, all passed to PlaceholderLayoutBinding. It declares no variables, so after
 * construction its only state is dirtyFlags. invalidateAll sets the flags to 0x1 and schedules a
 * rebind, and executeBindings just clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;

public class DashboardWindowBinding2 extends PlaceholderLayoutBinding {

    /**
     * Covers slots 1 to 3. Slot 0 is the root FrameLayout, which gives the four-element array
     * requested from mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.windowToDashBoard, 1);
        viewIds.put(R.id.textView2, 2);
        viewIds.put(R.id.windowToNonDashBoard, 3);
    }

    public long dirtyFlags = -1L;

    public DashboardWindowBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }
    private DashboardWindowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The TextView in slot 2 is passed before the FrameLayout in slot 1. The order follows the
        // base constructor's parameters, not the slot numbers.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
        );
        ((FrameLayout) bindings[0]).setTag(null);
        // Lets a data binding lookup on the root view return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding,this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
