/*
 * Maps an option row layout into five slots for VoteOptionBaseBinding: a root LinearLayout with a
 * cast vote icon, an option text, a progress bar and an undo icon. No variables are bound, so a
 * pass only clears dirtyFlags, which invalidateAll sets to 1 and hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;

public class VoteOptionBinding extends VoteOptionBaseBinding  {

    public long dirtyFlags;
    public static final SparseIntArray viewIndexes;
    static {
        // Slots 1 to 4 come from these ids; slot 0 is the root LinearLayout cast in the
        // constructor.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.castVote, 1);
        viewIndexes.put(R.id.option, 2);
        viewIndexes.put(R.id.progress, 3);
        viewIndexes.put(R.id.undo, 4);
    }

    public VoteOptionBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, (ViewDataBinding.IncludedLayouts)null, viewIndexes));
    }
    private VoteOptionBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (ProgressBar) bindings[3],
                (ImageView) bindings[4]);
        // -1 marks every bit dirty until invalidateAll below replaces it with 1.
        this.dirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag(null);

        // Stores this binding on the root under the library's dataBinding id, so DataBindingUtil
        // can look it up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The lock keeps this clear from interleaving with invalidateAll setting the flags.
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
