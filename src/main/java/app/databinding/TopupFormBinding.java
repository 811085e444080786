/*
 * Binds a top-up form layout. mapBindings locates the root and twelve views with ids, and the
 * constructor passes all twelve to TopupBaseBinding. That base keeps only the two action buttons.
 * No expressions are bound, so a pass only clears the dirty flag.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;
import com.google.android.material.appbar.AppBarLayout;


public class TopupFormBinding extends TopupBaseBinding {

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // The ids take slots 1 to 12; slot 0 is the root LinearLayout.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.appBar, 1);
        VIEWS_WITH_IDS.put(R.id.toolbar, 2);
        VIEWS_WITH_IDS.put(R.id.topup_country, 3);
        VIEWS_WITH_IDS.put(R.id.lower_layout, 4);
        VIEWS_WITH_IDS.put(R.id.topup_operator, 5);
        VIEWS_WITH_IDS.put(R.id.topup_service_type, 6);
        VIEWS_WITH_IDS.put(R.id.tvMobileNumber, 7);
        VIEWS_WITH_IDS.put(R.id.bPickContact, 8);
        VIEWS_WITH_IDS.put(R.id.bSelfNumber, 9);
        VIEWS_WITH_IDS.put(R.id.tvAmount, 10);
        VIEWS_WITH_IDS.put(R.id.button_next, 11);
        VIEWS_WITH_IDS.put(R.id.button_continue, 12);
    }

    public TopupFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus the twelve ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEWS_WITH_IDS));
    }
    /**
     * bindings is the array from mapBindings, indexed as in VIEWS_WITH_IDS. The app bar, toolbar,
     * spinners and text inputs are passed too but reach no field, so this binding exposes only the
     * two buttons.
     */
    private TopupFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the TopupBaseBinding parameter order. Slot 12 (button_continue) and slot
        // 11 (button_next) become the base's buttonContinue and buttonNext fields, while slots 8
        // and 9 are passed but not kept.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (Button) bindings[12]
            , (Button) bindings[11]
            , (LinearLayout) bindings[4]
            , (Toolbar) bindings[2]
            , (Spinner) bindings[3]
            , (Spinner) bindings[5]
            , (Spinner) bindings[6]
            , (EditText) bindings[10]
            , (EditText) bindings[7]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets dirtyFlags to 0x1, overriding its all-ones initial value, and requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from an invalidateAll until executeBindings zeroes the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;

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
