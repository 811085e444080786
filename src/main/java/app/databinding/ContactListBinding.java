package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import com.elvalio.itelmobiledialer.customview.LockableViewPager;

/**
 * Contact list tabs: all/app/favourite buttons and the pager of lists.
 */
public abstract class ContactListBinding extends ViewDataBinding {
    public final LinearLayout allAndAppWithTextButtonLayout;
    public final LinearLayout allAppFavWithImageButtonLayout;
    public final LockableViewPager contactListViewPager;
    public final AppCompatImageView ivApp;
    public final AppCompatImageView ivFab;
    public final TextView tvAll;
    public final TextView tvAll2;
    public final TextView tvApp;

    protected ContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout allAndAppWithTextButtonLayout,
            LinearLayout allAppFavWithImageButtonLayout,
            LockableViewPager contactListViewPager,
            AppCompatImageView ivApp,
            AppCompatImageView ivFab,
            TextView tvAll,
            TextView tvAll2,
            TextView tvApp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allAndAppWithTextButtonLayout = allAndAppWithTextButtonLayout;
        this.allAppFavWithImageButtonLayout = allAppFavWithImageButtonLayout;
        this.contactListViewPager = contactListViewPager;
        this.ivApp = ivApp;
        this.ivFab = ivFab;
        this.tvAll = tvAll;
        this.tvAll2 = tvAll2;
        this.tvApp = tvApp;
    }
}
