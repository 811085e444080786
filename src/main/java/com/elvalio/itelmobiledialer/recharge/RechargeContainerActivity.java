/*
 * Hosts one recharge fragment, chosen from the RechargeOption passed in the "payment_method"
 * extra. ITelCodeVoucher gets RechargeCodeFragment; any other method gets RechargeAmountFragment,
 * with the option as its argument. Each fragment is kept in a static homeFragment field and reused
 * by later instances of this activity. Activity results with request code 1 go to the amount
 * fragment, and a local balance-update broadcast calls onDismiss on the current fragment when it
 * implements DismissListener.
 */
package com.elvalio.itelmobiledialer.recharge;

import broadcast.LocalBroadcast;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import recharge.DismissListener;
import recharge.RechargeAmountFragment;
import recharge.RechargeCodeFragment;

public class RechargeContainerActivity extends BaseActivity {

    public RechargeOption rechargeOption;
    public Fragment currentFragment;

    public BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle=intent.getExtras();
            if(bundle == null) return;

            if(bundle.containsKey("com.elvalio.itelmobiledialer.message.update_balance")) {
                if (currentFragment != null && currentFragment instanceof DismissListener) {
                    ((DismissListener)currentFragment).onDismiss();
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // Assumes the amount fragment is current. If the code fragment is shown, this cast
            // throws ClassCastException.
            case 1:
                ((RechargeAmountFragment)currentFragment).onPaymentResult(resultCode, data);
                break;

            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recharge_container_layout);

        // Callers must supply this extra. Without it rechargeOption is null and the check below
        // throws.
        rechargeOption = (RechargeOption)getIntent().getSerializableExtra("payment_method");

        ToolbarHelper.setupToolbar(this, "Recharge", true);

        if (rechargeOption.getRechargeMethod() == RechargeMethod.ITelCodeVoucher) {
            if (RechargeCodeFragment.homeFragment == null) {
                RechargeCodeFragment.homeFragment = new RechargeCodeFragment();
            }
            final Bundle args = new Bundle();
            RechargeCodeFragment.homeFragment.setArguments(args);
            currentFragment = RechargeCodeFragment.homeFragment;
        } else {
            if (RechargeAmountFragment.homeFragment == null) {
                RechargeAmountFragment.homeFragment = new RechargeAmountFragment();
            }
            final Bundle args = new Bundle();
            args.putSerializable("payment_method", rechargeOption);
            RechargeAmountFragment.homeFragment.setArguments(args);
            currentFragment = RechargeAmountFragment.homeFragment;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager already holds the fragment under the tag "--". That
        // instance is used, so the same fragment is not added twice.
        Fragment restoredFragment = fragmentManager.findFragmentByTag("--");
        if (restoredFragment != null) {
            currentFragment = restoredFragment;
        } else {
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.frame, currentFragment, "--");
            fragmentTransaction.commit();
        }

        IntentFilter intentFilter = new IntentFilter("com.elvalio.itelmobiledialer.dashboardintent");
        intentFilter.addAction("com.elvalio.dialer.dialpad_intent_filter");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(balanceReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered at the end of onCreate, before super.onDestroy runs.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(balanceReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish() runs, but the item still goes on to super, and super's result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
