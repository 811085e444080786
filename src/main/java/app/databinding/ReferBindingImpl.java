/*
 * Binds the refer screen, whose LinearLayout root includes the shared app bar layout. mapBindings
 * fills ten slots: the root at 0, the app bar binding at 1 and eight views found by id at 2 to 9.
 * The views are passed to ReferBindingBase in its parameter order. The app bar binding is
 * contained, and invalidateAll, hasPendingBindings and executeBindings each reach it after
 * handling this binding's own dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;

@SuppressWarnings("unchecked")
public class ReferBindingImpl extends ReferBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  
  public static final SparseIntArray sViewsWithIds;
  
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The include hangs off the root in slot 0 and its binding takes slot 1, so the id map starts
    // at 2.
    sIncludes.setIncludes(0, 
      new String[] {"app_bar_alaap"},
      new int[] {1},
      new int[] {R.layout.app_bar_alaap});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvReferAmount, 2);
    sViewsWithIds.put(R.id.tvTotalCommission, 3);
    sViewsWithIds.put(R.id.rewardView, 4);
    sViewsWithIds.put(R.id.rvReferHistory, 5);
    sViewsWithIds.put(R.id.cvGenerate, 6);
    sViewsWithIds.put(R.id.refer_a_friend, 7);
    sViewsWithIds.put(R.id.generatingUrlWait, 8);
    sViewsWithIds.put(R.id.waitingView, 9);
  }
  
  /**
   * Binding of the included app bar from slot 1, kept so that invalidation, pending checks and
   * execution can be forwarded to it.
   */
  public final AppBarBinding mboundView01;
  
  public long mDirtyFlags = -1L;
  
  public ReferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ReferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the base constructor: cvGenerate from slot 6 comes first and
    // waitingView from slot 9 comes last.
    super(bindingComponent, root, 0
      , (CardView) bindings[6]
      , (LinearLayout) bindings[8]
      , (TextView) bindings[7]
      , (LinearLayout) bindings[4]
      , (RecyclerView) bindings[5]
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (FrameLayout) bindings[9]
      );
    this.mboundView01 = (AppBarBinding) bindings[1];
    if (this.mboundView01 != null) {
      setContainedBinding(this.mboundView01);
    }
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Without this call, a full refresh of the refer screen would leave the included app bar's
    // flag untouched.
    mboundView01.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change inside the app bar keeps the whole screen reported as pending.
    if (mboundView01.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
    // The include is contained, so its own executePendingBindings would come back here.
    executeBindingsOn(mboundView01);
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
