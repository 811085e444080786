/*
 * Shows and edits the settings of one DID passed in the fragment arguments: its number, country
 * flag, expiry, forwarding target and auto-renew. onCreateView inflates a layout chosen by app
 * flavor, fills these views from the DID, and sets the auto-renew flag, status text and button
 * label. A click on the subscribe button sends the opposite auto-renew value to DIDApiV3. A click
 * on the change button opens a dialog of forwarding choices. Forwarding to a number goes through
 * ForwardingNumberSettingsActivity and comes back in onActivityResult, which passes the number to
 * DIDApi. Both server calls first show the progress bar and disable the forwarding switch, and
 * hideProgressAndEnableSwitch undoes that.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.cybtel.app.R;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.elvalio.itelmobiledialer.account.DeleteAccountDialogListener;
import com.elvalio.itelmobiledialer.did.api.DIDApi;
import com.elvalio.itelmobiledialer.did.api.DIDApiV3;
import com.elvalio.itelmobiledialer.did.api.models.DID;
import com.elvalio.itelmobiledialer.util.Country;
import com.elvalio.itelmobiledialer.util.CountryData;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import app.accessnumber.SettingsClickListener;
import app.chatwindow.UiUpdateTask;
import app.account2.UserSession;
import app.settings.ScreenGuiConfig;
import app.dialog.DialogFactory;
import app.permissions.DialogActionClickListener;
import calllog.DialogClickListener;
import network.ResponseCallback;
import didcallbacks.ForwardDIDListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import timber.log.Timber;

public class DidForwardingFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_STATE = 0;
    // The dialog listeners read the same constant under this name.
    public static final int UNSET_FLAG = DEFAULT_STATE;
    public DID did;
    public TextView didNumberView;
    public TextView expireInView;
    public TextView forwarderNumberView;
    public SwitchCompat autoRenewSwitch;
    public Button subscribeButton;
    public TextView didNumberHeaderView;
    public View copyDidNumberView;
    public ImageView flagImage;
    /**
     * After onCreateView this holds the DID's number with a leading '+'. For example, "123"
     * becomes "+123", while "+123" is kept as it is.
     */
    public String didNumber = "";

    public Button changeForwardingButton;
    public SwitchCompat callForwardingSwitch;
    public boolean disableDialogShown;
    public String ownNumber;
    public ProgressBar progressBar;
    public TextView autoRenewStatusView;
    /**
     * Boxed and starting as true, but onCreateView overwrites it from did.isAutoRenew() before any
     * click can arrive. onClick and the auto-renew callback both treat it as the current server
     * state.
     */
    public Boolean autoRenewEnabled = true;
    public CompoundButton.OnCheckedChangeListener autoRenewListener = new CallForwardToggleListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // Each flavor has its own layout, and all three must contain the IDs looked up below.
        // subscribeButton, changeForwardingButton, root_layout and the text views are used without
        // null checks.
        switch (ScreenGuiConfig.appFlavor) {
            case Vertex:
                rootView = inflater.inflate(R.layout.activity_global_number_settings_vertex, container, false);
                break;
            case STV:
                rootView = inflater.inflate(R.layout.activity_global_number_settings_stv, container, false);
                break;
            default:
                rootView = inflater.inflate(R.layout.activity_global_number_settings_original, container, false);
                break;
        }

        didNumberView = rootView.findViewById(R.id.did_number);
        expireInView = rootView.findViewById(R.id.expire_in);
        forwarderNumberView = rootView.findViewById(R.id.forwarder_number);
        subscribeButton = rootView.findViewById(R.id.iv_cancel);

        callForwardingSwitch = rootView.findViewById(R.id.call_forwarding_individual_switch);
        autoRenewSwitch = rootView.findViewById(R.id.auto_renew_switch);
        didNumberHeaderView = rootView.findViewById(R.id.did_number_header);
        copyDidNumberView = rootView.findViewById(R.id.copyDidNumber);
        flagImage = rootView.findViewById(R.id.iv_flag);

        changeForwardingButton = rootView.findViewById(R.id.change_CF);

        subscribeButton.setOnClickListener(this);
        changeForwardingButton.setOnClickListener(this);

        // Clicks on the root layout reach onClick but match neither ID tested there, so they do
        // nothing.
        rootView.findViewById(R.id.root_layout).setOnClickListener(this);

        progressBar = rootView.findViewById(R.id.progress);
        autoRenewStatusView = rootView.findViewById(R.id.tv_auto_renew);

        // The caller must put the DID under the key "did". Without it, the host activity is
        // finished and no view is returned.
        did = (DID) getArguments().getSerializable("did");

        if (did == null) {
            getActivity().finish();
            return null;
        }
        Timber.i(did.toString());

        ownNumber = UserSession.getPhoneNumber();
        UserSession.ensureLoaded();

        didNumber = did.getDidNumber();
        if (!didNumber.startsWith("+")) {
            didNumber = "+" + didNumber;
        }
        didNumberView.setText(didNumber);
        didNumberHeaderView.setText(didNumber);

        didNumberHeaderView.setOnLongClickListener(new NumberLongClickListener(this));

        copyDidNumberView.setOnClickListener(new SettingsClickListener(this, 9));

        // Look up the country flag for the DID number
        ImageView flagView = flagImage;
        String number = didNumber;
        if (!number.startsWith("+")) {
            number = "+" + number;
        }
        // libphonenumber ignores the default region when the number starts with '+', so the region
        // argument only matters for numbers without one. If parsing throws, or the code is missing
        // from CountryData, flagResId stays -1 and is still passed to setImageResource.
        String cleanedNumber = PhoneNumberFormatter.cleanNumber(number);
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        int flagResId = -1;
        try {
            if (phoneNumberUtil.parse(cleanedNumber, "AZ") != null) {
                String countryCode = PhoneNumberFormatter.getCountryCode(number);
                Country country = CountryData.countriesByCode.get(countryCode);
                if (country != null) {
                    flagResId = country.flagResId;
                }
            }
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        flagView.setImageResource(flagResId);

        // The expiry string must match the first pattern: day-month-year, then time. It is shown
        // through the second pattern as day, short English month name, comma and year, after the
        // localized "exp" prefix. If parsing fails, the expiry view keeps its layout text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        DateFormat outputFormat = new SimpleDateFormat("dd MMM,yyyy", Locale.ENGLISH);

        try {
            String exp = getString(R.string.exp) + " ";
            exp = exp + outputFormat.format(simpleDateFormat.parse(did.getExpireDate()));

            expireInView.setText(exp);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Timber.d("setInitialData: " + did.getForwardedNumber());

        // The button label names the action the next tap performs, so it reads "Unsubscribe" while
        // auto-renew is on. In the false branch the switch keeps the checked state from its
        // layout.
        if (did.isAutoRenew()) {
            autoRenewSwitch.setChecked(true);
            autoRenewEnabled = true;

            autoRenewStatusView.setText("On");
            subscribeButton.setText("Unsubscribe");

        } else {
            autoRenewEnabled = false;

            autoRenewStatusView.setText("Off");
            subscribeButton.setText("Subscribe");
        }

        showForwarderNumber();

        Timber.d("setForwarderNumberIndividualSwitchListener: ");

        // Posts UiUpdateTask on this thread's looper 500 ms later, after onCreateView has returned
        // its view.
        new Handler().postDelayed(new UiUpdateTask(this, 4), 500);

        return rootView;
    }

    /**
     * Picks the forwarding text by case. An empty number shows the "disabled" string. A number
     * equal to ownNumber after normalizeForCompare shows itself if stored with '+', and otherwise
     * the in-app forwarding string. Any other number without '+' is trimmed and prefixed, so "123"
     * shows as "+123".
     */
    public final void showForwarderNumber() {
        if(did.getForwardedNumber().isEmpty())
            forwarderNumberView.setText(R.string.disabled);

        else if(PhoneNumberFormatter.normalizeForCompare(did.getForwardedNumber()).equalsIgnoreCase(PhoneNumberFormatter.normalizeForCompare(ownNumber))) {
            if(did.getForwardedNumber().startsWith("+"))
                forwarderNumberView.setText(did.getForwardedNumber());

            else
                forwarderNumberView.setText(getString(R.string.in_app_forwarding));
        }

        else if (!did.getForwardedNumber().isEmpty() && !did.getForwardedNumber().startsWith("+"))
            forwarderNumberView.setText("+" + did.getForwardedNumber().trim());

        else
            forwarderNumberView.setText(did.getForwardedNumber());
    }

    @Override
    public void onClick(View view) {
        // Sends the opposite of the current flag. The success callback flips that same flag, so
        // the request and the UI stay in step.
        if (view.getId() == R.id.iv_cancel) {
            if (autoRenewEnabled) {
                updateAutoRenew("off");
            } else {
                updateAutoRenew("on");
            }
        }

        else if (view.getId() == R.id.change_CF) {
            // The order here fixes the item index that AlertDialog passes to
            // DeleteAccountDialogListener when an option is tapped.
            String[] forwardingOptions = {"In App", "Forward to a number", "Disable"};

            AlertDialog.Builder builder = DialogFactory.createDialog(getActivity());
            builder.setItems(forwardingOptions, new DeleteAccountDialogListener(this, 2));
            builder.setNegativeButton(getString(R.string.cancel), new DismissDialogListener(this));

            builder.create().show();
        }
    }

    /**
     * The flag is set before the dialog is shown, and nothing in this method clears it. While it
     * stays true, later calls return without opening a second dialog.
     */
    public final void confirmDisableForwarding() {
        if(disableDialogShown)
            return;

        disableDialogShown = true;
        AlertDialog.Builder dialogBuilder = DialogFactory.createDialog(getActivity());
        dialogBuilder.setMessage(R.string.forwarding_disable_confirmation);
        // With cancelling off, back and outside taps do not close it. Only OK, which runs the
        // DialogActionClickListener, or Cancel dismisses it.
        dialogBuilder.setCancelable(false);

        dialogBuilder.setPositiveButton(R.string.ok_button, new DialogActionClickListener(this, 1));
        dialogBuilder.setNegativeButton(R.string.button_cancel, DialogClickListener.dismissAction);

        dialogBuilder.setOnDismissListener(new ForwardDialogOnDismissListener(this));

        dialogBuilder.create().show();
    }

    public final void openForwardingSettings() {
        Intent intent = new Intent(getActivity(), ForwardingNumberSettingsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("did", did);
        intent.putExtras(bundle);

        // 101755 is also the request code tested in onActivityResult, so the two must change
        // together.
        startActivityForResult(intent, 101755);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 101755 && resultCode == Activity.RESULT_OK) {
            // The chosen number arrives as the result Intent's data URI. getData() must be
            // non-null on RESULT_OK, and its string is cleaned before it is sent.
            String forwardNumber = intent.getData().toString();
            forwardNumber = PhoneNumberFormatter.cleanNumber(forwardNumber);
            updateForwardingNumber(forwardNumber);
        }
    }

    public final void updateForwardingNumber(String forwardingNumber) {
        try {
            // The null checks let this run even when the views have not been bound by
            // onCreateView.
            if(progressBar != null) progressBar.setVisibility(View.VISIBLE);
            if(callForwardingSwitch != null) callForwardingSwitch.setEnabled(false);

            // The handler is built with the same number string sent to forwardDID, together with
            // this fragment.
            DIDApi.INSTANCE.forwardDID(did.getDidID(), forwardingNumber, DIDApi.DID_TYPE.FORWARDING_DID, new ForwardingFragmentHandler(this, forwardingNumber));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateAutoRenew(String value) {
        try {
            if(progressBar != null) progressBar.setVisibility(View.VISIBLE);
            if(callForwardingSwitch != null) callForwardingSwitch.setEnabled(false);

            DIDApiV3.INSTANCE.autoRenew(did.getDidID(), value, DIDApiV3.DID_TYPE.FORWARDING_DID, new ResponseCallback() {
                @Override
                public void onSuccess(String message) {
                    Timber.i("autoRenewResponse: success" + message);

                    // The flip is based on the flag as it was before the request, not on the value
                    // sent. With onClick as the only caller here, the two always agree.
                    if(autoRenewEnabled) {
                        did.setAutoRenew(false);
                        // The switch shows the state beside its word
                        autoRenewSwitch.setChecked(false);
                        autoRenewStatusView.setText("off");
                        autoRenewEnabled = false;
                        subscribeButton.setText("Subscribe");

                        Toast.makeText(getActivity(), "Auto renew turned Off", Toast.LENGTH_SHORT).show();
                    } else {
                        did.setAutoRenew(true);
                        autoRenewSwitch.setChecked(true);
                        autoRenewStatusView.setText("on");
                        autoRenewEnabled = true;
                        subscribeButton.setText("Unsubscribe");

                        Toast.makeText(getActivity(), "Auto renew turned On", Toast.LENGTH_SHORT).show();
                    }
                    hideProgressAndEnableSwitch(DidForwardingFragment.this);
                }

                @Override
                public void onFailed(String failMessage) {
                    // A failed request leaves the flag, switch and labels unchanged; only the busy
                    // state is cleared.
                    hideProgressAndEnableSwitch(DidForwardingFragment.this);
                    Timber.i("autoRenewResponse: failed " + failMessage);
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Takes the fragment as an argument, so any object holding one can call it, as the anonymous
     * callback above does. Its null checks mirror those that set the busy state.
     */
    public static void hideProgressAndEnableSwitch(DidForwardingFragment fragment) {
        if(fragment.progressBar != null)
            fragment.progressBar.setVisibility(View.GONE);

        if(fragment.callForwardingSwitch != null)
            fragment.callForwardingSwitch.setEnabled(true);
    }

    /**
     * The forwarding request's owner: ForwardDIDCallback reports to this fragment and stores the
     * number that was asked for.
     */
    public static final class ForwardingFragmentHandler implements ForwardDIDListener {
        public final DidForwardingFragment fragment;
        /**
         * The exact string passed to forwardDID, so the reply can be tied to the number that was
         * requested.
         */
        public final String forwardedNumber;

        public ForwardingFragmentHandler(DidForwardingFragment fragment, String forwardedNumber) {
            this.fragment = fragment;
            this.forwardedNumber = forwardedNumber;
        }
    }
}
