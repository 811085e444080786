/*
 * Screen for recharging with a PIN and password. It inflates its own layout, shows the session
 * balance, and hands add-button clicks to an ActionClickListener given this fragment. navigateHome
 * clears the PIN field and replaces R.id.frame with a new RechargeAddMoneyFragment on the back
 * stack.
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
import com.elvalio.itelmobiledialer.service.DialerService;

import app.account2.UserSession;
import app.actions.ActionClickListener;

public class RechargePinFragment extends Fragment  implements HomeNavigator {
    /** The one instance RechargeViaPinActivity reuses. */
    public static RechargePinFragment instance;

    /**
     * Fixed at construction from the apiBaseUrl value then current.
     */
    public String addFundUrl = DialerService.apiBaseUrl + "api/addFundAPI.jsp?";
    public EditText pinInput, passwordInput;
    public static Fragment homeFragment;

    @Override
    public void navigateHome(n0_2 view) {
        Fragment fragment = RechargeAddMoneyFragment.newInstance();
        // Only the PIN is cleared; the password field keeps its text.
        pinInput.setText("");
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.recharge_via_pin_layout,
                container, false);
        getActivity();

        TextView balanceView = (TextView) fragmentView.findViewById(R.id.balanceText);
        // The currency symbol is a literal "$", not PhoneNumberFormatter.getCurrencySymbol() as on
        // the other recharge screens.
        balanceView.setText(String.format(getResources().getString(R.string.price), UserSession.getBalance(), "$"));

        pinInput =  (EditText) fragmentView.findViewById(R.id.enterPinText);
        passwordInput =  (EditText) fragmentView.findViewById(R.id.enterPasswordText);

        Button addButton = (Button) fragmentView.findViewById(R.id.addRechargeButton);
        addButton.setOnClickListener(new ActionClickListener( this, 4));

        return fragmentView;
    }
}
