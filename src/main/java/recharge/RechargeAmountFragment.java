/*
 * Screen where the user enters a recharge amount and pays. onCreateView inflates the recharge
 * layout, reads the chosen RechargeOption from the arguments, shows the balance, and recolours the
 * input on each keystroke through isValidAmount; add-button clicks go to a ClickDispatcher.
 * submitPayment first fetches a nonce through Ion, and NonceResponseCallback then calls it again
 * with that nonce to open the card page in WebViewActivity. A result reaching onActivityResult
 * goes through onPaymentResult, which on success starts a RechargeClient task built with the
 * navigator from onCreate.
 */
package recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.n0_2;

import com.cybtel.app.R;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.recharge.RechargeOption;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.IntentUtil;
import com.elvalio.itelmobiledialer.util.WebViewActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.account2.UserSession;
import app.settings.ScreenGuiConfig;
import settings.LayoutProvider;
import app.subscription.RechargeClient;
import app.ui.handlers.ClickDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class RechargeAmountFragment extends Fragment implements DismissListener {
    public Button addButton;
    /**
     * Built once when the fragment is constructed, so a later change to DialerService.apiBaseUrl
     * is not picked up here.
     */
    public String historyUrl = DialerService.apiBaseUrl + "/api/rechargeHistoryAPINEW.jsp?";
    public EditText amountInput;
    public TextView balanceView;
    /**
     * Read from the "payment_method" argument; stays null when the fragment has no arguments.
     */
    public RechargeOption selectedOption;
    public View progressView;
    /**
     * Built in onCreate and handed to RechargeClient, so onPaymentResult relies on onCreate having
     * run.
     */
    public HomeNavigator navigator;
    public static Fragment homeFragment;

    /**
     * The null check covers a dismiss that arrives before onCreateView has set balanceView.
     */
    @Override
    public void onDismiss() {
        if (balanceView != null) balanceView.setText(String.format(getResources().getString(R.string.price), UserSession.getBalance(), PhoneNumberFormatter.getCurrencySymbol()));
    }

    /**
     * Only text that Float.parseFloat reads as a number above zero passes: "5", " 0.5 " and
     * "Infinity" pass, while "0", "-3" and "NaN" fail the comparison. "" and "abc" fail through
     * the caught NumberFormatException.
     */
    public final boolean isValidAmount(String amountText) {
        try {
            Float amount = Float.parseFloat(amountText);
            if (amount > 0)
                return true;
            else
                return false;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    // With an empty nonce a nonce is requested first; with a nonce the card payment page is opened.
    public final void submitPayment(String nonce, String paymentType, String amount) {
        String url = DialerService.apiBaseUrl + "api/v2/paymentAPI.jsp?";
        // The same parameter string serves both steps; on the first call nonce is empty, so
        // "&nonce=" carries no value and the password is encoded with that empty nonce as input.
        String parameters = "user=" + UserSession.getUsername() + "&password=" + PhoneNumberFormatter.encodePassword(nonce, UserSession.getUsername(), UserSession.getPassword()) + "&nonce=" + nonce + "&type=" + paymentType + "&amount=" + amount ;
        Timber.i("Request url: " + url);

        // The GET response arrives asynchronously at NonceResponseCallback, which calls back here
        // only when the body contains a nonce.
        if (nonce.length() == 0) {
            com.koushikdutta.async.future.Future future = com.koushikdutta.ion.Ion.with(getActivity())
                    .load("GET", url + parameters).asJsonObject().withResponse();
            NonceResponseCallback jsonCallback = new NonceResponseCallback(this, paymentType, amount);
            future.setCallback(jsonCallback);
        } else {
            // URL and parameters are passed separately, titled with the debit/credit card string;
            // nothing here waits for the page's outcome.
            WebViewActivity.startWithUrlParameters(getContext(), url, null, parameters, getString(R.string.debit_credit_card), false);
        }
    }

    /**
     * Branches on the code it is given. RESULT_OK with a confirmation extra starts the recharge
     * task, and RESULT_CANCELED shows a toast. 2 is only logged, 10 sends a registration intent,
     * and any other value does nothing.
     */
    public void onPaymentResult(int requestCode, Intent data) {
        if (requestCode == Activity.RESULT_OK) {

            PaymentConfirmation confirm =
                    data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
            // A missing confirmation extra ends the method without any message.
            if (confirm != null) {
                try {
                    Timber.i(confirm.toJSONObject().toString(4));
                    Timber.i(confirm.getPayment().toJSONObject().toString(4));
                    // A missing "response" or "id" key throws JSONException, which is caught below
                    // and leaves the input text unchanged.
                    JSONObject jsonResponse = confirm.toJSONObject();
                    Timber.d(jsonResponse.getJSONObject("response").getString("id"));
                    RechargeClient rechargeClient = new RechargeClient(getActivity(), navigator);
                    String url = historyUrl;
                    String user = UserSession.getUsername();
                    String password = UserSession.getPassword();
                    String amount = amountInput.getText().toString();
                    String paymentId = jsonResponse.getJSONObject("response").getString("id");
                    // These fields are set before the inner RechargeTask is created from this
                    // client. The four execute strings are the amount, payment id, "USD" and
                    // "paypalExpress".
                    rechargeClient.note = "";
                    rechargeClient.paymentType = "paypalExpress";
                    // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of
                    // queuing on the serial default executor.
                    rechargeClient.new RechargeTask(url, user, password, 2)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                    new String[]{amount, paymentId, "USD", "paypalExpress"});
                    // Cleared as soon as the task is started, not when it finishes.
                    amountInput.setText("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == Activity.RESULT_CANCELED) {
            Timber.i("The user canceled.");
            Toast.makeText(getActivity(), "Payment procedure canceled", Toast.LENGTH_SHORT).show();
        } else if (requestCode == 2) {
            Timber.i("An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
        } else if (requestCode == 10) {
            IntentUtil.sendRegistration(getActivity());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onPaymentResult(requestCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces R.id.frame with a new RechargeAddMoneyFragment tagged "--" and puts it on the
        // back stack, so Back returns here; getActivity() must be non-null when it runs.
        navigator = new HomeNavigator() {
            @Override
            public void navigateHome(n0_2 view) {
                Fragment fragment = RechargeAddMoneyFragment.newInstance();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frame, fragment, "--");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(LayoutProvider.getRechargeLayout(), container, false);
        if (getArguments() != null) {
            selectedOption = (RechargeOption) getArguments().getSerializable("payment_method");
        }
        getActivity();
        balanceView = (TextView) fragmentView.findViewById(R.id.balanceText);
        amountInput = (EditText) fragmentView.findViewById(R.id.enterAmountText);
        progressView = fragmentView.findViewById(R.id.progress);
        // In the STV branch this text is set again and the heading is filled in; other GUI types
        // only get a hint.
        balanceView.setText(String.format(getResources().getString(R.string.price), UserSession.getBalance(), PhoneNumberFormatter.getCurrencySymbol()));
        if (ScreenGuiConfig.guiType == GuiType.STV) {
            balanceView.setText(String.format(getResources().getString(R.string.price), UserSession.getBalance(), PhoneNumberFormatter.getCurrencySymbol()));
            ((TextView) fragmentView.findViewById(R.id.headingForEditTextView)).setText(getResources().getString(R.string.enterAmountText));
        } else {
            amountInput.setHint(R.string.enterRechargeAmount);
        }

        amountInput = (EditText) fragmentView.findViewById(R.id.enterAmountText);
        amountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validity only changes the background drawable; nothing here stops the add
                // button.
                if (isValidAmount(s.toString()))
                    amountInput.setBackgroundResource(R.drawable.input_area_background_design);
                else
                    amountInput.setBackgroundResource(R.drawable.invalid_input_area_background_design);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        addButton = (Button) fragmentView.findViewById(R.id.addRechargeButton);
        addButton.setOnClickListener(new ClickDispatcher(this, 7));
        return fragmentView;
    }

}
