/*
 * Creates the group member row binding from an inflated root. mapBindings fills a six-slot array:
 * slot 0 holds the outer root, and slots 1 to 5 hold the views listed by id, including an inner
 * root layout in slot 1. The constructor passes those views to the parent, clears the outer root's
 * binding tag and marks the binding dirty. A later pass has no variables to bind, so it only
 * clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public class GroupMemberItemBinding extends GroupMemberBinding {
  
  /**
   * Slot numbers 1 to 5 must stay below the count of 6 given to mapBindings.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public long dirtyFlags = -1L;
  
  static {
    VIEW_IDS.put(R.id.rootView, 1);
    VIEW_IDS.put(R.id.ivPhoneContactImage, 2);
    VIEW_IDS.put(R.id.tvGroupMemberName, 3);
    VIEW_IDS.put(R.id.tvAdmin, 4);
    VIEW_IDS.put(R.id.ivRemoveMember, 5);
  }
  
  public GroupMemberItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }
  
  private GroupMemberItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: image (2), remove icon (5),
    // inner root (1), admin label (4), name (3).
    super(bindingComponent, root, 0, (RoundedImageView)bindings[2], (ImageView)bindings[5], (LinearLayout)bindings[1], (TextView)bindings[4], (TextView)bindings[3]);
    ((LinearLayout)bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Makes hasPendingBindings report true until the first pass runs.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
      return;
    } 
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any non-zero value marks work pending; executeBindings sets it back to 0.
      dirtyFlags = 1L;
    } 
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
