/*
 * Binds the attachment-options menu layout: mapBindings fills fifteen slots, with the root row in
 * slot 0 and fourteen id-tagged views in slots 1 to 14. The constructor hands these to
 * HomeMenuBaseBinding in the order that superclass expects. No variables exist, so the dirty flag
 * is the only state: invalidateAll sets it and schedules a rebind, hasPendingBindings reports it,
 * and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;

@SuppressWarnings("unchecked")
public class AttachOptionsBinding extends HomeMenuBaseBinding {
  /**
   * Each option row and its icon take adjacent slots, row first, for example sendDocument in 2 and
   * ivPopDocument in 3; bottomSpace takes the last slot, 14.
   */
  public static final SparseIntArray sViewsWithIds;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_view, 1);
    sViewsWithIds.put(R.id.sendDocument, 2);
    sViewsWithIds.put(R.id.ivPopDocument, 3);
    sViewsWithIds.put(R.id.openCamera, 4);
    sViewsWithIds.put(R.id.ivPopCamera, 5);
    sViewsWithIds.put(R.id.openGallery, 6);
    sViewsWithIds.put(R.id.ivPopGallery, 7);
    sViewsWithIds.put(R.id.sendLocation, 8);
    sViewsWithIds.put(R.id.ivPopLocation, 9);
    sViewsWithIds.put(R.id.sendContact, 10);
    sViewsWithIds.put(R.id.ivPopContact, 11);
    sViewsWithIds.put(R.id.sendBurn, 12);
    sViewsWithIds.put(R.id.ivPopBurn, 13);
    sViewsWithIds.put(R.id.bottomSpace, 14);
  }
  
  public long mDirtyFlags = -1L;
  
  public AttachOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }
  private AttachOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, so bottomSpace from slot 14
    // comes first and the root row from slot 0 sits ninth; swapping two entries of the same type
    // would still compile but bind the wrong view.
    super(bindingComponent, root, 0
      , (View) bindings[14]
      , (LinearLayout) bindings[1]
      , (ImageView) bindings[13]
      , (ImageView) bindings[5]
      , (ImageView) bindings[11]
      , (ImageView) bindings[3]
      , (ImageView) bindings[7]
      , (ImageView) bindings[9]
      , (LinearLayout) bindings[0]
      , (LinearLayout) bindings[4]
      , (LinearLayout) bindings[6]
      , (LinearLayout) bindings[12]
      , (LinearLayout) bindings[10]
      , (LinearLayout) bindings[2]
      , (LinearLayout) bindings[8]
      );
    this.rowOne.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Marks everything dirty, so the first scheduled pass after construction runs executeBindings.
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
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
