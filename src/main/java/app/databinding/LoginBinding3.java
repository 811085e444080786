/*
 * Binds a login layout of nine id-mapped views under a FrameLayout root and passes them to
 * LoginBinding2 in a fixed argument order. The dirty-flag methods follow ViewDataBinding's
 * contract: invalidateAll marks the binding dirty and schedules a pass, and executeBindings just
 * clears the flags because this layout binds no expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;
import com.hbb20.CountryCodePicker;

public class LoginBinding3 extends LoginBinding2 {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * -1 sets every bit, so hasPendingBindings is true from construction; invalidateAll then
   * replaces it with 0x1.
   */
  public long dirtyFlags = -1;

  static {
      VIEW_IDS.put(R.id.ivBanner, 1);
      VIEW_IDS.put(R.id.ccp, 2);
      VIEW_IDS.put(R.id.userNameContainer, 3);
      VIEW_IDS.put(R.id.tvCountryCode, 4);
      VIEW_IDS.put(R.id.etPhoneNumber, 5);
      VIEW_IDS.put(R.id.inputPasswordContainer, 6);
      VIEW_IDS.put(R.id.etPassword, 7);
      VIEW_IDS.put(R.id.progress, 8);
      VIEW_IDS.put(R.id.bLogin, 9);
  }

  public LoginBinding3(DataBindingComponent bindingComponent, View root) {
    // Ten slots: the FrameLayout root plus the nine ids in VIEW_IDS.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
  }
  private LoginBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go in alphabetical order of the view ids, with the root (slot 0) third, not in
    // slot order: bLogin (slot 9) comes first and ccp (slot 2) second. A wrong index still
    // compiles when the cast type matches; for example, slots 7 and 5 are both EditText.
    super(bindingComponent, root, 0
        , (Button) bindings[9]
        , (CountryCodePicker) bindings[2]
        , (FrameLayout) bindings[0]
        , (EditText) bindings[7]
        , (EditText) bindings[5]
        , (FrameLayout) bindings[6]
        , (ImageView) bindings[1]
        , (ProgressBar) bindings[8]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[3]
        );
    ((FrameLayout) bindings[0]).setTag(null);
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
