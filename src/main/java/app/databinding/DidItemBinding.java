/*
 * Binds a DID list item whose views are found through VIEW_IDS. The constructor maps four slots
 * and passes them to DidItemBase. The dirty-flag methods keep ViewDataBinding's scheduling
 * contract, while executeBindings only clears the flags because no expressions are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;

public class DidItemBinding extends DidItemBase {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * Stays -1 until the constructor's invalidateAll sets 0x1; in both states hasPendingBindings
   * reports true until a pass runs.
   */
  public long dirtyFlags = -1;

  static {
      VIEW_IDS.put(R.id.did_item_name, 1);
      VIEW_IDS.put(R.id.did_item_number, 2);
      VIEW_IDS.put(R.id.radioButton, 3);
  }

  public DidItemBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }
  private DidItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (RadioButton) bindings[3]
        , (LinearLayout) bindings[0]
        );
    // this.root is the base class's LinearLayout from slot 0, not the View parameter of the same
    // name used on the next line.
    this.root.setTag(null);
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
