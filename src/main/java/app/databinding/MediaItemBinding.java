/*
 * Maps a media list item, rooted in a RelativeLayout, into four slots: an image, a video overlay
 * icon and an info text, which go to ListItemBinding. It binds no data, so executeBindings only
 * clears the flags set by invalidateAll.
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

public class MediaItemBinding extends ListItemBinding  {

    public long dirtyFlags;
    public static final SparseIntArray viewIndexes;
    static {
        // Slots 1 to 3; slot 0 is the root RelativeLayout.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.imageViewItem, 1);
        viewIndexes.put(R.id.video_icon_overlay, 2);
        viewIndexes.put(R.id.tv_info, 3);
    }

    public MediaItemBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, (ViewDataBinding.IncludedLayouts)null, viewIndexes));
    }
    private MediaItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the overlay icon at slot
        // 2 goes after the info text at slot 3.
        super(component, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (ImageView) bindings[2]);
        this.dirtyFlags = -1L;
        ((RelativeLayout)bindings[0]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so clearing the flags under the lock is the whole pass; afterwards
        // hasPendingBindings returns false.
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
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
