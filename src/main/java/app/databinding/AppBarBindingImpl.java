/*
 * Binds the app bar layout: the root AppBarLayout and a toolbar found by id are mapped into a
 * two-slot array and handed to AppBarBinding. The layout declares no variables, so binding comes
 * down to one dirty flag. invalidateAll sets it and schedules a rebind, hasPendingBindings reads
 * it, and executeBindings clears it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;
import com.google.android.material.appbar.AppBarLayout;

@SuppressWarnings("unchecked")
public class AppBarBindingImpl extends AppBarBinding {
  
  /**
   * Maps layout ids to binding slots; slot 0 is left for the root, so the toolbar takes slot 1.
   */
  public static final SparseIntArray sViewsWithIds;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
  }
  
  public long mDirtyFlags = -1L;
  
  public AppBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count 2 must be larger than the highest index in sViewsWithIds (1), or mapBindings
    // has no slot to put the toolbar in.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private AppBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (AppBarLayout) bindings[0]
      , (Toolbar) bindings[1]
      );
    // Clears the tag that data binding put on the root at inflation, so the view's tag is free for
    // other use.
    this.appBar.setTag(null);
    // Lets a binding lookup on the root view return this instance.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
