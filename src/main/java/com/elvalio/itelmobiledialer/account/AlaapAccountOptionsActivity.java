/*
 * Builds the account options screen. It sets the toolbar title and the three row labels from
 * string resources, then gives each row its own click listener.
 */
package com.elvalio.itelmobiledialer.account;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

public class AlaapAccountOptionsActivity extends BaseActivity {

    public TextView privacyText;
    public TextView deleteAccountText;
    public TextView changeNumberText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_option_layout_alaap);
        ToolbarHelper.setupToolbar(this, this.getBaseContext().getResources().getString(R.string.settings_account), true);
        privacyText = (TextView) this.findViewById(R.id.privacy_text);
        deleteAccountText = (TextView) this.findViewById(R.id.delete_acc_text);
        changeNumberText = (TextView) this.findViewById(R.id.change_number_text);
        privacyText.setText(this.getBaseContext().getResources().getString(R.string.privacy));
        deleteAccountText.setText(this.getBaseContext().getResources().getString(R.string.delete_my_account));
        changeNumberText.setText(this.getBaseContext().getResources().getString(R.string.change_number));
        // The rows are privacy, delete account and change number, and each listener is given this
        // activity and 0.
        this.findViewById(R.id.privacyOptions).setOnClickListener(new AccountOptionsClickListener(this, 0));
        this.findViewById(R.id.deleteAccount).setOnClickListener(new MultiActionClickListener(this, 0));
        this.findViewById(R.id.changeNumber).setOnClickListener(new ActionClickListener(this, 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen, and every item is reported as handled by returning true.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return true;
    }

}
