package com.elvalio.itelmobiledialer.account;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.privacy.PrivacyStates;

import app.core.AppPrefs;

/**
 * Who may see the profile picture ("PROFILE_PICTURE_PRIVACY") and the status
 * ("STATUS_PRIVACY"): Everyone, My contacts or Nobody, stored as 0, 1, 2 (PrivacyStates order).
 * Each row opens a single-choice dialog; AccountDialogClickListener2 (kind 0) records the ticked
 * option in selectedOption and OK stores it. The signalling layer reads STATUS_PRIVACY when the
 * server asks for the status privacy (SettingsUtils).
 */
public class AccountPrivacyActivity extends AppCompatActivity {
    public static final String PROFILE_PICTURE_PRIVACY = "PROFILE_PICTURE_PRIVACY";
    public static final String STATUS_PRIVACY = "STATUS_PRIVACY";
    public static final String[] OPTION_LABELS = {"Everyone", "My contacts", "Nobody"};

    /** The option ticked in the open dialog; -1 while none is open. */
    public int selectedOption = -1;
    public TextView pictureRow;
    public TextView statusRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppPrefs.prefs == null) {
            AppPrefs.initDefaults(this);
        }
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        pictureRow = new TextView(this);
        pictureRow.setPadding(0, pad, 0, pad);
        pictureRow.setOnClickListener(v -> choose(PROFILE_PICTURE_PRIVACY, "Profile picture"));
        root.addView(pictureRow);

        statusRow = new TextView(this);
        statusRow.setPadding(0, pad, 0, pad);
        statusRow.setOnClickListener(v -> choose(STATUS_PRIVACY, "Status"));
        root.addView(statusRow);
        setContentView(root);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.privacy);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        updateViews();
    }

    public void updateViews() {
        pictureRow.setText("Profile picture: " + label(AppPrefs.getPrivacyStateOrDefault(PROFILE_PICTURE_PRIVACY, 1)));
        statusRow.setText("Status: " + label(AppPrefs.getPrivacyStateOrDefault(STATUS_PRIVACY, 1)));
    }

    public static String label(PrivacyStates state) {
        return OPTION_LABELS[state.ordinal()];
    }

    public void choose(String key, String title) {
        int current = AppPrefs.getPrivacyStateOrDefault(key, 1).ordinal();
        selectedOption = current;
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setSingleChoiceItems(OPTION_LABELS, current, new AccountDialogClickListener2(this, 0))
                .setPositiveButton(R.string.ok_button, (dialog, which) -> {
                    if (selectedOption >= 0 && selectedOption < OPTION_LABELS.length) {
                        AppPrefs.putInt3(key, selectedOption);
                    }
                    selectedOption = -1;
                    updateViews();
                })
                .setNegativeButton(R.string.button_cancel, (dialog, which) -> selectedOption = -1)
                .create()
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
