/*
 * Concrete binding for a profile screen with its own Toolbar: a LinearLayout root and five
 * id-mapped views, namely a toolbar, a rounded profile photo, a name text, a card and a recycler
 * view. mapBindings fills six slots, and the private constructor passes them to
 * ToolbarRecyclerBinding and queues the first rebind. With no expressions bound, the dirty flag
 * only marks whether that rebind is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public class ProfileToolbarBinding extends ToolbarRecyclerBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root and slots 1 to 5 follow the ids below, giving the six passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivProfilePhoto, 2);
        sViewsWithIds.put(R.id.tvUserName, 3);
        sViewsWithIds.put(R.id.card, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    public ProfileToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ProfileToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the superclass's parameter order (card, photo, list, toolbar,
        // name), not slot order. Each cast must match the view type inflated under that id, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0, (CardView) bindings[4], (RoundedImageView) bindings[2],
                (RecyclerView) bindings[5], (Toolbar) bindings[1], (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the field initializer's -1 with 1 and queues the first rebind instead of
        // binding inside the constructor.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
        // Clearing the flag is the whole execution, since this layout binds no expressions.
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
