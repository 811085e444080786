/*
 * Connects the access number screen's layout to typed view fields and to an included balance
 * toolbar binding. The public constructor asks mapBindings for a 12-slot array. The private
 * constructor casts each slot to its view type and hands it to AccessNumberViewsBinding in that
 * constructor's parameter order, keeping slot 2 as the included BalanceTitleBinding. The
 * dirtyFlags field is the only pending-work state: invalidateAll sets it, hasPendingBindings reads
 * it, and executeBindings clears it before running the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;

public class AccessNumberBinding extends AccessNumberViewsBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    // The table has 12 slots to match mapBindings; setIncludes says the view in slot 1 holds one
    // custom_toolbar_with_balance_and_register include, whose binding lands in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(
        1
        , new String[] {"custom_toolbar_with_balance_and_register"}
        , new int[] {2}
        , new int[] {R.layout.custom_toolbar_with_balance_and_register});
    // Views found by id take slots 3 to 11; slots 0 and 1 are absent here, so mapBindings finds
    // those two views by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lvAccessNumber, 3);
    sViewsWithIds.put(R.id.etUserEnteredAccessNumber, 4);
    sViewsWithIds.put(R.id.ivClearAccessNumber, 5);
    sViewsWithIds.put(R.id.ivAddUserEnteredAccessNumber, 6);
    sViewsWithIds.put(R.id.etCallerId, 7);
    sViewsWithIds.put(R.id.ivClear, 8);
    sViewsWithIds.put(R.id.ivAdd, 9);
    sViewsWithIds.put(R.id.progress, 10);
    sViewsWithIds.put(R.id.lvCallerId, 11);
  }

  // views
  public final BalanceTitleBinding mboundView2;

  public AccessNumberBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private AccessNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[4]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[5]
        , (com.elvalio.itelmobiledialer.customview.NonScrollListView) bindings[3]
        , (com.elvalio.itelmobiledialer.customview.NonScrollListView) bindings[11]
        , (android.widget.ProgressBar) bindings[10]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    // The included binding comes from slot 2. Linking it with setContainedBinding ties its rebinds to this
    // binding.
    this.mboundView2 = (BalanceTitleBinding) bindings[2];
    if (this.mboundView2 != null) {
        setContainedBinding(this.mboundView2);
    }
    // The two views that were matched by tag get their tags cleared once mapping is done.
    this.rootLayout.setTag(null);
    this.toolbar.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
    // This runs after the flags reset, so the included toolbar binding applies its own pending
    // changes in the same pass.
    executeBindingsOn(mboundView2);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding also counts as pending here, so waiting on this binding
    // waits for the toolbar too.
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    mboundView2.invalidateAll();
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
