/*
 * Screen for entering a recharge code. It reuses the recharge layout, with the amount field
 * serving as the code input, shows the session balance, and hands add-button clicks to a
 * SettingsClickListener built with this fragment. As a HomeNavigator it clears the code field and
 * replaces R.id.frame with a new RechargeAddMoneyFragment on the back stack. As a DismissListener
 * it refreshes the balance text.
 */
package recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.n0_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.account.SettingsClickListener;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.account2.UserSession;
import app.settings.ScreenGuiConfig;
import settings.LayoutProvider;

public class RechargeCodeFragment extends Fragment  implements HomeNavigator, DismissListener {

    /**
     * Fixed when the fragment is constructed, from the apiBaseUrl value at that moment.
     */
    public String addFundUrl = DialerService.apiBaseUrl + "/api/addFundAPI.jsp?";
    public EditText codeInput;
    public TextView balanceView;
    public static Fragment homeFragment;

    /**
     * Needs onCreateView to have run, since codeInput is set there, and an attached activity for
     * getSupportFragmentManager.
     */
    @Override
    public void navigateHome(n0_2 view) {
        Fragment fragment = RechargeAddMoneyFragment.newInstance();
        codeInput.setText("");
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame, fragment, "--");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDismiss() {
       // balanceView is null until onCreateView runs, so an earlier dismiss changes nothing.
       if(balanceView!=null) balanceView.setText(String.format(getResources().getString(R.string.price), UserSession.getBalance(), PhoneNumberFormatter.getCurrencySymbol()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(LayoutProvider.getRechargeLayout(),
                container, false);
        getActivity();
        balanceView = (TextView) fragmentView.findViewById(R.id.balanceText);
        // The amount field's id is reused, so the code is typed into the same widget the amount
        // screen uses.
        codeInput =  (EditText) fragmentView.findViewById(R.id.enterAmountText);

        // The STV branch sets this text again and fills in the heading; other GUI types get a hint
        // instead.
        balanceView.setText(String.format(getResources().getString(R.string.price), UserSession.getBalance(), PhoneNumberFormatter.getCurrencySymbol()));
        if(ScreenGuiConfig.guiType == GuiType.STV) {
            balanceView.setText(String.format(getResources().getString(R.string.price), UserSession.getBalance(), PhoneNumberFormatter.getCurrencySymbol()));
            ((TextView)fragmentView.findViewById(R.id.headingForEditTextView)).setText(getResources().getString(R.string.enter_the_code));
        } else {
            codeInput.setHint(getString(R.string.recharge_enter_recharge_code));
        }

        // The heading is hidden for every GUI type except STV, whose branch sets its text.
        if(ScreenGuiConfig.guiType != GuiType.STV) fragmentView.findViewById(R.id.headingForEditTextView).setVisibility(View.GONE);

        Button addButton = (Button) fragmentView.findViewById(R.id.addRechargeButton);
        addButton.setOnClickListener(new SettingsClickListener(this, 2));

        return fragmentView;
    }
}
