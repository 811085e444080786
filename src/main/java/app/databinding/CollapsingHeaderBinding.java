/*
 * Abstract data-binding base for a header layout with a collapsing toolbar. The constructor takes
 * fifteen child views but keeps only the collapsing toolbar as a field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingHeaderBinding extends ViewDataBinding {
    
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Subclasses must pass the views in this argument order, since only the third view,
     * collapsingToolbar, is stored.
     */
    public CollapsingHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout badgePanel,
            AppBarLayout container,
            CollapsingToolbarLayout collapsingToolbar,
            LinearLayout content,
            TextView headerLabel,
            TextView indicatorHeader,
            ImageView backdrop,
            ImageView badgeIcon,
            ImageView resetButton,
            RecyclerView badgeList,
            NestedScrollView scrollView,
            Toolbar toolbar,
            TextView badgeTitle,
            TextView eventLabel,
            TextView indicatorLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
    }
}
