/*
 * Concrete binding for the call-permission layout: a LinearLayout root with an icon and two
 * buttons. mapBindings fills a four-slot array, and the private constructor hands the three views
 * to BaseCallPermissionBinding and queues a first rebind. Nothing is bound by expression, so the
 * dirty flag only tracks whether that rebind is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;
import com.google.android.material.button.MaterialButton;

public class CallPermissionBinding extends BaseCallPermissionBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        // There are no included layouts, so slot 0 is the root and the three ids take slots 1 to
        // 3, matching the count of 4 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.call_icon, 1);
        sViewsWithIds.put(R.id.cancelCall, 2);
        sViewsWithIds.put(R.id.allowPermission, 3);
    }

    public CallPermissionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CallPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes first because the superclass takes allowPermission, callIcon and cancelCall
        // in that order. The id-to-slot map above is the only link between ids and parameters, so
        // both must change together.
        super(bindingComponent, root, 0, (MaterialButton) bindings[3], (ImageView) bindings[1],
                (MaterialButton) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all execution does, since this layout binds no expressions.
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
