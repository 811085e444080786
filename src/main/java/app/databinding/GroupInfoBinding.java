/*
 * Binds the group info screen to the view fields of CollapsingHeaderBinding. mapBindings fills
 * sixteen slots: the CoordinatorLayout root in slot 0 by tag, and fifteen views, from the app bar
 * down to the delete-or-exit text, in slots 1 to 15 by id. The constructor reorders those slots
 * into the superclass parameter order. With no data variable, executeBindings only resets the flag
 * that invalidateAll sets to 0x1, and hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;

public class GroupInfoBinding extends CollapsingHeaderBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to a fixed slot, so adding a view needs a new entry here, a larger count in the
    // mapBindings call and a matching constructor argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.collapsingToolBar, 2);
    sViewsWithIds.put(R.id.ivGroupImage, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.sv, 5);
    sViewsWithIds.put(R.id.groupNameEditor, 6);
    sViewsWithIds.put(R.id.ivDone, 7);
    sViewsWithIds.put(R.id.tvMediaCount, 8);
    sViewsWithIds.put(R.id.important_message_layout, 9);
    sViewsWithIds.put(R.id.important_message_cnt, 10);
    sViewsWithIds.put(R.id.tvGroupMemberCount, 11);
    sViewsWithIds.put(R.id.addMemberToGroup, 12);
    sViewsWithIds.put(R.id.ivAddIcon, 13);
    sViewsWithIds.put(R.id.rvGroupMember, 14);
    sViewsWithIds.put(R.id.tvDeleteOrExit, 15);
  }

  public GroupInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 16 is one more than the highest slot used, 15, so every index in sViewsWithIds
    // fits in the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }
  private GroupInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 12, the add-member layout, is the first argument and slot 1, the app bar, is the
    // second; all the remaining arguments also follow superclass order, not slot order.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[12]
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (androidx.core.widget.NestedScrollView) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[8]
        );
    ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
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
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;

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
