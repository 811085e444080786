/*
 * Maps a chat group layout into ten slots, including an included app bar layout whose own binding
 * is kept in appBar, and passes the plain views to ChatGroupBaseBinding. The layout has no
 * variables, so the parent's pass only clears dirtyFlags and then runs the app bar's pass.
 * invalidateAll and hasPendingBindings likewise reach into appBar, so the parent and the included
 * binding move through dirty and clean states together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bskim.maxheightscrollview.widgets.MaxHeightScrollView;
import com.cybtel.app.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ChatGroupBinding extends ChatGroupBaseBinding  {

    public long dirtyFlags;
    public final AppBarBinding appBar;
    /**
     * Sized for the same ten slots that mapBindings is asked for below.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray viewIndexes;
    static {
        // The include sits inside the view at slot 0, the root LinearLayout. Its binding is stored
        // at slot 1, which the constructor casts to AppBarBinding.
        includes.setIncludes(0, new String[] {"app_bar_alaap"}, new int[] {1}, new int[] {R.layout.app_bar_alaap});
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.tvChosenContact, 2);
        viewIndexes.put(R.id.chipHolder, 3);
        viewIndexes.put(R.id.chipGroup, 4);
        viewIndexes.put(R.id.new_group_add, 5);
        viewIndexes.put(R.id.new_broadcast_add, 6);
        viewIndexes.put(R.id.rvSelectedContacts, 7);
        viewIndexes.put(R.id.contactListFrame, 8);
        viewIndexes.put(R.id.fab, 9);
    }

    public ChatGroupBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 10, includes, viewIndexes));
    }
    private ChatGroupBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ChipGroup) bindings[4],
                (MaxHeightScrollView) bindings[3],
                (FrameLayout) bindings[8],
                (FloatingActionButton) bindings[9],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[5],
                (RecyclerView) bindings[7],
                (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.appBar = (AppBarBinding) bindings[1];
        // link the included layout's binding to this one
        if(this.appBar != null) {
            // Registers appBar as contained in this binding, so a rebind that the child asks for
            // is routed through this parent.
            setContainedBinding(this.appBar);
        }

        ((LinearLayout)bindings[0]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
        // Runs only after this binding's own flags are cleared, so the included app bar is bound
        // in the same pass as its parent.
        executeBindingsOn(appBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Invalidating the child as well means a full rebind of the parent also rebinds the app
        // bar.
        appBar.invalidateAll();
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
