/*
 * Binds the smart reply settings screen to SettingsBinding. mapBindings fills seven slots: the
 * LinearLayout root in slot 0 by tag, and six views in slots 1 to 6 by id, namely the app bar, the
 * toolbar, a review image, two switches and a layout. No data variable is bound, so
 * executeBindings only clears the flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;

public class SmartReplyBinding extends SettingsBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.smart_reply_review, 3);
    sViewsWithIds.put(R.id.sSmartReply, 4);
    sViewsWithIds.put(R.id.llE2ESmartReply, 5);
    sViewsWithIds.put(R.id.sE2ESmartReply, 6);
  }

  public SmartReplyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private SmartReplyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow SettingsBinding's order: the app bar (slot 1), the layout (5), the
    // switch in slot 6, the switch in slot 4, the image (3) and the toolbar (2).
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[6]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets the library hand back this same instance for the
    // root later.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  /**
   * Pending work is reported until the first executeBindings after construction or after any
   * invalidateAll.
   */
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
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;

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
