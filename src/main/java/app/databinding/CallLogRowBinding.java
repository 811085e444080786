/*
 * Binds a call log row layout to CallLogRowBaseBinding by mapping the views with known ids into
 * numbered slots and passing them to the base constructor. It carries no variables, so a binding
 * pass only clears dirtyFlags. invalidateAll, hasPendingBindings and executeBindings share that
 * field under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;

public class CallLogRowBinding extends CallLogRowBaseBinding  {

    public long dirtyFlags;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is left for the
     * root LinearLayout, so the four slots requested below run from 0 to 3.
     */
    public static final SparseIntArray viewIndexes;
    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.ivLogType, 1);
        viewIndexes.put(R.id.date, 2);
        viewIndexes.put(R.id.duration, 3);
    }

    public CallLogRowBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, (ViewDataBinding.IncludedLayouts)null, viewIndexes));
    }
    private CallLogRowBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (TextView) bindings[2],
                (TextView) bindings[3],
                (ImageView) bindings[1]);
        // -1 marks every bit dirty until invalidateAll below sets the flags to 1 and requests the
        // first binding pass, which clears them.
        this.dirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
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
