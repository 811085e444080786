/*
 * Binds the message screen: the FrameLayout root goes to slot 0 and four views found by id go to
 * slots 1 to 4. Slots 4, 2, 3 and 1 are then passed to MessagesBindingBase. The layout has no
 * variables, so rebinding means setting and clearing one dirty flag under the instance lock.
 */
package app.databinding;

import android.support.library21.custom.SwipeRefreshLayoutBottom;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;

@SuppressWarnings("unchecked")
public class MessagesBindingImpl extends MessagesBindingBase {
  
  /**
   * R.id.list and R.id.progressBar also appear in the call-log map; each class has its own static
   * map, so the shared ids do not clash.
   */
  public static final SparseIntArray sViewsWithIds;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvMessagesSwipeToRefresh, 1);
    sViewsWithIds.put(R.id.list, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
    sViewsWithIds.put(R.id.empty_chat_layout, 4);
  }
  
  public long mDirtyFlags = -1L;
  
  public MessagesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots hold the root plus four ids; a new id needs both a map entry and a larger count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private MessagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[4]
      , (RecyclerView) bindings[2]
      , (ProgressBar) bindings[3]
      , (SwipeRefreshLayoutBottom) bindings[1]
      );
    ((FrameLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules a rebind; several invalidations before it runs collapse into one executeBindings
    // call.
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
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
