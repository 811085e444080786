/*
 * Concrete binding for a poll creation form. A FrameLayout root holds a close icon, a title input,
 * ten option rows (each a layout, an edit text and a remove icon), an add-option text and a
 * floating action button. mapBindings fills 35 slots, and the private constructor casts them into
 * FormBinding's parameter order before queuing the first rebind. No expressions are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public class PollCreateBinding extends FormBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        // Option n takes three consecutive slots: the layout at 3n, the text at 3n+1 and the
        // remove icon at 3n+2. For example, option 10 spans 30 to 32, and the add-option view and
        // fab follow at 33 and 34.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.poll_title, 2);
        sViewsWithIds.put(R.id.layout1, 3);
        sViewsWithIds.put(R.id.text1, 4);
        sViewsWithIds.put(R.id.ivRemove1, 5);
        sViewsWithIds.put(R.id.layout2, 6);
        // This id is read from com.facebook.R, not the app's R. The lookup is by integer value, so
        // it matches the layout's text2 view only while both R classes give text2 the same value.
        sViewsWithIds.put(com.facebook.R.id.text2, 7);
        sViewsWithIds.put(R.id.ivRemove2, 8);
        sViewsWithIds.put(R.id.layout3, 9);
        sViewsWithIds.put(R.id.text3, 10);
        sViewsWithIds.put(R.id.ivRemove3, 11);
        sViewsWithIds.put(R.id.layout4, 12);
        sViewsWithIds.put(R.id.text4, 13);
        sViewsWithIds.put(R.id.ivRemove4, 14);
        sViewsWithIds.put(R.id.layout5, 15);
        sViewsWithIds.put(R.id.text5, 16);
        sViewsWithIds.put(R.id.ivRemove5, 17);
        sViewsWithIds.put(R.id.layout6, 18);
        sViewsWithIds.put(R.id.text6, 19);
        sViewsWithIds.put(R.id.ivRemove6, 20);
        sViewsWithIds.put(R.id.layout7, 21);
        sViewsWithIds.put(R.id.text7, 22);
        sViewsWithIds.put(R.id.ivRemove7, 23);
        sViewsWithIds.put(R.id.layout8, 24);
        sViewsWithIds.put(R.id.text8, 25);
        sViewsWithIds.put(R.id.ivRemove8, 26);
        sViewsWithIds.put(R.id.layout9, 27);
        sViewsWithIds.put(R.id.text9, 28);
        sViewsWithIds.put(R.id.ivRemove9, 29);
        sViewsWithIds.put(R.id.layout10, 30);
        sViewsWithIds.put(R.id.text10, 31);
        sViewsWithIds.put(R.id.ivRemove10, 32);
        sViewsWithIds.put(R.id.addNewOption, 33);
        sViewsWithIds.put(R.id.fab, 34);
    }

    public PollCreateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null,
                sViewsWithIds));
    }

    private PollCreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This is FormBinding's parameter order. The remove icons, layouts and edit texts each run
        // 1, 10, 2 … 9, so option 10's slots (32, 30, 31) come right after option 1's, not last.
        // Same-typed views are interchangeable to the compiler, so a misplaced slot binds the
        // wrong row without error.
        super(bindingComponent, root, 0, (TextView) bindings[33], (FloatingActionButton) bindings[34],
                (ImageView) bindings[1], (ImageView) bindings[5], (ImageView) bindings[32], (ImageView) bindings[8],
                (ImageView) bindings[11], (ImageView) bindings[14], (ImageView) bindings[17],
                (ImageView) bindings[20], (ImageView) bindings[23], (ImageView) bindings[26],
                (ImageView) bindings[29], (LinearLayout) bindings[3], (LinearLayout) bindings[30],
                (LinearLayout) bindings[6], (LinearLayout) bindings[9], (LinearLayout) bindings[12],
                (LinearLayout) bindings[15], (LinearLayout) bindings[18], (LinearLayout) bindings[21],
                (LinearLayout) bindings[24], (LinearLayout) bindings[27], (TextInputEditText) bindings[2],
                (EditText) bindings[4], (EditText) bindings[31], (EditText) bindings[7], (EditText) bindings[10],
                (EditText) bindings[13], (EditText) bindings[16], (EditText) bindings[19], (EditText) bindings[22],
                (EditText) bindings[25], (EditText) bindings[28]);
        ((FrameLayout) bindings[0]).setTag(null);

        // This lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flag to 1, replacing the -1 from the field initializer, and queues the first
        // rebind.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // There is nothing to evaluate, so execution only clears the flag that hasPendingBindings
        // reads.
        synchronized (this) {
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
