/*
 * Binds a layout made of a title text, a content container and one included layout, and keeps the
 * included layout's binding in step with its own. The constructor maps three views, wraps the
 * included view as a child binding and marks everything dirty. invalidateAll, hasPendingBindings
 * and executeBindings each handle this layout's own flag and then pass to that child, so a rebind
 * of this layout also rebinds the included one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;


public class BalanceIncludeBinding extends BalanceTitleBinding {

    /**
     * Sets up three view slots; the static block below records that slot 1 is an included layout
     * inside the root at slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set, but invalidateAll in the constructor replaces it with 1; only zero
     * versus non-zero is ever checked.
     */
    public long mDirtyFlags = -1L;
    public final ImageTextBaseBinding includedBinding;

    public BalanceIncludeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array: 0 is the root container, 1 the included layout's
        // binding and 2 the title text, which is found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private BalanceIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,
                (LinearLayout) bindings[0],
                (TextView) bindings[2]
                );
        this.contentContainer.setTag(null);
        this.includedBinding = (ImageTextBaseBinding) bindings[1];
        if (this.includedBinding != null) {
            setContainedBinding(this.includedBinding);
        }

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // invalidateAll also calls includedBinding.invalidateAll, so includedBinding has to be
        // assigned before this call.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, so anyone waiting on this
        // binding also waits for the child.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Clears this layout's flag, then runs the child's bindings in the same pass.
        executeBindingsOn(includedBinding);
    }

    static {
        // The include at slot 1 is inflated from balance_and_register_view_amber and sits inside
        // the root at slot 0.
        sIncludes.setIncludes(0, new String[]{"balance_and_register_view_amber"}, new int[]{1},
                new int[]{R.layout.balance_and_register_view_amber});
        sViewsWithIds = new SparseIntArray();
        // The title is found by id and placed in slot 2, the index the constructor casts to
        // TextView.
        sViewsWithIds.put(R.id.tvTitle, 2);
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
