/*
 * Wires a camera capture layout into a WizardBase binding. mapBindings finds the root LinearLayout
 * and nine views with ids, and the constructor hands the nine to the base in a fixed order. The
 * layout binds no expressions, so a pass only clears the dirty flag, and pending state is that
 * flag alone.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;
import com.google.android.material.button.MaterialButton;


public class CameraCaptureBinding extends WizardBase {

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Each id maps to its slot in the array that mapBindings returns, and slot 0 is the root.
        // The info id is read from a library's R class rather than the app's.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.imageTakingPanel, 1);
        VIEWS_WITH_IDS.put(R.id.openCamera, 2);
        VIEWS_WITH_IDS.put(R.id.llCameraPreview, 3);
        VIEWS_WITH_IDS.put(R.id.takePicture, 4);
        VIEWS_WITH_IDS.put(R.id.bitmapPreview, 5);
        VIEWS_WITH_IDS.put(R.id.retakeButton, 6);
        VIEWS_WITH_IDS.put(R.id.confirm, 7);
        VIEWS_WITH_IDS.put(R.id.progress, 8);
        VIEWS_WITH_IDS.put(com.facebook.R.id.info, 9);
    }

    public CameraCaptureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEWS_WITH_IDS));
    }
    private CameraCaptureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach WizardBase sorted by id name (bitmapPreview 5, confirm 7, imageTakingPanel
        // 1, info 9, and so on), not by slot number. Three of them are MaterialButtons, so
        // swapping two of those indexes raises no error.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (MaterialButton) bindings[7]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[3]
            , (MaterialButton) bindings[2]
            , (ProgressBar) bindings[8]
            , (MaterialButton) bindings[6]
            , (ImageView) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets dirtyFlags to 0x1, overriding the all-ones starting value, and asks for the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // There is nothing to bind. Clearing the flag is all a pass does, after which
                // hasPendingBindings returns false.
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
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;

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
