/*
 * Binds a transfer confirmation layout of eleven id-mapped views under a LinearLayout root and
 * passes them to TransferConfirmBase. No expressions are bound, so executeBindings only clears the
 * dirty flags set by the initial -1 and by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;

public class TransferConfirmBinding extends TransferConfirmBase {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * -1 sets every bit, so hasPendingBindings is true from construction; invalidateAll then
   * replaces it with 0x1.
   */
  public long dirtyFlags = -1;

  static {
      VIEW_IDS.put(R.id.toolbar, 1);
      VIEW_IDS.put(R.id.tvMobileNumber, 2);
      VIEW_IDS.put(R.id.tvAmount, 3);
      VIEW_IDS.put(R.id.tvCountry, 4);
      VIEW_IDS.put(R.id.tvOperator, 5);
      VIEW_IDS.put(R.id.tvServiceType, 6);
      VIEW_IDS.put(R.id.tvBalance, 7);
      VIEW_IDS.put(R.id.tvCost, 8);
      VIEW_IDS.put(R.id.tvBalanceRemaining, 9);
      VIEW_IDS.put(R.id.back_button, 10);
      VIEW_IDS.put(R.id.confirm_button, 11);
  }

  public TransferConfirmBinding(DataBindingComponent bindingComponent, View root) {
    // Twelve slots: the root plus eleven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
  }
  private TransferConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Matches TransferConfirmBase's parameter order: back_button (10), confirm_button (11),
    // toolbar (1), then tvAmount (3), tvBalance (7), tvBalanceRemaining (9), tvCost (8), tvCountry
    // (4), tvMobileNumber (2), tvOperator (5) and tvServiceType (6).
    super(bindingComponent, root, 0
        , (Button) bindings[10]
        , (Button) bindings[11]
        , (Toolbar) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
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
