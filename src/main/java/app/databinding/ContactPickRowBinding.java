/*
 * Binds a pick row with a profile image, a check mark, a name and a number, finds them by id and
 * hands them to MemberRowBinding. No values are bound: executeBindings only clears the dirty flag,
 * so the views are filled through the base fields by whoever holds this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;


public class ContactPickRowBinding extends MemberRowBinding {

    /**
     * Maps the four ids to slots 1 to 4; slot 0 is the root RelativeLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public ContactPickRowBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots in all: the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                null, sViewsWithIds));
    }

    private ContactPickRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order, with check (2) first, then profile image
        // (1), root (0), name (3) and number (4); the two TextViews would still compile if
        // swapped.
        super(bindingComponent, root, 0
                ,
                (ImageView) bindings[2],
                (RoundedImageView) bindings[1],
                (RelativeLayout) bindings[0],
                (TextView) bindings[3],
                (TextView) bindings[4]
                );
        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
            // Any non-zero value marks pending work; executeBindings clears the flag without
            // reading which bit was set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        // There is nothing to bind, so a pass only resets the flag and makes hasPendingBindings
        // return false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds.put(R.id.ivProfileImage, 1);
        sViewsWithIds.put(R.id.check, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvNumber, 4);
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
