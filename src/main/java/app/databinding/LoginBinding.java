/*
 * Binds a login form with a banner, phone and password inputs, a login card and a progress bar,
 * finds them by id and passes them to LoginBaseBinding together with the root FrameLayout. No
 * values are bound: executeBindings only clears the dirty flag that the constructor sets, so the
 * form's state lives in the views themselves.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;


public class LoginBinding extends LoginBaseBinding {

    /**
     * Seven ids map to slots 1 to 7; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots in all: the root plus the seven ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                null, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order: login card (6), root (0), password (5) and
        // phone (3) inputs, password container (4), banner (1), progress (7) and user name
        // container (2). The two EditTexts share a type, so swapping slots 5 and 3 would compile
        // and mix up the fields.
        super(bindingComponent, root, 0
                ,
                (CardView) bindings[6],
                (FrameLayout) bindings[0],
                (EditText) bindings[5],
                (EditText) bindings[3],
                (FrameLayout) bindings[4],
                (ImageView) bindings[1],
                (ProgressBar) bindings[7],
                (LinearLayout) bindings[2]
                );
        this.container.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves one pending pass, which only resets the flag.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        // Each slot number here must match the index cast in the constructor.
        sViewsWithIds.put(R.id.ivBanner, 1);
        sViewsWithIds.put(R.id.userNameContainer, 2);
        sViewsWithIds.put(R.id.etPhoneNumber, 3);
        sViewsWithIds.put(R.id.inputPasswordContainer, 4);
        sViewsWithIds.put(R.id.etPassword, 5);
        sViewsWithIds.put(R.id.bLogin, 6);
        sViewsWithIds.put(R.id.progress, 7);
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
