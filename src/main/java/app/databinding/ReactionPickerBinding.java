/*
 * Binds a reaction item layout by finding its two image views by id and passing them to
 * ReactionBinding. No values are bound, so executeBindings only clears the dirty flag that the
 * constructor sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;


public class ReactionPickerBinding extends ReactionBinding {

    /**
     * R.id.selected maps to slot 1 and R.id.reaction to slot 2; slot 0 is the root RelativeLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public ReactionPickerBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots in all: the root plus the two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                null, sViewsWithIds));
    }

    private ReactionPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (reaction) comes first and becomes reactionView, and slot 1 (selected) becomes
        // selectedView; both are ImageViews, so a swap would compile and bind the wrong view.
        super(bindingComponent, root, 0
                ,
                (ImageView) bindings[2],
                (ImageView) bindings[1]
                );
        ((RelativeLayout) bindings[0]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves one pending pass, which only resets the flag.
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
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds.put(R.id.selected, 1);
        sViewsWithIds.put(R.id.reaction, 2);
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
