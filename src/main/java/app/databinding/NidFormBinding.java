/*
 * Maps a form layout into fourteen slots and passes the views to LoginFormBinding. The root is a
 * ScrollView holding a title, name and number inputs, day, month and year texts, front and back
 * image previews with capture buttons, a submit button, a progress bar and an info text. No data
 * is bound, so the binding pass only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;
import com.google.android.material.button.MaterialButton;

public class NidFormBinding extends LoginFormBinding  {

    public long dirtyFlags;
    public static final SparseIntArray viewIndexes;
    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.tvTitle, 1);
        viewIndexes.put(R.id.tvFullName, 2);
        viewIndexes.put(R.id.tvDay, 3);
        viewIndexes.put(R.id.tvMon, 4);
        viewIndexes.put(R.id.tvYear, 5);
        viewIndexes.put(R.id.tvNidNo, 6);
        viewIndexes.put(R.id.ivNidFront, 7);
        viewIndexes.put(R.id.captureNIDfront, 8);
        viewIndexes.put(R.id.ivNidBack, 9);
        viewIndexes.put(R.id.captureNIDback, 10);
        viewIndexes.put(R.id.submit_button, 11);
        viewIndexes.put(R.id.progress, 12);
        // This id comes from com.facebook.R rather than the app's R class; the view with that id
        // is still mapped to slot 13.
        viewIndexes.put(com.facebook.R.id.info, 13);
    }

    public NidFormBinding(DataBindingComponent component, View root) {
        // Fourteen slots: the root ScrollView at 0 and the thirteen ids above at 1 to 13.
        this(component, root, mapBindings(component, root, 14, (ViewDataBinding.IncludedLayouts)null, viewIndexes));
    }
    private NidFormBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // slot 10 comes first and slot 1 twelfth. Many share ImageView or TextView, so a misplaced
        // index still compiles.
        super(component, root, 0,
                (ImageView) bindings[10],
                (ImageView) bindings[8],
                (TextView) bindings[13],
                (ImageView) bindings[9],
                (ImageView) bindings[7],
                (ProgressBar) bindings[12],
                (MaterialButton) bindings[11],
                (TextView) bindings[3],
                (EditText) bindings[2],
                (TextView) bindings[4],
                (EditText) bindings[6],
                (TextView) bindings[1],
                (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        ((ScrollView)bindings[0]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flags to 1 and schedules the first pass, which clears them.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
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
