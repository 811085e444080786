/*
 * Binds an app bar whose toolbar contains the balance title layout as an include. mapBindings
 * fills three slots with no id table: slot 0 is the AppBarLayout, slot 1 the toolbar and slot 2
 * the included BalanceTitleBinding. Each rebind and each invalidation is passed on to that
 * included binding, and its pending work also counts as pending here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;

public class AppBarBalanceBinding extends AppBarBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // There are three slots; setIncludes places the include inside the view in slot 1 and puts its
    // binding in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(
        1
        , new String[] {"custom_toolbar_with_balance_and_register"}
        , new int[] {2}
        , new int[] {R.layout.custom_toolbar_with_balance_and_register});
  }

  // views
  public final BalanceTitleBinding mboundView1;

  public AppBarBalanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
  }
  private AppBarBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[0]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    // The app bar and the toolbar were both found by tag, so their tags are cleared after mapping.
    this.appBar.setTag(null);
    // The included binding comes from slot 2. Linking it with setContainedBinding ties its rebinds to this
    // binding.
    this.mboundView1 = (BalanceTitleBinding) bindings[2];
    if (this.mboundView1 != null) {
        setContainedBinding(this.mboundView1);
    }
    this.toolbar.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
    // Own flags are cleared first, and then the included binding's pending work runs in the same
    // pass.
    executeBindingsOn(mboundView1);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // The included binding is invalidated before the single requestRebind, so both refresh
    // together.
    mboundView1.invalidateAll();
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
