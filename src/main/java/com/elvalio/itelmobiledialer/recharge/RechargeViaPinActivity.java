/*
 * Hosts the recharge-by-PIN screen, placing one RechargePinFragment in the frame container. The
 * fragment is kept both in the pinFragment field and in the static
 * RechargePinFragment.homeFragment. When the activity is recreated, the copy the fragment manager
 * restored under tag "--" is reused instead of being added again. Activity results with request
 * code 1 are forwarded to that fragment's onPaymentResult.
 */
package com.elvalio.itelmobiledialer.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import recharge.RechargeAmountFragment;
import recharge.RechargePinFragment;

public class RechargeViaPinActivity extends AppCompatActivity {

    public Fragment pinFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 reaches the fragment, by casting pinFragment to
        // RechargeAmountFragment; other codes stop at super.
        if (requestCode == 1) {
            ((RechargeAmountFragment) pinFragment).onPaymentResult(resultCode, data);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_container_layout);
        ToolbarHelper.setupToolbar(this, getString(R.string.recharge_via_pin), true);

        // One RechargePinFragment is kept in a static field; a fragment restored by the
        // fragment manager is reused, otherwise a new one is created for this activity.
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The lookup happens only with saved state; on a first launch the result is null and a new
        // fragment is built.
        pinFragment = savedInstanceState != null ? fragmentManager.findFragmentByTag("--") : null;
        if (pinFragment != null) {
            // Returning here avoids adding a second fragment to the frame, and the static field
            // points at the restored instance.
            RechargePinFragment.homeFragment = pinFragment;
            return;
        }
        RechargePinFragment.homeFragment = new RechargePinFragment();

        // The fragment is given an empty arguments bundle.
        Bundle bundle = new Bundle();
        RechargePinFragment.homeFragment.setArguments(bundle);
        pinFragment = RechargePinFragment.homeFragment;

        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag "--" must match the findFragmentByTag lookup above, or a restored fragment is
        // not found.
        transaction.add(R.id.frame, pinFragment, "--");
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
