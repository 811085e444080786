package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.LockableViewPager;

/**
 * Contact list tabs (contact_picker_list_fragment_layout): the text tab bar, the icon tab bar and the pager of lists.
 */
public class ContactListBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        // The same ids as ContactTabsBinding, which binds the same views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.allAndAppWithTextButtonLayout, 1);
        sViewsWithIds.put(R.id.tvAll, 2);
        sViewsWithIds.put(R.id.tvApp, 3);
        sViewsWithIds.put(R.id.allAppFavWithImageButtonLayout, 4);
        sViewsWithIds.put(R.id.ivApp, 5);
        sViewsWithIds.put(R.id.ivFab, 6);
        sViewsWithIds.put(R.id.tvAll2, 7);
        sViewsWithIds.put(R.id.contactListViewPager, 8);
    }

    public long mDirtyFlags = -1L;

    public final LinearLayout addContactButton;
    public final LinearLayout addContactButtonAmber;
    public final LockableViewPager viewPager;
    public final AppCompatImageView appTabIcon;
    public final AppCompatImageView favoriteTabIcon;
    public final TextView allTabLabel;
    public final TextView allTabIcon;
    public final TextView appTabLabel;

    protected ContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout addContactButton,
            LinearLayout addContactButtonAmber,
            LockableViewPager viewPager,
            AppCompatImageView appTabIcon,
            AppCompatImageView favoriteTabIcon,
            TextView allTabLabel,
            TextView allTabIcon,
            TextView appTabLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addContactButton = addContactButton;
        this.addContactButtonAmber = addContactButtonAmber;
        this.viewPager = viewPager;
        this.appTabIcon = appTabIcon;
        this.favoriteTabIcon = favoriteTabIcon;
        this.allTabLabel = allTabLabel;
        this.allTabIcon = allTabIcon;
        this.appTabLabel = appTabLabel;
    }

    /** The mapper builds this for contact_picker_list_fragment_layout. */
    public ContactListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ContactListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[4],
            (LockableViewPager) bindings[8], (AppCompatImageView) bindings[5],
            (AppCompatImageView) bindings[6], (TextView) bindings[2], (TextView) bindings[7],
            (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids are generated for this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No binding expressions: only the flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
