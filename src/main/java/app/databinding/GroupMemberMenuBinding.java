package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.facebook.R;

/**
 * Binds the group member menu with no includes. The root LinearLayout is in slot 0 and seven
 * TextView actions are in slots 1–7.
 */
public class GroupMemberMenuBinding extends SummaryBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Stays nonzero, so the binding reports pending work, until executeBindings runs. There are no
     * expressions to evaluate, so executing only clears it.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info, 1);
        sViewsWithIds.put(com.cybtel.app.R.id.audioCall, 2);
        sViewsWithIds.put(com.cybtel.app.R.id.videoCall, 3);
        sViewsWithIds.put(com.cybtel.app.R.id.sendMessage, 4);
        sViewsWithIds.put(com.cybtel.app.R.id.makeGroupAdmin, 5);
        sViewsWithIds.put(com.cybtel.app.R.id.dismissGroupAdmin, 6);
        sViewsWithIds.put(com.cybtel.app.R.id.removeFromGroup, 7);
    }

    public GroupMemberMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // null because nothing is included. 8 is the highest slot, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private GroupMemberMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the superclass parameter order (labelFive, labelFour, labelOne, labelSeven,
        // labelSix, labelThree, labelTwo), each the option its listener serves
        // (MemberOptionLongClickListener): labelOne starts a voice call, labelTwo and labelFour
        // dismiss and make an admin, labelFive removes the member, labelSix opens the chat.
        super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[6]);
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
