/*
 * Binds a layout whose root LinearLayout holds an included app bar layout and a FrameLayout
 * container. The constructor finds the views with mapBindings and links the included AppBarBinding
 * as a child. Each binding pass, pending check and invalidation is passed on to that child, so the
 * two bindings refresh together.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;

import container.ContainerBinding;

public class AlaapContainerBinding extends ContainerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Three slots: slot 0 is the root LinearLayout, slot 1 the included app bar's binding and
        // slot 2 the container. setIncludes(0, ...) says the include sits inside the view in slot
        // 0 and puts its binding in slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[] {"app_bar_alaap"}, new int[] {1}, new int[] {R.layout.app_bar_alaap});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.container, 2);
    }
    @NonNull
    public final AppBarBinding appBar;

    public AlaapContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private AlaapContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            );
        // Slot 1 holds the include's binding object, not a View, which is why it is cast to
        // AppBarBinding.
        this.appBar = (AppBarBinding) bindings[1];
        if (this.appBar != null) {
            // link the included app bar binding back to this one
            setContainedBinding(this.appBar);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding(root) return it
        // later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets dirtyFlags to 0x1, replacing its all-ones starting value, and also invalidates the
        // app bar.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
        // No expressions of its own are bound, so the pass clears the flag and then runs the
        // included binding's pending work.
        executeBindingsOn(appBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts if either this binding or its included app bar still has any.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        // Invalidating the child as well means the next pass rebinds both layouts.
        appBar.invalidateAll();
        requestRebind();
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;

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
