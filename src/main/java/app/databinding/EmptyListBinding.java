package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;

public class EmptyListBinding extends ListLoadingBinding2 {

    public long dirtyFlags;
    /**
     * Six slots are reserved. The included search section's binding takes one of them.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray viewIndexes;
    static {
        // The search section (directory_search_activity, whose binding is a DirectorySearchBinding)
        // sits inside the FrameLayout at slot 1, and its binding is stored at slot 2,
        // matching the cast below.
        includes.setIncludes(1, new String[] {"directory_search_activity"}, new int[] {2}, new int[] {R.layout.directory_search_activity});
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.contactCount, 3);
        viewIndexes.put(R.id.rv, 4);
        viewIndexes.put(R.id.progressBar, 5);
    }

    public EmptyListBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, includes, viewIndexes));
    }
    private EmptyListBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Passes 1 as the local field count where the other bindings here pass 0.
        super(component, root, 1,
                (TextView) bindings[3],
                (DirectorySearchBinding) bindings[2],
                (ProgressBar) bindings[5],
                (RecyclerView) bindings[4]);
        this.dirtyFlags = -1L;
        // link the included layout's binding to this one
        ViewDataBinding searchSection = this.searchSection;
        if (searchSection != null) {
            setContainedBinding(searchSection);
        }
        ((LinearLayout)bindings[0]).setTag(null);
        ((FrameLayout)bindings[1]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
        // Runs after this binding's flags are cleared, so the included section is bound on every
        // pass.
        executeBindingsOn(searchSection);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included section counts as pending for this binding.
        if (searchSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses 2 rather than 1. Any nonzero value marks the binding as pending.
            dirtyFlags = 2;
        }
        // The included section is invalidated too, before the rebind is requested.
        searchSection.invalidateAll();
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
