/*
 * Shows the More menu screen. onCreateView inflates the fragment_more layout through data binding
 * and gives each of its twelve menu items a click listener, then returns the root view to the
 * fragment framework. Each listener receives this fragment and an integer, and the work done on a
 * click lives in those listener classes.
 */
package profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.AccountOptionsClickListener;
import com.elvalio.itelmobiledialer.account.MultiActionClickListener;
import com.elvalio.itelmobiledialer.account.ActionClickListener;
import com.elvalio.itelmobiledialer.account.MultiActionClickListener2;
import com.elvalio.itelmobiledialer.account.AccountClickListener2;
import com.elvalio.itelmobiledialer.account.AccountActionClickListener;
import com.elvalio.itelmobiledialer.account.AccountClickListener3;
import com.elvalio.itelmobiledialer.account.ViewActionClickListener2;
import com.elvalio.itelmobiledialer.account.MiscClickListener;
import com.elvalio.itelmobiledialer.account.ProfileActionClickListener2;

import app.databinding.BaseShopMenuBinding;

import app.chat.handlers.ViewClickListener;

import balancetransfer.ButtonClickListener;

public final class MoreFragment extends Fragment {
    public static final int defaultFlag = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passing false for attachToParent leaves attaching the view to the fragment framework.
        // The cast requires the layout's generated binding to be BaseShopMenuBinding, or it throws
        // ClassCastException.
        BaseShopMenuBinding binding = (BaseShopMenuBinding)
                DataBindingUtil.inflate(layoutInflater, R.layout.fragment_more, viewGroup, false);

        // Listeners are created anew on each onCreateView, so a recreated view gets fresh ones
        // bound to this fragment.
        binding.myAccountItem.setOnClickListener(new ButtonClickListener(this, 2));
        binding.settingsItem.setOnClickListener(new MultiActionClickListener(this, 6));
        binding.rechargeItem.setOnClickListener(new ActionClickListener(this, 6));
        binding.balanceTransferItem.setOnClickListener(new MultiActionClickListener2(this, 5));
        binding.billPayItem.setOnClickListener(new ProfileActionClickListener2(this, 6));
        binding.packageItem.setOnClickListener(new MiscClickListener(this, 4));
        binding.ratesItem.setOnClickListener(new AccountClickListener2(this, 4));
        binding.earnCreditItem.setOnClickListener(new AccountClickListener3(this, 5));
        binding.voiceMailItem.setOnClickListener(new AccountActionClickListener(this, 8));
        binding.referralItem.setOnClickListener(new ViewActionClickListener2(this, 6));
        binding.newsFeedItem.setOnClickListener(new ViewClickListener(this, 5));
        binding.helpItem.setOnClickListener(new AccountOptionsClickListener(this, 7));

        // The binding's root is the view the fragment displays.
        return binding.getRoot();
    }
}
