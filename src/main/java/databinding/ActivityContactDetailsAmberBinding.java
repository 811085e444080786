package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.ProfileHeaderBinding;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

/**
 * Contact details screen (amber): header, cover and footer icons over the call list.
 */
public class ActivityContactDetailsAmberBinding extends ProfileHeaderBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.badge, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.cover, 6);
        sViewsWithIds.put(R.id.coverIcon, 7);
        sViewsWithIds.put(R.id.footerContainer, 8);
        sViewsWithIds.put(R.id.footerIcon, 9);
        sViewsWithIds.put(R.id.footer, 10);
        sViewsWithIds.put(R.id.firstItem, 11);
        sViewsWithIds.put(R.id.secondItem, 12);
        sViewsWithIds.put(R.id.thirdItem, 13);
        sViewsWithIds.put(R.id.footerTitle, 14);
    }

    public long mDirtyFlags = -1L;

    public ActivityContactDetailsAmberBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private ActivityContactDetailsAmberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (RoundedImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (RoundedImageView) bindings[6]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]);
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
