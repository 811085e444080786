/*
 * Binds the contacts list layout and keeps its included section in step with it. mapBindings fills
 * seven slots, with four id-tagged views at 3 to 6 after the root, the include host and the
 * included binding. Each lifecycle call reaches the included binding too: invalidateAll
 * invalidates it, hasPendingBindings asks it, and executeBindings runs it after clearing this
 * binding's own flag.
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
 * Contacts list layout. The FrameLayout in slot 1 includes directory_search_activity
 * (the empty-list section), whose binding fills slot 2 and is exposed as contactList.
 */
@SuppressWarnings("unchecked")
public class ContactsListBinding extends AlphabetListBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  
  public static final SparseIntArray sViewsWithIds;
  
  static {
    // Seven entries cover the root, the include host, the included binding and the four views in
    // sViewsWithIds, matching the count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
      new String[] {"directory_search_activity"},
      new int[] {2},
      new int[] {R.layout.directory_search_activity});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contactCount, 3);
    sViewsWithIds.put(R.id.rv, 4);
    sViewsWithIds.put(R.id.alphabetIndex, 5);
    sViewsWithIds.put(R.id.progressBar, 6);
  }
  
  public long mDirtyFlags = -1L;
  
  public ContactsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ContactsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The third argument, 1, sizes the base class's table of observed local fields.
    super(bindingComponent, root, 1
      , (AlphabetIndexView) bindings[5]
      , (TextView) bindings[3]
      , (DirectorySearchBinding) bindings[2]
      , (ProgressBar) bindings[6]
      , (RecyclerView) bindings[4]
      );
    // Registering the include as contained makes its own executePendingBindings defer to this
    // binding, so both layouts rebind in one pass.
    if (this.contactList != null) {
      setContainedBinding(this.contactList);
    }
    ((LinearLayout) bindings[0]).setTag(null);
    ((FrameLayout) bindings[1]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only bit set here; hasPendingBindings tests only for non-zero, so the bit's
      // position does not change the result.
      mDirtyFlags = 0x2L;
    }
    // Invalidating the include as well means a full refresh updates both layouts, not just the
    // outer one.
    contactList.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the include counts as pending for this binding, so a caller checking the
    // outer binding also waits for the inner one.
    if (contactList.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
    executeBindingsOn(contactList);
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
