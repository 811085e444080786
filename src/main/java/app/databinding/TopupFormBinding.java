package app.databinding;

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

import binding.BindingTags;

/**
 * Binding for a thirteen-slot top-up form. Slot 0 is the root LinearLayout, and ids map to slots 1
 * to 12.
 */
public class TopupFormBinding extends TopupBaseBinding {

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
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

    public TopupFormBinding(@NonNull androidx.databinding.e_2 bindingComponent, @NonNull View root) {
        // Slot count 13 is the root plus the twelve mapped ids.
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 13, null, VIEWS_WITH_IDS));
    }
    private TopupFormBinding(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        // Arguments follow the TopupBaseBinding parameter order. Slot 8 (bPickContact) and slot 9
        // (bSelfNumber) become the base's buttonContinue and buttonNext fields, while slots 12 and
        // 11 are passed but not kept.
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
        root.setTag(BindingTags.dataBinding, this);
        g();
    }

    @Override
    public void b() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean f() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void g() {
        synchronized(this) {
                // Only flag 0x1 exists. b() clears it and updates no views.
                this.dirtyFlags = 0x1L;
        }
        m();
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;

}
