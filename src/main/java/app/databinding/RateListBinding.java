/*
 * Maps a rate list layout into five slots and passes them to ToolbarBaseBinding: a root
 * LinearLayout, a Toolbar that wraps an included balance layout, a progress bar and a ListView.
 * The included layout's binding is kept in toolbarBalance. executeBindings, hasPendingBindings and
 * invalidateAll each forward to it after handling this binding's own dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;

public class RateListBinding extends ToolbarBaseBinding  {

    public long dirtyFlags;
    public final BalanceTitleBinding toolbarBalance;
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray viewIndexes;
    static {
        // The include sits inside the view at slot 1, the Toolbar, and its binding goes to slot 2,
        // which the constructor casts to BalanceTitleBinding.
        includes.setIncludes(1, new String[] {"custom_toolbar_with_balance_and_register"}, new int[] {2}, new int[] {R.layout.custom_toolbar_with_balance_and_register});
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.progress, 3);
        viewIndexes.put(R.id.rateList, 4);
    }

    public RateListBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, includes, viewIndexes));
    }
    private RateListBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (LinearLayout) bindings[0],
                (ProgressBar) bindings[3],
                (ListView) bindings[4],
                (Toolbar) bindings[1]);
        this.dirtyFlags = -1L;
        // this.root is the base class field holding the LinearLayout from slot 0; the bare root
        // used further down is the constructor's View parameter.
        this.root.setTag(null);
        this.toolbarBalance = (BalanceTitleBinding) bindings[2];
        // link the included layout's binding to this one
        if(this.toolbarBalance != null) {
            setContainedBinding(this.toolbarBalance);
        }

        toolbar.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
        // The included balance layout is bound in the same pass, after this binding's flags are
        // cleared.
        executeBindingsOn(toolbarBalance);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included layout counts as pending for this screen too.
        if (toolbarBalance.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        toolbarBalance.invalidateAll();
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
