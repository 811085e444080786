/*
 * Lets the user choose one of eight dashboard types and a maxi or mini account view with two radio
 * groups, each checked on open to match the current ScreenGuiConfig values. onApply maps the
 * checked buttons back to enum values and closes at once when nothing differs. Otherwise it asks
 * for confirmation and hands both choices to DashboardChangeListener. onResetDefault asks its own
 * confirmation and passes defaultIndex to DialogActionListener.
 */
package com.elvalio.itelmobiledialer.dashboard;

import app.settings.ScreenGuiConfig;

import app.settings.AppConfig;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.dashboard.actions.AccountViewRadioListener;
import app.dashboard.actions.ChangeDashboardDismissListener;
import app.dashboard.actions.DashboardChangeListener;
import app.dashboard.actions.DialogActionListener;
import app.dashboard.actions.DismissListener;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.AccountViewType;
import com.elvalio.itelmobiledialer.Config.DashboardType;
import com.elvalio.itelmobiledialer.util.BaseActivity;

public class ChangeDashboardActivity extends BaseActivity {
    /**
     * Passed to DialogActionListener when the user confirms a reset.
     */
    public static final int defaultIndex = 0;
    public RadioGroup dashboardGroup, accountViewGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_dashboard);

        dashboardGroup = findViewById(R.id.rg_dashboard);
        accountViewGroup = findViewById(R.id.rg_account_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getString(R.string.dashboard));
        }

        // The listener is attached before the check below, so it is already notified of the
        // initial selection.
        dashboardGroup.setOnCheckedChangeListener(new AccountViewRadioListener(this));

        // Maps the stored type to its radio button, for example CAT to rb_dashboard_cat; any type
        // without a case falls back to the ant button.
        dashboardGroup.check(switch (ScreenGuiConfig.dashboardType) {
            case ANT:
                yield R.id.rb_dashboard_ant;
            case BEE:
                yield R.id.rb_dashboard_bee;
            case CAT:
                yield R.id.rb_dashboard_cat;
            case DOG:
                yield R.id.rb_dashboard_dog;
            case ELEPHANT:
                yield R.id.rb_dashboard_elephant;
            case FOX:
                yield R.id.rb_dashboard_fox;
            case GIRAFFE:
                yield R.id.rb_dashboard_giraffe;
            case HORSE:
                yield R.id.rb_dashboard_horse;
            default:
                yield R.id.rb_dashboard_ant;
        });

        // Only MAXI selects the maximal button; every other value shows minimal.
        accountViewGroup.check(switch (ScreenGuiConfig.accountViewType) {
            case MAXI -> R.id.rb_account_maximal;
            default -> R.id.rb_account_minimal;
        });


    }

    public void onApply(View view) {
        // getCheckedRadioButtonId returns -1 when no button in the group is checked.
        int checkedDashboardId = dashboardGroup.getCheckedRadioButtonId();
        int checkedAccountViewId = accountViewGroup.getCheckedRadioButtonId();

        // Any id matching no button, including -1, becomes ANT, the same fallback onCreate uses.
        DashboardType dashboard = checkedDashboardId == R.id.rb_dashboard_ant ? DashboardType.ANT :
                (checkedDashboardId == R.id.rb_dashboard_bee ? DashboardType.BEE :
                        (checkedDashboardId == R.id.rb_dashboard_cat ? DashboardType.CAT :
                                (checkedDashboardId == R.id.rb_dashboard_dog ? DashboardType.DOG :
                                        (checkedDashboardId == R.id.rb_dashboard_elephant ? DashboardType.ELEPHANT :
                                                (checkedDashboardId == R.id.rb_dashboard_fox ? DashboardType.FOX :
                                                        (checkedDashboardId == R.id.rb_dashboard_giraffe ? DashboardType.GIRAFFE :
                                                                (checkedDashboardId == R.id.rb_dashboard_horse ? DashboardType.HORSE : DashboardType.ANT)))))));

        // Anything but the maximal button, including no selection, counts as MINI.
        AccountViewType accountView = checkedAccountViewId == R.id.rb_account_maximal ? AccountViewType.MAXI : AccountViewType.MINI;

        // Nothing changed: just close the screen
        if (ScreenGuiConfig.dashboardType == dashboard && ScreenGuiConfig.accountViewType == accountView) {
            finish();
        } else {
            // The positive listener gets the chosen type and view; the negative one is a shared
            // instance.
            new AlertDialog.Builder(ChangeDashboardActivity.this)
                    .setMessage(getString(R.string.change_dashboard_warning))
                    .setNegativeButton(R.string.neverMind, ChangeDashboardDismissListener.instance)
                    .setPositiveButton(R.string.change, new DashboardChangeListener(this, dashboard, accountView))
                    .show();
        }
    }


    public void onResetDefault(View view) {
        // defaultIndex is 0; the dialog only forwards it, and the listener decides what it resets.
        new AlertDialog.Builder(ChangeDashboardActivity.this)
                .setMessage(getString(R.string.change_default_dashboard_warning))
                .setNegativeButton(R.string.neverMind, DismissListener.instance)
                .setPositiveButton(R.string.change, new DialogActionListener(this, defaultIndex))
                .show();
    }


}
