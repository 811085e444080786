/*
 * Binds a layout with a dashboard window, a non-dashboard window and a text view, finds them by id
 * and passes them to DashboardWindowBaseBinding. No values are bound, so executeBindings only
 * clears the dirty flag that the constructor sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;


public class DashboardToggleBinding extends DashboardWindowBaseBinding {

    /**
     * The three ids map to slots 1 to 3; slot 0 is the root FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public DashboardToggleBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots in all: the root plus the three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                null, sViewsWithIds));
    }

    private DashboardToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base class as text view (2), dashboard window (1) and non-dashboard
        // container (3), an order that differs from the id order.
        super(bindingComponent, root, 0
                ,
                (TextView) bindings[2],
                (FrameLayout) bindings[1],
                (LinearLayout) bindings[3]
                );
        ((FrameLayout) bindings[0]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flag to 1, so hasPendingBindings reports work until the first pass runs.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        // A pass binds nothing and only returns the flag to 0.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds.put(R.id.windowToDashBoard, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.windowToNonDashBoard, 3);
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
