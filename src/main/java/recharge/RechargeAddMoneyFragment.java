/*
 * Shows the user's balance on the add-money screen and keeps it current. The balance is written on
 * each resume and again whenever a local broadcast with the update_balance extra arrives. The
 * receiver is registered in onResume and removed in onPause, so it listens only while the fragment
 * is resumed. onCreateView must run first, because it sets balanceView, which both paths write to.
 */
package recharge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.accessnumber.SettingsClickListener;
import app.account2.UserSession;

import com.cybtel.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elvalio.itelmobiledialer.util.IntentUtil;

import broadcast.LocalBroadcast;

public class RechargeAddMoneyFragment extends Fragment {
    /**
     * Holds the fragment most recently created by newInstance; each call replaces it.
     */
    public static Fragment instance = null;
    public Activity activity;
    public TextView balanceView;

    public RechargeAddMoneyFragment(){

    }

    public static Fragment newInstance() {
        instance = new RechargeAddMoneyFragment();
        return instance;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reference to the fragment's root view and floating action button
        View view = inflater.inflate(R.layout.recharge_add_money, container, false);
        activity = getActivity();
        balanceView = view.findViewById(R.id.totalbalance);
        FloatingActionButton floatingActionButton = view.findViewById(R.id.fab);
        // Clicks on the floating button go to a SettingsClickListener built with this fragment and
        // the value 10.
        floatingActionButton.setOnClickListener(new SettingsClickListener(this, 10));

        IntentUtil.sendRegistration(getActivity());
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcast.getInstance(getActivity()).unregisterReceiver(messageReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown on each resume, so a balance update sent while paused (receiver off) is not missed.
        balanceView.setText(getString(R.string.total_balance_is)+" "+UserSession.getBalance());
        // The filter matches only the dialpad intent action; the receiver then also requires the
        // update_balance extra before refreshing.
        IntentFilter intentFilter = new IntentFilter("com.elvalio.dialer.dialpad_intent_filter");
        LocalBroadcast.getInstance(getActivity()).registerReceiver(messageReceiver, intentFilter);
    }

    /**
     * Created along with the fragment, before any lifecycle call, so the same receiver object is
     * registered and unregistered each time.
     */
    public BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("com.elvalio.itelmobiledialer.message.update_balance")) {
                balanceView.setText(getString(R.string.total_balance_is)+" "+UserSession.getBalance());
            }
        }
    };
}
