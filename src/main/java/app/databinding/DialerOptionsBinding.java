/*
 * Binding for a form with an app bar, a toolbar, four spinners, an EditText for the chosen access
 * number and a save button, all passed to SpinnerFormBaseBinding. It has no bound variables, so
 * executeBindings only clears dirtyFlags. hasPendingBindings is true just between invalidateAll
 * and the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;

public class DialerOptionsBinding extends SpinnerFormBaseBinding {

    /**
     * Nine ids in slots 1 to 9 plus the root in slot 0 give the array size of 10 passed to
     * mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.appBar, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.baseDialerOptionsSelectionGroupHolder, 3);
        viewIds.put(R.id.spCountry, 4);
        viewIds.put(R.id.spState, 5);
        viewIds.put(R.id.spCity, 6);
        viewIds.put(R.id.spAccessNumbers, 7);
        viewIds.put(R.id.etSelectedAccessNumber, 8);
        viewIds.put(R.id.bSave, 9);
    }

    public long dirtyFlags = -1L;

    public DialerOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIds));
    }
    private DialerOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. The button in
        // slot 9 comes second and the four spinners go in as slots 7, 6, 4, 5. Reordering the ids
        // here or the parameters in the base class must be done together.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.Button) bindings[9]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.EditText) bindings[8]
                , (android.widget.Spinner) bindings[7]
                , (android.widget.Spinner) bindings[6]
                , (android.widget.Spinner) bindings[4]
                , (android.widget.Spinner) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets a data binding lookup on the root view return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding,this);
        // Marks the binding dirty and schedules its first pass, which only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
