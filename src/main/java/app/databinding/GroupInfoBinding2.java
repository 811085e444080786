/*
 * Binds a group info screen: app bar and toolbar, a scrolling section with the group image and
 * name, the name edit controls, an add-member row, the update progress views and the member
 * RecyclerView. The views are found by id into 19 slots and passed to GroupInfoBaseBinding's
 * constructor. No values are bound, so the dirty flag only records whether a pass is still
 * pending, and each pass just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.google.android.material.appbar.AppBarLayout;

import groupinfo.GroupInfoBaseBinding;

public class GroupInfoBinding2 extends GroupInfoBaseBinding {

    /**
     * Maps 18 ids to slots 1 to 18; slot 0 is the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public GroupInfoBinding2(DataBindingComponent bindingComponent, View root) {
        // 19 slots in all: the root plus the 18 ids below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19,
                null, sViewsWithIds));
    }

    private GroupInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot order. For
        // example, slot 13 (addMemberToGroup) comes first, slot 1 (appBar) second, and slot 16
        // (updatingMembersProgress) last. The five ImageView entries (14, 11, 10, 9, 4) and the
        // TextViews would still compile if two were swapped, but the wrong view would then be
        // bound.
        super(bindingComponent, root, 0
                ,
                (LinearLayout) bindings[13],
                (AppBarLayout) bindings[1],
                (TextView) bindings[6],
                (EditText) bindings[8],
                (TextView) bindings[7],
                (ImageView) bindings[14],
                (ImageView) bindings[11],
                (ImageView) bindings[10],
                (ImageView) bindings[9],
                (ImageView) bindings[4],
                (RecyclerView) bindings[18],
                (NestedScrollView) bindings[3],
                (Toolbar) bindings[2],
                (TextView) bindings[15],
                (TextView) bindings[5],
                (TextView) bindings[17],
                (LinearLayout) bindings[12],
                (ProgressBar) bindings[16]
                );
        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks one pending pass for the next frame; that pass only clears the flag.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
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
            mDirtyFlags = 0L;
        }
    }

    static {
        // Slot numbers here must match the indices cast in the constructor; a mismatch there gives
        // a ClassCastException or the wrong view of the same type.
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.sv, 3);
        sViewsWithIds.put(R.id.ivGroupImage, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.creationDate, 6);
        sViewsWithIds.put(R.id.group_name, 7);
        sViewsWithIds.put(R.id.etGroupName, 8);
        sViewsWithIds.put(R.id.ivEditGroupName, 9);
        sViewsWithIds.put(R.id.ivConfirmGroupName, 10);
        sViewsWithIds.put(R.id.ivCancelGroupNameEdit, 11);
        sViewsWithIds.put(R.id.updatingGroupName, 12);
        sViewsWithIds.put(R.id.addMemberToGroup, 13);
        sViewsWithIds.put(R.id.ivAddIcon, 14);
        sViewsWithIds.put(R.id.tvAddMember, 15);
        sViewsWithIds.put(R.id.updatingMembersProgress, 16);
        sViewsWithIds.put(R.id.tvUpdating, 17);
        sViewsWithIds.put(R.id.rvGroupMember, 18);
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
