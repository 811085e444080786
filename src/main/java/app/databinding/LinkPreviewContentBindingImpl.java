package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.facebook.R;


/**
 * Binds the link preview content layout. It has no variables, so a pass only clears the flag.
 */
public class LinkPreviewContentBindingImpl extends LinkPreviewContentBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title id comes from the imported R class while the other two come from
        // com.cybtel.app.R.id. Each must match an id in the layout, or its slot stays null.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.cybtel.app.R.id.description, 2);
        sViewsWithIds.put(com.cybtel.app.R.id.ivImagePreview, 3);
    }

    public long mDirtyFlags = -1L;

    public LinkPreviewContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private LinkPreviewContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes description, image, title; here those are slots 2, 3 and 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
