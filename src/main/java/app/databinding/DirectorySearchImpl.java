/*
 * Creates the directory search binding from an inflated root view. mapBindings fills a six-slot
 * array, with slot 0 holding the root and slots 1 to 5 the views listed by id. The private
 * constructor passes them to the parent and marks the binding dirty. There is nothing to bind, so
 * a pass only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.cybtel.app.R;

public class DirectorySearchImpl extends DirectorySearchBinding {
  
  /**
   * Slot numbers must stay below the count of 6 given to mapBindings.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public long dirtyFlags = -1L;
  
  static {
    VIEW_IDS.put(R.id.directory_search_section, 1);
    VIEW_IDS.put(R.id.no_contact_found_section, 2);
    VIEW_IDS.put(R.id.ivEmptyListIcon, 3);
    VIEW_IDS.put(R.id.tvEmptyListDescription, 4);
    VIEW_IDS.put(R.id.tvEmptyListHint, 5);
  }
  
  public DirectorySearchImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }
  
  private DirectorySearchImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root and is stored as rootLayout, which is why the binding tag cleared next is
    // the one on rootLayout.
    super(bindingComponent, root, 0, (LinearLayout)bindings[1], (ImageView)bindings[3], (RelativeLayout)bindings[0], (LinearLayout)bindings[2], (TextView)bindings[4], (TextView)bindings[5]);
    rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Resetting to 0 is the whole pass; hasPendingBindings then reports false until invalidateAll
    // sets 1 again.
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
