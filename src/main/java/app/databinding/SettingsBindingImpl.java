/*
 * Resolves the settings screen's 36 views by id and passes them to SettingsBaseBinding. Most of
 * them come in groups of a CardView, its inner LinearLayout and a label TextView; the rest are a
 * mail log text, a Switch and one more CardView. Nothing is bound from data: invalidateAll sets
 * bit 0x1 and the binding pass only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;


public class SettingsBindingImpl extends SettingsBaseBinding  {

    /**
     * Each id gets its own slot from 1 to 36. Reusing an index would make two ids compete for one
     * slot, and only one view could occupy it.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cybtel.app.R.id.accountSettingsCV, 1);
        sViewsWithIds.put(com.cybtel.app.R.id.accountSettings, 2);
        sViewsWithIds.put(com.cybtel.app.R.id.account_text, 3);
        sViewsWithIds.put(com.cybtel.app.R.id.privacyOptionsCV, 4);
        sViewsWithIds.put(com.cybtel.app.R.id.privacyOptions, 5);
        sViewsWithIds.put(com.cybtel.app.R.id.privacy_text, 6);
        sViewsWithIds.put(com.cybtel.app.R.id.callForwardingCV, 7);
        sViewsWithIds.put(com.cybtel.app.R.id.callForwarding, 8);
        sViewsWithIds.put(com.cybtel.app.R.id.callForwardingText, 9);
        sViewsWithIds.put(com.cybtel.app.R.id.chatsSettingsCV, 10);
        sViewsWithIds.put(com.cybtel.app.R.id.chatsSettings, 11);
        sViewsWithIds.put(com.cybtel.app.R.id.chat_text, 12);
        sViewsWithIds.put(com.cybtel.app.R.id.enablePushNotificationCV, 13);
        sViewsWithIds.put(com.cybtel.app.R.id.enablePushNotification, 14);
        sViewsWithIds.put(com.cybtel.app.R.id.pushNotificationText, 15);
        sViewsWithIds.put(com.cybtel.app.R.id.enableAdditionalSettingsCV, 16);
        sViewsWithIds.put(com.cybtel.app.R.id.enableAdditionalSettings, 17);
        sViewsWithIds.put(com.cybtel.app.R.id.additionalSettingsText, 18);
        sViewsWithIds.put(com.cybtel.app.R.id.notificationSettingsCV, 19);
        sViewsWithIds.put(com.cybtel.app.R.id.notificationSettings, 20);
        sViewsWithIds.put(com.cybtel.app.R.id.notification_text, 21);
        sViewsWithIds.put(com.cybtel.app.R.id.languageSettingsCV, 22);
        sViewsWithIds.put(com.cybtel.app.R.id.languageSettings, 23);
        sViewsWithIds.put(com.cybtel.app.R.id.language_text, 24);
        sViewsWithIds.put(com.cybtel.app.R.id.callRecordingCV, 25);
        sViewsWithIds.put(com.cybtel.app.R.id.callRecording, 26);
        sViewsWithIds.put(com.cybtel.app.R.id.callRecordingText, 27);
        sViewsWithIds.put(com.cybtel.app.R.id.blockContactsCV, 28);
        sViewsWithIds.put(com.cybtel.app.R.id.blockContacts, 29);
        sViewsWithIds.put(com.cybtel.app.R.id.blockedContactText, 30);
        sViewsWithIds.put(com.cybtel.app.R.id.mailAppLogCV, 31);
        sViewsWithIds.put(com.cybtel.app.R.id.mailAppLog, 32);
        sViewsWithIds.put(com.cybtel.app.R.id.mailAppLogText, 33);
        sViewsWithIds.put(com.cybtel.app.R.id.tvMailAppLog, 34);
        sViewsWithIds.put(com.cybtel.app.R.id.deleteOnShare, 35);
        sViewsWithIds.put(com.cybtel.app.R.id.cardMiuiAutoStart, 36);
    }

    /**
     * Overwritten with 0x1 by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 37 slots hold the root at index 0 plus ids 1 to 36. Giving an id an index past 36 needs
        // a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, null, sViewsWithIds));
    }
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow SettingsBaseBinding's parameter order, which groups views differently
        // from slot order. For example, slot 18, the additional settings text, comes fourth, and
        // the Switch at slot 35 sits between the chat card at slot 10 and the additional settings
        // layout at slot 17. Reordering either list puts views in the wrong fields or throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.Switch) bindings[35]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[36]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so DataBindingUtil can find it from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Queues a pass whose only effect is to clear the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the screen has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        // Clearing the flag is all the pass does; no view is written.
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
