/*
 * Binds a group member row: setGroup stores an AdapterGroupMemberItem and marks it dirty, and the
 * scheduled executeBindings copies its fields into the views. The pass sets the remove row's
 * visibility from updatingVisibility, the title's visibility from adminVisibility and the
 * subtitle's text from name. With no item, both visibilities become 0 and the text null.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

/**
 * Binds one group member row from an AdapterGroupMemberItem. This is the only binding here whose pass reads
 * data.
 */
public class GroupMemberRowBinding extends GroupMemberRowBaseBinding  {

    /**
     * Only slots 4 and 5 come from ids. mapBindings fills slots 0 to 3 from the views that the
     * layout tags for binding, which is why the constructor clears those views' tags.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;
    public final LinearLayout removeRow;
    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.ivPhoneContactImage, 4);
        viewIndexes.put(R.id.ivRemoveMember, 5);
    }

    public GroupMemberRowBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, (ViewDataBinding.IncludedLayouts)null, viewIndexes));
    }
    private GroupMemberRowBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (RoundedImageView) bindings[4],
                (ImageView) bindings[5],
                (LinearLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.removeRow = (LinearLayout)bindings[3];
        this.removeRow.setTag(null);
        ((LinearLayout)bindings[0]).setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copies the flags and clears them under the lock, so a setGroup arriving mid-pass sets a
        // fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int groupIsAdmin = 0;
        int removeMemberVisibility = 0;
        java.lang.String groupUserName = null;
        com.elvalio.itelmobiledialer.chat.group.AdapterGroupMemberItem _group = group;
        // Bit 0x1 comes from setGroup and bit 0x2 from invalidateAll. Right after construction the
        // flags are 2, and 2 & 3 is 2, so the pass runs with group null and writes visibility 0
        // and null text.
        if ((dirtyFlags & 0x3L) != 0) {
            groupIsAdmin = (_group != null) ? _group.adminVisibility : 0;
            removeMemberVisibility = (_group != null) ? _group.updatingVisibility : 0;
            groupUserName = (_group != null) ? _group.name : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // These ints go straight to setVisibility, so the item must hold View visibility
            // constants; 0 is View.VISIBLE.
            this.removeRow.setVisibility(removeMemberVisibility);
            this.titleText.setVisibility(groupIsAdmin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, groupUserName);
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
            // Replaces any pending 0x1 bit. Both bits fall inside the 0x3 mask, so the next pass
            // still rebinds everything.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setGroup(com.elvalio.itelmobiledialer.chat.group.AdapterGroupMemberItem Group) {
        // Stores the item, then sets bit 0x1 so the next pass rebinds from it. requestRebind
        // schedules that pass.
        this.group = Group;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
