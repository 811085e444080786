/*
 * Concrete binding for a contact profile screen: a LinearLayout root with an included
 * app_bar_alaap layout and eleven id-mapped views. mapBindings fills 13 slots, and the private
 * constructor casts them into ContactProfileBaseBinding's parameter order, registers the include
 * as a child binding and queues the first rebind. Its own state is one dirty flag, while pending
 * checks, invalidation and execution also cover the app bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;

public class ContactProfileBinding extends ContactProfileBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final AppBarBinding appBar;

    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, slot 1 the include's binding, and slots 2 to 12 the ids below, 13 in
        // all, the same count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"app_bar_alaap"}, new int[]{1}, new int[]{R.layout.app_bar_alaap});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivProfilePhoto, 2);
        sViewsWithIds.put(R.id.tvUserName, 3);
        sViewsWithIds.put(R.id.subscriberCallOption, 4);
        sViewsWithIds.put(R.id.phone_text, 5);
        sViewsWithIds.put(R.id.tvNumber, 6);
        sViewsWithIds.put(R.id.video_button, 7);
        sViewsWithIds.put(R.id.paidCallOption, 8);
        sViewsWithIds.put(R.id.paid_call_text, 9);
        sViewsWithIds.put(R.id.card, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.progressView, 12);
    }

    public ContactProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ContactProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Several slots share a type: LinearLayouts 4, 8 and 12, and TextViews 3, 5, 6 and 9.
        // Passing them in the wrong position still compiles, and only the superclass parameter
        // order decides which field gets which view.
        super(bindingComponent, root, 0, (CardView) bindings[10], (ImageView) bindings[2],
                (LinearLayout) bindings[8], (TextView) bindings[9], (TextView) bindings[5],
                (LinearLayout) bindings[12], (RecyclerView) bindings[11], (LinearLayout) bindings[4],
                (TextView) bindings[6], (TextView) bindings[3], (ImageView) bindings[7]);
        appBar = (AppBarBinding) bindings[1];
        // As a contained binding, the app bar sends its rebind requests through this binding.
        setContainedBinding(this.appBar);
        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked outside the lock, after this binding's own flag.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Clearing the flag before running the child keeps an invalidation that arrives meanwhile
        // from being lost.
        executeBindingsOn(appBar);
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
