/*
 * Builds the binding for a window layout that has no bound data. The constructor maps four slots,
 * passes three views to the base class, clears the root frame's tag, registers on the root and
 * queues a pass. That pass only clears mDirtyFlags, so afterwards hasPendingBindings reports
 * false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;

public class DashboardWindowBinding3 extends DashboardBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    static {
        // Slots 1 to 3 are found by view id, and slot 0 is the root frame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.windowToDashBoard, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.windowToNonDashBoard, 3);
    }
    // 0x1: full rebind
    public long mDirtyFlags = -1L;

    public DashboardWindowBinding3(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DashboardWindowBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base overload's order, with the text view first, so slot 2 comes
        // before slot 1.
        super(bindingComponent, root, 0, (TextView) bindings[2], (FrameLayout) bindings[1],
            (LinearLayout) bindings[3]);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public void executeBindings() {
        // No view depends on any flag, so this pass only marks the binding clean, until
        // invalidateAll sets 0x1 again.
        synchronized (this) {
            mDirtyFlags = 0;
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
