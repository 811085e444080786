package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.cybtel.app.R;

/**
 * Settings screen: one layout per settings section.
 */
public class FragmentSettingsLayoutBinding extends SettingsSectionsBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountSettingsLayout, 1);
        sViewsWithIds.put(R.id.blockContactsLayout, 2);
        sViewsWithIds.put(R.id.callForwardingLayout, 3);
        sViewsWithIds.put(R.id.callRecordingLayout, 4);
        sViewsWithIds.put(R.id.chatSettingsLayout, 5);
        sViewsWithIds.put(R.id.languageSettingsLayout, 6);
        sViewsWithIds.put(R.id.mailAppLogLayout, 7);
        sViewsWithIds.put(R.id.notificationSettingsLayout, 8);
        sViewsWithIds.put(R.id.privacySettingsLayout, 9);
    }

    public long mDirtyFlags = -1L;

    public FragmentSettingsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentSettingsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]);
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
