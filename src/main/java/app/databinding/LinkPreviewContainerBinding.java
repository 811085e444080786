/*
 * Wraps an included link-preview layout inside a CardView. mapBindings builds three slots from the
 * includes table: the root LinearLayout, the card, and the included LinkPreviewBinding.
 * invalidateAll, hasPendingBindings and executeBindings each forward to the included binding, so
 * invalidating or flushing the container does the same for the child. The container itself binds
 * no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;

public class LinkPreviewContainerBinding extends BaseLinkPreviewBinding {

    public static final ViewDataBinding.IncludedLayouts includes;

    static {
        // Three slots in total. The include is hosted by the view in slot 1, the card, and its
        // binding takes slot 2. No id map is passed to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(1
                , new String[] {"link_preview_view_holder"}
                , new int[] {2}
                , new int[] {R.layout.link_preview_view_holder});
    }

    public long dirtyFlags = -1L;
    public final LinkPreviewBinding linkPreviewViewHolder;

    public LinkPreviewContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, null));
    }
    private LinkPreviewContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        ((LinearLayout) bindings[0]).setTag(null);
        ((CardView) bindings[1]).setTag(null);
        // Slot 2 holds the included layout's binding object, not a view.
        this.linkPreviewViewHolder = (LinkPreviewBinding) bindings[2];
        // Link the included binding back to this container
        if (this.linkPreviewViewHolder != null) {
            // Makes this container the child's parent binding, so rebind requests from the child
            // go through this container.
            setContainedBinding(this.linkPreviewViewHolder);
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding,this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Invalidates the child first, so the single rebind scheduled next refreshes both.
        linkPreviewViewHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so callers that flush the
        // container also flush the child.
        if (linkPreviewViewHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the child's pass inside this one.
        executeBindingsOn(linkPreviewViewHolder);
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
