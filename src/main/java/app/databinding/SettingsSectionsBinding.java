/*
 * Base binding holding final references to nine settings section layouts, account through privacy.
 * Each is assigned once from the constructor argument of the same name. The component, root and
 * field count go to ViewDataBinding, and because the class is abstract, a subclass must pass the
 * layouts in.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsSectionsBinding extends ViewDataBinding {

    public final LinearLayout accountSettingsLayout;
    public final LinearLayout blockContactsLayout;
    public final LinearLayout callForwardingLayout;
    public final LinearLayout callRecordingLayout;
    public final LinearLayout chatSettingsLayout;
    public final LinearLayout languageSettingsLayout;
    public final LinearLayout mailAppLogLayout;
    public final LinearLayout notificationSettingsLayout;
    public final LinearLayout privacySettingsLayout;

    /**
     * Arguments are matched by position and all nine share the LinearLayout type, so swapping two
     * at a call site still compiles but wires the wrong section to a field.
     */
    public SettingsSectionsBinding(Object _bindingComponent, View _root, int _localFieldCount
                , LinearLayout accountSettingsLayout, LinearLayout blockContactsLayout
                , LinearLayout callForwardingLayout, LinearLayout callRecordingLayout
                , LinearLayout chatSettingsLayout, LinearLayout languageSettingsLayout
                , LinearLayout mailAppLogLayout, LinearLayout notificationSettingsLayout
                , LinearLayout privacySettingsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountSettingsLayout = accountSettingsLayout;
        this.blockContactsLayout = blockContactsLayout;
        this.callForwardingLayout = callForwardingLayout;
        this.callRecordingLayout = callRecordingLayout;
        this.chatSettingsLayout = chatSettingsLayout;
        this.languageSettingsLayout = languageSettingsLayout;
        this.mailAppLogLayout = mailAppLogLayout;
        this.notificationSettingsLayout = notificationSettingsLayout;
        this.privacySettingsLayout = privacySettingsLayout;
    }

}
