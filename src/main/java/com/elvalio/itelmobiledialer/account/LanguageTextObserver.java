/*
 * Shows each new language label from an observed source in the settings fragment's languageText
 * view.
 */
package com.elvalio.itelmobiledialer.account;

import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class LanguageTextObserver implements Observer {
    public final AmberSettingsFragment fragment;

    public LanguageTextObserver(AmberSettingsFragment amberSettingsFragment) {
        this.fragment = amberSettingsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AmberSettingsFragment settingsFragment = this.fragment;
        // The value is cast to String, so anything else delivered here throws ClassCastException.
        String str = (String) obj;
        TextView textView = settingsFragment.languageText;
        textView.setText(str);
    }
}
