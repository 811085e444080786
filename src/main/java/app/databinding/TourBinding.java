/*
 * Binds a tour screen with a ViewPager, an indicator RecyclerView and a terms text, all found by
 * id under a RelativeLayout root, and passes them to DashboardBaseBinding. The dirty-flag methods
 * follow ViewDataBinding's contract, and executeBindings only clears the flags because nothing is
 * bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cybtel.app.R;

public class TourBinding extends DashboardBaseBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * -1 sets every bit, so hasPendingBindings is true from construction; invalidateAll then
   * replaces it with 0x1.
   */
  public long dirtyFlags = -1;

  static {
      VIEW_IDS.put(R.id.tourViewPager, 1);
      VIEW_IDS.put(R.id.rvTourIndicator, 2);
      VIEW_IDS.put(R.id.terms, 3);
  }

  public TourBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }
  private TourBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order is rvTourIndicator (slot 2), terms (slot 3), tourViewPager (slot 1), the alphabetical
    // order of the ids. The RelativeLayout root in slot 0 is not passed on.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (TextView) bindings[3]
        , (ViewPager) bindings[1]
        );
    ((RelativeLayout) bindings[0]).setTag(null);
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
