package com.elvalio.itelmobiledialer.dialogues;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.OptionDialogClickListener;
import com.elvalio.itelmobiledialer.account.SettingsDialogClickListener;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.account2.PrefReader;
import app.bootstrap.LanguageMaps;
import app.dialogs.AlertShowListener;
import app.dialogs.DialogClickHandler;

/**
 * The settings' language choice, shown as a dialog over a bare screen. A tap marks the choice
 * (SettingsDialogClickListener); OK saves it and offers the restart the change needs
 * (OptionDialogClickListener); Cancel closes the screen.
 */
public class LanguageDialogActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] names = LanguageMaps.getLanguageNames();
        // Stored -1 (the phone's language) is the first name, 0 the second, and so on.
        int checked = PrefReader.getInt("language", -1) + 1;
        if (checked < 0 || checked >= names.length) {
            checked = 0;
        }
        String[] selection = {names[checked]};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.language));
        builder.setSingleChoiceItems(names, checked, new SettingsDialogClickListener(selection, 1));
        builder.setPositiveButton(getString(R.string.ok), new OptionDialogClickListener(this, selection));
        builder.setNegativeButton(getString(R.string.cancel), new DialogClickHandler(this, 0));
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.setOnShowListener(new AlertShowListener(alert, this));
        alert.show();
    }
}
