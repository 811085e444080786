/*
 * Maps a layout rooted in a NestedScrollView into six slots and passes the two lists, the next
 * action text, the progress bar and a frame to ContactListBaseBinding. There are no variables, so
 * the binding pass only clears dirtyFlags. invalidateAll sets the flags, requestRebind schedules
 * the pass, and hasPendingBindings reports true in between.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;

public class LevelSelectBinding extends ContactListBaseBinding  {

    public long dirtyFlags;
    public static final SparseIntArray viewIndexes;
    static {
        // Ids fill slots 1 to 5; slot 0 is the root NestedScrollView that the constructor casts.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.rvSelectedLevels, 1);
        viewIndexes.put(R.id.tvNextAction, 2);
        viewIndexes.put(R.id.progress, 3);
        viewIndexes.put(R.id.rvNextLevels, 4);
        viewIndexes.put(R.id.contactHolder, 5);
    }

    public LevelSelectBinding(DataBindingComponent component, View root) {
        // Six slots: the highest index in viewIndexes is 5, and the root takes slot 0.
        this(component, root, mapBindings(component, root, 6, (ViewDataBinding.IncludedLayouts)null, viewIndexes));
    }
    private LevelSelectBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (FrameLayout) bindings[5],
                (ProgressBar) bindings[3],
                (RecyclerView) bindings[4],
                (RecyclerView) bindings[1],
                (TextView) bindings[2]);
        // -1 marks all bits dirty until invalidateAll at the end of the constructor sets the flags
        // to 1.
        this.dirtyFlags = -1L;
        ((NestedScrollView)bindings[0]).setTag(null);

        // Attaches this binding to the root view so DataBindingUtil can retrieve it later.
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
