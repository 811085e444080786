/*
 * Binds a permission screen of a welcome text, a message text and a grant button under a
 * LinearLayout root, and passes them to ButtonRowBinding. There are no bound expressions, so
 * executeBindings only clears the dirty flags that the initial -1 and invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;
import com.google.android.material.button.MaterialButton;

public class PermissionBinding extends ButtonRowBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * -1 sets every bit, so hasPendingBindings is true from construction; invalidateAll then
   * replaces it with 0x1.
   */
  public long dirtyFlags = -1;

  static {
      VIEW_IDS.put(R.id.tvWelcome, 1);
      VIEW_IDS.put(R.id.message_textview, 2);
      VIEW_IDS.put(R.id.grant_button, 3);
  }

  public PermissionBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }
  private PermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order is grant_button (slot 3), message_textview (slot 2), tvWelcome (slot 1), then the
    // root. Slots 2 and 1 are both TextView, so swapping them compiles and shows the texts in each
    // other's place.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (LinearLayout) bindings[0]
        );
    ((LinearLayout) bindings[0]).setTag(null);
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
