package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.google.android.material.appbar.AppBarLayout;

import binding.BindingTags;

/**
 * Binding for a five-slot list screen: the root LinearLayout at slot 0, then the app bar, toolbar,
 * list and loading view at slots 1 to 4 by their ids.
 */
public class ListLoadingBinding extends ListBase {

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.appBar, 1);
        VIEWS_WITH_IDS.put(R.id.toolbar, 2);
        VIEWS_WITH_IDS.put(R.id.list, 3);
        VIEWS_WITH_IDS.put(R.id.loadingView, 4);
    }

    public ListLoadingBinding(@NonNull androidx.databinding.e_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }
    private ListLoadingBinding(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. The list (slot 3) comes
        // before the loading view (slot 4), and the toolbar (slot 2) comes last.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (RecyclerView) bindings[3]
            , (LinearLayout) bindings[4]
            , (Toolbar) bindings[2]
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
                // No variables are bound here, so 0x1 is the only flag and b() clears it.
                this.dirtyFlags = 0x1L;
        }
        m();
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;

}
