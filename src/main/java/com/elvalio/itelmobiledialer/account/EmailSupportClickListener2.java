/*
 * Handles a settings click by sending a diagnostics report to a fixed support address through
 * DiagnosticsUtils, along with whether the settings screen's notify switch is checked.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.databinding.SettingsBaseBinding;
import app.support2.DiagnosticsUtils;

public final class EmailSupportClickListener2 implements View.OnClickListener {
    public final AlaapSettingsFragment fragment;
    public final SettingsBaseBinding binding;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        SettingsBaseBinding binding = this.binding;
        AlaapSettingsFragment.Companion companion = AlaapSettingsFragment.Companion;
        // requireContext throws IllegalStateException once the fragment is detached, so this click
        // must arrive while the fragment is attached.
        Context context = fragment.requireContext();
        DiagnosticsUtils.sendDiagnostics(context, new String[]{"support@app.example"}, binding.switchNotify.isChecked());
    }

    public EmailSupportClickListener2(AlaapSettingsFragment fragment, SettingsBaseBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
}
