package com.elvalio.itelmobiledialer.did.forwardDID;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.did.api.models.DID;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.hbb20.CountryCodePicker;

import app.glue.SelectionCallbacks;

/**
 * The forwarding-number form of a DID: a country picker, the dial code it gives, and the number.
 * The typed number may repeat the dial code or start with one trunk zero; PhoneNumberTextWatcher
 * strips both. Submitting hands "+<dial code><number>" back to the hosting activity as RESULT_OK
 * with the number as the result data (DidForwardingFragment sends it to the server). A number
 * libphonenumber does not accept is only used after the user confirms it.
 */
public class ForwardDidFragment extends Fragment {
    public static final String ARG_DID = "did";

    public DID did;
    public CountryCodePicker countryCodePicker;
    /** The dial code with its plus, e.g. "+44"; the same view serves as dialCodeView. */
    public TextView countryCodeText;
    public TextView dialCodeView;
    public EditText phoneNumberInput;
    public View phoneNumberBox;
    public Button submitButton;

    public static ForwardDidFragment newInstance(DID did) {
        ForwardDidFragment fragment = new ForwardDidFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DID, did);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            did = (DID) getArguments().getSerializable(ARG_DID);
        }
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView label = new TextView(requireContext());
        String didNumber = did == null ? "" : did.getDidNumber();
        label.setText(getString(R.string.forward_to) + (TextUtils.isEmpty(didNumber) ? "" : " (" + didNumber + ")"));
        root.addView(label);

        countryCodePicker = new CountryCodePicker(requireContext());
        // A picker built in code has no country until one is set; the sign-up picker's default.
        countryCodePicker.setCountryForNameCode("us");
        root.addView(countryCodePicker);

        LinearLayout numberRow = new LinearLayout(requireContext());
        numberRow.setOrientation(LinearLayout.HORIZONTAL);
        phoneNumberBox = numberRow;
        countryCodeText = new TextView(requireContext());
        dialCodeView = countryCodeText;
        phoneNumberInput = new EditText(requireContext());
        phoneNumberInput.setSingleLine(true);
        phoneNumberInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneNumberInput.setHint(R.string.call_forwarding_insert_a_number);
        numberRow.addView(countryCodeText);
        numberRow.addView(phoneNumberInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(numberRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        submitButton = new Button(requireContext());
        submitButton.setText(R.string.save);
        submitButton.setOnClickListener(this::requestForwardingNumber);
        root.addView(submitButton);

        countryCodeText.setText(countryCodePicker.getSelectedCountryCodeWithPlus());
        countryCodePicker.setOnCountryChangeListener(new SelectionCallbacks(this));
        phoneNumberInput.addTextChangedListener(new PhoneNumberTextWatcher(this));
        prefill();
        return root;
    }

    /** Shows the DID's current forwarding number, split into its country and national part. */
    private void prefill() {
        String current = did == null ? null : did.getForwardedNumber();
        if (TextUtils.isEmpty(current)) {
            return;
        }
        String digits = current.replaceAll("\\D", "");
        try {
            Phonenumber.PhoneNumber parsed = PhoneNumberUtil.getInstance().parse("+" + digits, null);
            countryCodePicker.setCountryForPhoneCode(parsed.getCountryCode());
            countryCodeText.setText(countryCodePicker.getSelectedCountryCodeWithPlus());
            phoneNumberInput.setText(String.valueOf(parsed.getNationalNumber()));
        } catch (NumberParseException e) {
            phoneNumberInput.setText(digits);
        }
        phoneNumberInput.setSelection(phoneNumberInput.length());
    }

    /** The typed number without a repeated dial code or trunk zero, as PhoneNumberTextWatcher does. */
    public String nationalPart() {
        String dial = dialCodeView.getText().toString().replaceAll("\\D", "");
        String typed = phoneNumberInput.getText().toString().replaceAll("[^\\d+]", "");
        if (typed.startsWith("+")) {
            typed = typed.substring(1);
        }
        if (!dial.isEmpty() && typed.startsWith(dial) && typed.length() > dial.length() + 4) {
            typed = typed.substring(dial.length());
        }
        if (typed.startsWith("0")) {
            typed = typed.substring(1);
        }
        return typed;
    }

    /** Whether libphonenumber accepts number ("+<code><national>") for the country of dialCode. */
    public boolean isValidNumber(String number, String dialCode) {
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            String digits = number.replaceAll("\\D", "");
            Phonenumber.PhoneNumber parsed = util.parse("+" + digits, null);
            String code = dialCode == null ? "" : dialCode.replaceAll("\\D", "");
            return util.isValidNumber(parsed) && (code.isEmpty() || code.equals(String.valueOf(parsed.getCountryCode())));
        } catch (NumberParseException e) {
            return false;
        }
    }

    /** The save button: checks the number, asks once if it looks wrong, then submits it. */
    public void requestForwardingNumber(View source) {
        String national = nationalPart();
        if (national.isEmpty()) {
            Toast.makeText(getActivity(), R.string.please_enter_number_first, Toast.LENGTH_SHORT).show();
            return;
        }
        String dialCode = dialCodeView.getText().toString();
        String number = "+" + dialCode.replaceAll("\\D", "") + national;
        if (isValidNumber(number, dialCode)) {
            submitNumber(number);
            return;
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.invalid_phone_number)
                .setMessage(number)
                .setPositiveButton(R.string.yes_button, new ForwardDidRetryClickListener(this, number))
                .setNegativeButton(R.string.no_button, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    public void submitNumber(String number) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent result = new Intent();
        result.setData(Uri.parse(number));
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
