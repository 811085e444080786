/*
 * Creates a list row binding holding a TextView, an EditText and an ImageView found by id.
 * mapBindings fills a four-slot array from the root, in slot 0, and the three ids. The constructor
 * passes the views to the parent, clears the root's binding tag and marks the binding dirty. With
 * no variables, a pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.cybtel.app.R;

public class EditableItemBinding extends PlaceholderLayoutBinding {
  
  /**
   * Maps the ids to slots 1 to 3; the count of 4 passed to mapBindings leaves slot 0 for the root.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public long dirtyFlags = -1L;
  
  static {
    VIEW_IDS.put(R.id.index, 1);
    VIEW_IDS.put(com.facebook.R.id.text, 2);
    VIEW_IDS.put(R.id.ivRemove, 3);
  }
  
  public EditableItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }
  
  private EditableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order differs from slot order: the EditText sits in slot 2 but is passed third,
    // after the ImageView from slot 3.
    super(bindingComponent, root, 0, (TextView)bindings[1], (ImageView)bindings[3], (EditText)bindings[2]);
    ((LinearLayout)bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
      // Any non-zero value makes hasPendingBindings return true until the next pass clears it.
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
