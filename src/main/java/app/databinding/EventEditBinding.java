/*
 * Builds the binding for an event edit form with a map and location controls. The constructor maps
 * twelve slots, passes eleven views to the base class, clears the root's tag, registers on the
 * root and queues a pass. No data is bound, so executeBindings only clears mDirtyFlags, and
 * hasPendingBindings reports false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public class EventEditBinding extends LocationFormBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    static {
        // Slots 1 to 11 are found by view id and slot 0 is the root frame, twelve slots in all,
        // matching the count given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.event_title, 2);
        sViewsWithIds.put(R.id.event_description, 3);
        sViewsWithIds.put(R.id.event_time_picker, 4);
        sViewsWithIds.put(R.id.event_time, 5);
        sViewsWithIds.put(R.id.editLocation, 6);
        sViewsWithIds.put(R.id.removeLocation, 7);
        sViewsWithIds.put(R.id.addLocation, 8);
        sViewsWithIds.put(R.id.mapview, 9);
        sViewsWithIds.put(R.id.fab, 10);
        sViewsWithIds.put(R.id.locationSelectionMap, 11);
    }
    // 0x1: full rebind
    public long mDirtyFlags = -1L;

    public EventEditBinding(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private EventEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor fixes the argument order, not the slot order. For example, slot 8
        // (addLocation, a MaterialButton) comes first and slot 1 (ivClose) comes eighth. A cast
        // that does not match the layout throws ClassCastException.
        super(bindingComponent, root, 0, (MaterialButton) bindings[8], (ImageView) bindings[6],
            (TextInputEditText) bindings[3], (TextView) bindings[5], (LinearLayout) bindings[4],
            (TextInputEditText) bindings[2], (FloatingActionButton) bindings[10], (ImageView) bindings[1],
            (FrameLayout) bindings[11], (MapView) bindings[9], (ImageView) bindings[7]);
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
        // Nothing is bound, so this pass only resets the 0x1 that invalidateAll set, which makes
        // hasPendingBindings return false.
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
