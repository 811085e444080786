/*
 * Maps a caller row layout, a remove icon and a caller id text under a root LinearLayout, into
 * three slots and hands the two child views to EmptyStateBinding. No data is bound:
 * executeBindings only clears dirtyFlags, which invalidateAll sets and hasPendingBindings reads.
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

public class CallerRowBinding extends EmptyStateBinding  {

    public long dirtyFlags;
    public static final SparseIntArray viewIndexes;
    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.ivRemove, 1);
        viewIndexes.put(R.id.tvCallerId, 2);
    }

    public CallerRowBinding(DataBindingComponent component, View root) {
        // Three slots: slot 0 is the root LinearLayout cast in the next constructor, and slots 1
        // and 2 come from the viewIndexes table above.
        this(component, root, mapBindings(component, root, 3, (ViewDataBinding.IncludedLayouts)null, viewIndexes));
    }
    private CallerRowBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag(null);

        // Stores this binding on the root under the library's dataBinding tag id, so
        // DataBindingUtil can find it from the view later.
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
            // Stays true from invalidateAll until the next executeBindings clears the flags.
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
