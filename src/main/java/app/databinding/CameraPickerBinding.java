/*
 * Binds a camera-picker layout whose views are all reached by resource id. The static VIEW_IDS
 * table tells mapBindings which array slot each view fills, and the private constructor hands
 * those slots to ConversationListBinding. The dirty-flag methods keep ViewDataBinding's scheduling
 * contract, but executeBindings has no expressions to apply, so a pass only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CameraPickerBinding extends ConversationListBinding {
  /**
   * Maps each view id to its slot in the array mapBindings returns; slot 0, cast to the root
   * LinearLayout below, has no entry.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * Starts at -1, every bit set, so hasPendingBindings is true from construction; the
   * constructor's invalidateAll then narrows it to 0x1.
   */
  public long dirtyFlags = -1;

  static {
      VIEW_IDS.put(R.id.toolbar, 1);
      VIEW_IDS.put(R.id.openCamera, 2);
      VIEW_IDS.put(R.id.recyclerView, 3);
      VIEW_IDS.put(R.id.ivNext, 4);
      VIEW_IDS.put(R.id.tvCount, 5);
  }

  public CameraPickerBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root plus the five ids in VIEW_IDS.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }
  private CameraPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the alphabetical order of the view ids, not slot order: ivNext (slot 4)
    // comes before openCamera (slot 2).
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (FloatingActionButton) bindings[4]
        , (ImageView) bindings[2]
        , (RecyclerView) bindings[3]
        , (Toolbar) bindings[1]
        , (TextView) bindings[5]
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
