package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;

import binding.BindingTags;

/**
 * Binding for a three-slot row: the root RelativeLayout at slot 0, the unselected TextView at slot
 * 1 and the selected TextView at slot 2.
 */
public class SelectionTabBinding extends SimpleRowBase {

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.unselected, 1);
        VIEWS_WITH_IDS.put(R.id.selected, 2);
    }

    public SelectionTabBinding(@NonNull androidx.databinding.e_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }
    private SelectionTabBinding(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        // The base takes the selected view before the unselected one, so slots 2 and 1 are passed
        // in that order.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.root.setTag(null);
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
                // With no bound variables, 0x1 is the only flag, and b() just clears it.
                this.dirtyFlags = 0x1L;
        }
        m();
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;

}
