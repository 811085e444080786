/*
 * Binds the group info screen, whose root includes the shared app bar layout. mapBindings fills 25
 * slots: the root at 0, the app bar binding at 1 and 23 views found by id at 2 to 24. The
 * constructor passes these to GroupInfoBindingBase in that class's parameter order. The app bar
 * binding is registered as contained, and invalidateAll, hasPendingBindings and executeBindings
 * each reach it after handling this binding's own dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;

@SuppressWarnings("unchecked")
public class GroupInfoBindingImpl extends GroupInfoBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  
  public static final SparseIntArray sViewsWithIds;
  
  static {
    // Slot 0, the root, hosts the app_bar_alaap include, whose binding goes to slot 1; the 25
    // entries cover that plus the id map's slots 2 to 24.
    sIncludes = new ViewDataBinding.IncludedLayouts(25);
    sIncludes.setIncludes(0, 
      new String[] {"app_bar_alaap"},
      new int[] {1},
      new int[] {R.layout.app_bar_alaap});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sv, 2);
    sViewsWithIds.put(R.id.ivGroupImage, 3);
    sViewsWithIds.put(R.id.changeGroupImage, 4);
    sViewsWithIds.put(R.id.groupDataLayout, 5);
    sViewsWithIds.put(R.id.group_name, 6);
    sViewsWithIds.put(R.id.editGroupName, 7);
    sViewsWithIds.put(R.id.tvMediaCount, 8);
    sViewsWithIds.put(R.id.sharedMediaWithPreview, 9);
    sViewsWithIds.put(R.id.noSharedMedia, 10);
    sViewsWithIds.put(R.id.noStoragePermissionView, 11);
    sViewsWithIds.put(R.id.rvSharedMedia, 12);
    sViewsWithIds.put(R.id.important_message_layout, 13);
    sViewsWithIds.put(R.id.important_message_cnt, 14);
    sViewsWithIds.put(R.id.notificationLayout, 15);
    sViewsWithIds.put(R.id.sNotification, 16);
    sViewsWithIds.put(R.id.tvGroupMemberCount, 17);
    sViewsWithIds.put(R.id.addMemberToGroup, 18);
    sViewsWithIds.put(R.id.ivAddIcon, 19);
    sViewsWithIds.put(R.id.tvAddMember, 20);
    sViewsWithIds.put(R.id.rvGroupMember, 21);
    sViewsWithIds.put(R.id.tvDeleteOrExit, 22);
    sViewsWithIds.put(R.id.groupCreatorText, 23);
    sViewsWithIds.put(R.id.groupCreationTimeText, 24);
  }
  
  /**
   * Binding of the included app bar from slot 1; the base class has no field for it, so this class
   * keeps it to forward invalidation, pending checks and execution.
   */
  public final AppBarBinding mboundView01;
  
  public long mDirtyFlags = -1L;
  
  public GroupInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private GroupInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the base constructor, not the slots: addMemberToGroup from slot 18
    // comes first and tvMediaCount from slot 8 comes last.
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[18]
      , (ImageView) bindings[4]
      , (ImageView) bindings[7]
      , (TextView) bindings[24]
      , (TextView) bindings[23]
      , (CardView) bindings[5]
      , (TextView) bindings[6]
      , (TextView) bindings[14]
      , (TextView) bindings[13]
      , (ImageView) bindings[19]
      , (ImageView) bindings[3]
      , (TextView) bindings[10]
      , (LinearLayout) bindings[11]
      , (LinearLayout) bindings[15]
      , (RecyclerView) bindings[21]
      , (RecyclerView) bindings[12]
      , (SwitchCompat) bindings[16]
      , (LinearLayout) bindings[9]
      , (NestedScrollView) bindings[2]
      , (TextView) bindings[20]
      , (TextView) bindings[22]
      , (TextView) bindings[17]
      , (TextView) bindings[8]
      );
    this.mboundView01 = (AppBarBinding) bindings[1];
    // A contained binding lets the parent drive its rebinds, so the app bar updates in the same
    // pass as this screen.
    if (this.mboundView01 != null) {
      setContainedBinding(this.mboundView01);
    }
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the app bar here keeps a full refresh of this screen from leaving the included
    // toolbar stale.
    mboundView01.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in the app bar alone is enough to report pending bindings.
    if (mboundView01.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
    executeBindingsOn(mboundView01);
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
