/*
 * Shows a help and about screen with the app version and offers a rating dialog. onCreate sets the
 * layout and toolbar, then writes "Version " plus the package's versionName into the version view.
 * rate_fragment builds an AlertDialog from the rating_fragment layout, and its later and negative
 * views dismiss it.
 */
package com.elvalio.itelmobiledialer.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

public class AboutHelpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_help);

        ToolbarHelper.setupToolbar(this, getString(R.string.help_about), true);

        // Fallback text that is shown when the package lookup fails.
        String versionName = "1.6.3";

        // Catches any Exception, so a failed lookup keeps the fallback instead of stopping the
        // screen.
        try{
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }
        catch (Exception e){
            // keep the default version text
        }

        TextView v = findViewById(R.id.version);
        v.setText("Version " + versionName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // After finishing on home, it still passes the item to the superclass and returns that
        // result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates with a null parent because the dialog supplies the container for the view.
     */
    public void rate_fragment(View v1)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view2 = layoutInflater.inflate(R.layout.rating_fragment, null);
        TextView later = view2.findViewById(R.id.later);
        TextView positive = view2.findViewById(R.id.positive);
        TextView negative = view2.findViewById(R.id.negative);

        builder.setView(view2);
        // Declared final so the click listeners below can capture it and dismiss it.
        final AlertDialog dialog = builder.create();
        // A tap outside no longer closes the dialog, so it closes through its own views or the
        // back key.
        dialog.setCanceledOnTouchOutside(false);

        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
