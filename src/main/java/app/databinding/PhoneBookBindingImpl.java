/*
 * Binds the phone book screen and keeps its included empty-list section in step with it.
 * Construction registers that binding as contained. After that, invalidateAll also invalidates it,
 * hasPendingBindings also checks it, and executeBindings runs it once this binding's own flag is
 * cleared. Besides the static slot maps, the dirty flag is the only state this class holds.
 */
package app.databinding;

import al.jamil.suvo.alphabetindex.AlphabetIndexView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;

/**
 * Phone book layout. The FrameLayout in slot 1 includes directory_search_activity
 * (the empty-list section), whose binding fills slot 2 and becomes emptyListBinding; ids fill slots 3 to 7.
 */
@SuppressWarnings("unchecked")
public class PhoneBookBindingImpl extends PhoneBookBindingBase {
  
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  
  public static final SparseIntArray sViewsWithIds;
  
  static {
    // Eight entries match the count passed to mapBindings and cover slots 0 to 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(1, 
      new String[] {"directory_search_activity"},
      new int[] {2},
      new int[] {R.layout.directory_search_activity});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv, 3);
    sViewsWithIds.put(R.id.alphabetIndex, 4);
    sViewsWithIds.put(R.id.picker_limit, 5);
    sViewsWithIds.put(R.id.progressBar, 6);
    sViewsWithIds.put(R.id.indexFragmentHolderPhoneBook, 7);
  }
  
  public long mDirtyFlags = -1L;
  
  public PhoneBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private PhoneBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 sizes the base class's table of observed fields; the view
    // arguments follow PhoneBookBindingBase's parameter order, so slot 4 comes first.
    super(bindingComponent, root, 1
      , (AlphabetIndexView) bindings[4]
      , (DirectorySearchBinding) bindings[2]
      , (FrameLayout) bindings[7]
      , (TextView) bindings[5]
      , (ProgressBar) bindings[6]
      , (RecyclerView) bindings[3]
      );
    // Once contained, the empty-list binding defers its own rebinds to this binding instead of
    // scheduling them separately.
    if (this.emptyListBinding != null) {
      setContainedBinding(this.emptyListBinding);
    }
    ((LinearLayout) bindings[0]).setTag(null);
    ((FrameLayout) bindings[1]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value marks the binding as pending, because hasPendingBindings only tests for
      // non-zero.
      mDirtyFlags = 0x2L;
    }
    emptyListBinding.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (emptyListBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
    // Runs the included binding's pending work in the same pass, after this binding's flag is
    // already cleared.
    executeBindingsOn(emptyListBinding);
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
