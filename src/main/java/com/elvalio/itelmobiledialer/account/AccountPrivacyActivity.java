package com.elvalio.itelmobiledialer.account;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.privacy.PrivacyStates;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.core.AppPrefs;
import app.dialog.DialogFactory;

/**
 * Who may see the profile photo ("PROFILE_PICTURE_PRIVACY") and the status ("STATUS_PRIVACY"),
 * stored as the PrivacyStates ordinal.
 */
public class AccountPrivacyActivity extends BaseActivity {

    // The row picked in the open dialog; AccountDialogClickListener2 kind 0 sets it.
    public int selectedOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_privacy);
        setSupportActionBar(findViewById(R.id.toolbar));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.privacy));
        }

        bindRow(R.id.profilePhotoPrivacyLayout, R.id.tvProfilePhotoPrivacyPreference, "PROFILE_PICTURE_PRIVACY");
        bindRow(R.id.statusPrivacyLayout, R.id.tvStatusPrivacyPreference, "STATUS_PRIVACY");
    }

    private void bindRow(int rowId, int textId, String key) {
        TextView text = findViewById(textId);
        String[] options = getResources().getStringArray(R.array.privacy_options);
        text.setText(options[AppPrefs.getPrivacyState(key).ordinal()]);
        findViewById(rowId).setOnClickListener(v -> {
            selectedOption = AppPrefs.getPrivacyState(key).ordinal();
            DialogFactory.createDialog(this)
                    .setSingleChoiceItems(options, selectedOption, new AccountDialogClickListener2(this, 0))
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        AppPrefs.putInt(key, PrivacyStates.values()[selectedOption].ordinal());
                        text.setText(options[selectedOption]);
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
