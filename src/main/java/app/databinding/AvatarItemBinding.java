/*
 * Builds the binding for a profile-image layout: the public constructor maps a three-slot view
 * array, and the private one passes two image views to the base class, clears the root frame's
 * tag, registers itself on the root and schedules the first pass. executeBindings then resets the
 * profile image to a null URI whenever a rebind is pending. No variable feeds this binding, so
 * apart from its initial value, mDirtyFlags is raised only by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public class AvatarItemBinding extends ProfileImageBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 2 of the mapped array receives the view with id onlineStatus, which the private
        // constructor casts to ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onlineStatus, 2);
    }
    // 0x2: full rebind
    public long mDirtyFlags = -1L;

    public AvatarItemBinding(@Nullable DataBindingComponent bindingComponent,
    @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AvatarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (RoundedImageView) bindings[1], (ImageView) bindings[2]);
        this.profileImage.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // After construction the flags are 0x2, and 0x2 & 0x3 = 2, so the first pass performs the
        // reset.
        if ((dirtyFlags & 0x3L) != 0) {
            this.profileImage.setImageURI(null);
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
