/*
 * Abstract holder for a list screen. The constructor passes the binding component, root and field
 * count to ViewDataBinding, and it keeps the list, progress bar and empty-state text in final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ListScreenBaseBinding extends ViewDataBinding {

    /**
     * Callers must pass the five views in this parameter order.
     */
    public ListScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, RecyclerView rvList, ProgressBar progressBar, TextView tvEmpty,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.progressBar = progressBar;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvEmpty;
}
