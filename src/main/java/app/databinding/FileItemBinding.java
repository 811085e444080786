/*
 * Binds a file row whose three views are found by id through VIEW_IDS, under a CardView root in
 * slot 0. The private constructor passes them to FileItemBase. As in the sibling bindings,
 * executeBindings has nothing to apply and only clears the dirty flags that invalidateAll and the
 * initial -1 leave set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public class FileItemBinding extends FileItemBase {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * -1 sets every bit, so hasPendingBindings is true from construction; invalidateAll then
   * replaces it with 0x1.
   */
  public long dirtyFlags = -1;

  static {
      VIEW_IDS.put(R.id.profileImage, 1);
      VIEW_IDS.put(R.id.name, 2);
      VIEW_IDS.put(R.id.size, 3);
  }

  public FileItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }
  private FileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are name (slot 2), profileImage (slot 1) and size (slot 3), matching
    // FileItemBase's parameter order. Slots 2 and 3 are both TextView, so swapping them would
    // compile.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (RoundedImageView) bindings[1]
        , (TextView) bindings[3]
        );
    ((CardView) bindings[0]).setTag(null);
    // Stores this binding on the root view under the library's dataBinding tag key, where
    // DataBindingUtil.getBinding looks it up.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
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
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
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
