/*
 * Concrete binding for a call-history screen whose root is a LinearLayout holding an included
 * app_bar and fourteen id-mapped views. The public constructor has mapBindings walk the inflated
 * tree into a 16-slot array. The private one casts the slots into the superclass's parameter
 * order, wires the app bar as a child binding and queues a first rebind. Dirty state is one flag
 * word guarded by the binding's monitor, and pending, invalidate and execute calls also reach the
 * app bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public class CallHistoryBinding extends ProfileHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final AppBarBinding appBar;

    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, slot 1 the included app_bar binding, and slots 2 to 15 the views
        // keyed by id below, giving 16. The include is declared under slot 0, the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"app_bar"}, new int[]{1}, new int[]{R.layout.app_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_presence_state, 2);
        sViewsWithIds.put(R.id.ivProfileImage, 3);
        sViewsWithIds.put(R.id.ivAddContact, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.tvNumber, 6);
        sViewsWithIds.put(R.id.subscriber_item_layout, 7);
        sViewsWithIds.put(R.id.ivShowBoxItemOptionMenu, 8);
        sViewsWithIds.put(R.id.boxItemsOptionMenu, 9);
        sViewsWithIds.put(R.id.non_subscriber_item_layout, 10);
        sViewsWithIds.put(R.id.tvNumberOut, 11);
        sViewsWithIds.put(R.id.tvRate, 12);
        sViewsWithIds.put(R.id.ivFav, 13);
        sViewsWithIds.put(R.id.showLogStatus, 14);
        sViewsWithIds.put(R.id.historyList, 15);
    }

    /**
     * mapBindings returns the slots as an Object[]. That array is what the private constructor
     * indexes, so each index used there must match an entry in sViewsWithIds or sIncludes.
     */
    public CallHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private CallHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the superclass's parameter order, not slot order; the RelativeLayout
        // in slot 9 comes first. Each cast must match the view type inflated under that id, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[9], (RecyclerView) bindings[15],
                (RoundedImageView) bindings[4], (ImageView) bindings[13], (ImageView) bindings[2],
                (RoundedImageView) bindings[3], (ImageView) bindings[8], (LinearLayout) bindings[10],
                (ImageView) bindings[14], (LinearLayout) bindings[7], (TextView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[11], (TextView) bindings[12]);
        appBar = (AppBarBinding) bindings[1];
        // Registering the app bar as a contained binding routes its rebind requests through this
        // binding's requestRebind instead of its own.
        setContainedBinding(this.appBar);
        ((LinearLayout) bindings[0]).setTag(null);

        // Tagging the root with the dataBinding key lets DataBindingUtil.getBinding(root) return
        // this instance later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This runs after the field initializer has set mDirtyFlags to -1. It replaces that with 1
        // and queues the first rebind rather than binding inside the constructor.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only this binding's flag. The app bar is asked afterwards, outside it,
        // so a pending change in either one reports true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidating the app bar too means one requested rebind here also refreshes the include.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flag is cleared under the lock before the child runs. An invalidateAll arriving
            // mid-execution therefore sets it again and is not lost.
            mDirtyFlags = 0;
        }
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
