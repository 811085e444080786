/*
 * Collects card, billing and amount details for a card recharge, checks them with string
 * validators, and shows the payment outcome that arrives later as a local broadcast. onCreate
 * looks up every required view and throws if one is missing, builds the binding, attaches the text
 * watchers, the country spinner listener and the confirm click listener, fills in the amount from
 * the launching intent, and registers paymentReceiver. onDestroy unregisters that receiver, so the
 * two calls must stay paired. The validators and showInvalidInput are public, and the watchers and
 * listeners are each built with this activity.
 */
package com.elvalio.itelmobiledialer.recharge.authorizeNet;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.impl.utils.b_2;

import com.cybtel.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.elvalio.itelmobiledialer.account.DialogActionClickListener;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.CountryData;
import com.elvalio.itelmobiledialer.util.IntentUtil;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.databinding.CreditCardBinding;

import app.creditcard.AmountWatcher;
import app.creditcard.CardNumberFormatWatcher;
import app.creditcard.CardNumberWatcher;
import app.creditcard.CountrySpinnerListener;
import app.creditcard.CvvWatcher;
import app.creditcard.ExpiryDateFormatWatcher;
import app.creditcard.NameFieldWatcher;

import emoji.picker.ChatClickListener;

import app.account2.UserSession;

import broadcast.LocalBroadcast;

import timber.log.Timber;

public class CreditCardActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Holds the activity itself; paymentReceiver passes it to IntentUtil.sendStartRegistration.
	 */
	public Context context= this;
	public CreditCardBinding viewBinding;
	public static final int DEFAULT_RESULT_CODE = 0;

	public String errorMessage;

	public String apiLoginId;
	public String transactionKey;
	public String fullName;
	public String email;
	public String cardNumber;

	public String cvv;
	public String cardExpiration;
	public String country;
	public String rechargeAmount;
	/**
	 * Stays null unless the intent carries an "amount" extra, in which case setText(null) leaves
	 * the amount field empty.
	 */
	public String amount = null;
	public String address;
	public String zipCode;
	public String state;
	public String city;


	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		// Reset clears only the cached cardNumber and rechargeAmount fields; the text in the input
		// fields is left as it is.
		if (v.getId() == R.id.btnReset) {
			cardNumber = null;
			rechargeAmount = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().hasExtra("amount")){
			amount = getIntent().getStringExtra("amount");
		}
		// Inflated with no parent so the root can later be cast to LinearLayout and passed
		// straight to setContentView.
		View view = getLayoutInflater().inflate(R.layout.activity_credit_card, null, false);
		// id of the view being looked up, reported when it is missing from the layout
		int id;
		// Each lookup stores its id before the null check, so breaking out of this block leaves id
		// naming the missing view for the exception below; the successful path returns before
		// reaching that throw.
		missingView: {
			id = R.id.appBar;
			AppBarLayout appBar = (AppBarLayout) b_2.G(view, id);
			if (appBar == null) break missingView;
			id = R.id.bConfirm;
			Button confirmButton = (Button) b_2.G(view, id);
			if (confirmButton == null) break missingView;
			id = R.id.etAddress;
			TextInputEditText addressInput = (TextInputEditText) b_2.G(view, id);
			if (addressInput == null) break missingView;
			id = R.id.etCVV;
			TextInputEditText cvvInput = (TextInputEditText) b_2.G(view, id);
			if (cvvInput == null) break missingView;
			id = R.id.etCardExpiration;
			TextInputEditText cardExpirationInput = (TextInputEditText) b_2.G(view, id);
			if (cardExpirationInput == null) break missingView;
			id = R.id.etCardNumber;
			TextInputEditText cardNumberInput = (TextInputEditText) b_2.G(view, id);
			if (cardNumberInput == null) break missingView;
			id = R.id.etCity;
			TextInputEditText cityInput = (TextInputEditText) b_2.G(view, id);
			if (cityInput == null) break missingView;
			id = R.id.etCountry;
			TextInputEditText countryInput = (TextInputEditText) b_2.G(view, id);
			if (countryInput == null) break missingView;
			id = R.id.etEmail;
			TextInputEditText emailInput = (TextInputEditText) b_2.G(view, id);
			if (emailInput == null) break missingView;
			id = R.id.etFullName;
			TextInputEditText fullNameInput = (TextInputEditText) b_2.G(view, id);
			if (fullNameInput == null) break missingView;
			id = R.id.etRechargeAmount;
			TextInputEditText rechargeAmountInput = (TextInputEditText) b_2.G(view, id);
			if (rechargeAmountInput == null) break missingView;
			id = R.id.etState;
			TextInputEditText stateInput = (TextInputEditText) b_2.G(view, id);
			if (stateInput == null) break missingView;
			id = R.id.etZipCode;
			TextInputEditText zipCodeInput = (TextInputEditText) b_2.G(view, id);
			if (zipCodeInput == null) break missingView;
			id = R.id.progressBar;
			ProgressBar progressBar = (ProgressBar) b_2.G(view, id);
			if (progressBar == null) break missingView;
			id = R.id.spCountry;
			Spinner countrySpinner = (Spinner) b_2.G(view, id);
			if (countrySpinner == null) break missingView;
			id = R.id.toolbar;
			Toolbar toolbar = (Toolbar) b_2.G(view, id);
			if (toolbar == null) break missingView;

			LinearLayout root = (LinearLayout) view;
			viewBinding = new CreditCardBinding(root, appBar, confirmButton, addressInput, cvvInput,
					cardExpirationInput, cardNumberInput, cityInput, countryInput, emailInput, fullNameInput,
					rechargeAmountInput, stateInput, zipCodeInput, progressBar, countrySpinner, toolbar);
			setContentView(root);
			ToolbarHelper.setupToolbar(this, getString(R.string.recharge_via_card), true);

			// The card number field gets two watchers, this one and CardNumberWatcher below, and
			// both run on every change in the order they were added.
			viewBinding.cardNumberInput.addTextChangedListener(new CardNumberFormatWatcher(this));
			viewBinding.cardExpirationInput.addTextChangedListener(new ExpiryDateFormatWatcher(this));
			viewBinding.cvvInput.addTextChangedListener(new CvvWatcher(this));
			viewBinding.rechargeAmountInput.addTextChangedListener(new AmountWatcher(this));
			viewBinding.cardNumberInput.addTextChangedListener(new CardNumberWatcher(this));
			viewBinding.fullNameInput.addTextChangedListener(new NameFieldWatcher(this));
			viewBinding.confirmButton.setOnClickListener(new ChatClickListener(this, 7));

			// Credentials are read once here, so later changes in UserSession are not seen by this
			// screen.
			apiLoginId = UserSession.getApiLoginId();
			transactionKey = UserSession.getTransactionKey();

			viewBinding.rechargeAmountInput.setText(amount);
			viewBinding.cardNumberInput.requestFocus();

			// The spinner shows CountryData.countries directly through a raw ArrayAdapter;
			// CountrySpinnerListener handles selections.
			ArrayList countries = CountryData.countries;
			ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, countries);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			viewBinding.countrySpinner.setAdapter(adapter);
			viewBinding.countrySpinner.setOnItemSelectedListener(new CountrySpinnerListener(this));

			// The action string must match the one the payment broadcast is sent with, or
			// onReceive never runs.
			LocalBroadcast.getInstance(this).registerReceiver(
					paymentReceiver,
					new IntentFilter("credit_card_intent_filter")
			);
			return;
		}
		// getResourceName gives the full package:type/entry name of the missing id.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@Override
	public void onDestroy() {
		LocalBroadcast.getInstance(this).unregisterReceiver(paymentReceiver);
		super.onDestroy();
	}


	public final String readText(TextInputEditText textInput) {
		// getText() may return null, and that case is read as an empty string.
		return textInput.getText() != null ? textInput.getText().toString() : "";
	}

	/**
	 * Trims, then drops everything from the last space on, e.g. " John Ronald Smith " gives "John
	 * Ronald"; input without a space comes back just trimmed.
	 */
	public static String stripLastWord(String input) {
		input = input.trim();
		if(input.contains(" ")){
			int lastSpaceIndex = input.lastIndexOf(" ");
			return input.substring(0, lastSpaceIndex).trim();
		}
		return input.trim();
	}

	public final boolean isValidName(String name) {
		// Needs more than three characters, e.g. "Ann" fails and "Anna" passes.
		return !TextUtils.isEmpty(name) && name.length() > 3;
	}


	public final boolean isValidExpiration(String expiration) {
		// Needs at least five characters and a slash, matching the MM/YY shape, e.g. "07/29".
		if (TextUtils.isEmpty(expiration) || expiration.length() < 5 || !expiration.contains("/")) {
			return false;
		}

		String[] arr = expiration.split("/");
		if (arr.length < 2) {
			return false;
		}

		try {
			int month = Integer.parseInt(arr[0]);
			if (month < 1 || month > 12) {
				return false;
			}

			// Only the year is checked against today, as two digits; the month is not compared
			// with the current month.
			int year = Integer.parseInt(arr[1]);

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.ENGLISH);
			// Formats the four-digit current year and keeps its last two digits to compare with
			// the typed year.
			String currentYear = sdf.format(new Date(System.currentTimeMillis())).substring(2);
			int cYear = Integer.parseInt(currentYear);

			return year >= cYear;

		} catch (NumberFormatException e) {
			// A non-numeric month or year, e.g. "ab/cd", ends up here and counts as invalid.
			e.printStackTrace();
			return false;
		}
	}


	/** A card number: 13 to 19 digits, spaces and dashes aside, passing the Luhn check. */
	public final boolean isValidCardNumber(String number) {
		// A null input becomes an empty string and then fails the 13 to 19 digit pattern.
		String digits = number == null ? "" : number.replaceAll("[\\s-]", "");
		if (!digits.matches("\\d{13,19}")) {
			return false;
		}
		int sum = 0;
		boolean twice = false;
		// Walks from the rightmost digit and doubles every second one. For 4111111111111111 the
		// eight undoubled 1s give 8, the seven doubled 1s give 14 and the doubled leading 4 gives
		// 8, so the total is 30 and the number passes.
		for (int i = digits.length() - 1; i >= 0; i--) {
			int d = digits.charAt(i) - '0';
			if (twice) {
				d *= 2;
				if (d > 9) {
					// A doubled digit above 9 gives the sum of its two digits, e.g. 7 doubled is
					// 14, and 14 - 9 = 5 = 1 + 4.
					d -= 9;
				}
			}
			sum += d;
			twice = !twice;
		}
		return sum % 10 == 0;
	}

	/** Any amount that reads as a number above zero. */
	public final boolean isValidAmount(String amountText) {
		try {
			// "0" and "-3" are rejected by the comparison and "abc" by the exception; "5.5"
			// passes.
			return Float.parseFloat(amountText) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public final boolean isValidCvv(String cvv) {
		// Removes everything except digits and dots before checking that exactly three characters
		// are left, so "1 2 3" passes and a four-digit code fails.
		String newCVV = cvv.replaceAll("[^\\d.]", "");
		return !TextUtils.isEmpty(newCVV) && newCVV.length() == 3;
	}

	public final boolean isValidFullName(String name) {
		// Like isValidName, but it also needs a space, e.g. "Jo B" passes and "Johnny" fails.
		return !TextUtils.isEmpty(name) && name.length() > 3 && name.contains(" ");
	}

	public final boolean isValidZipCode(String zip){
		zip = zip.trim();
		boolean validated = false;
		if (!TextUtils.isEmpty(zip) ){

			// country type 1 requires a five-character zip code
			if (UserSession.getCountryType() == 1){
				if (zip.length()==5){
					validated = true;
				}
			}else{
				if (zip.length() > 3){
					validated = true;
				}
			}
		}
		return validated;
	}

	public final void showInvalidInput(TextInputEditText textInput) {
		// The invalid background is not reset here; it stays until something else changes it.
		textInput.setBackgroundResource(R.drawable.invalid_input_area_background_design);

		textInput.requestFocus();

		// Shakes the field sideways with offsets that shrink from 25 to 6 pixels and end at rest,
		// over 250 ms.
		ObjectAnimator mAnimator = ObjectAnimator.ofFloat(textInput, "translationX",
				0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f);
		mAnimator.setDuration(250);
		mAnimator.start();
	}

	public BroadcastReceiver paymentReceiver = new BroadcastReceiver() {
		public static final int RESULT_CODE = 0;
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts without extras or without a "payment_result" key are ignored, and the
			// screen stays as it is.
			if (intent.getExtras() != null){
				if (intent.getExtras().containsKey("payment_result")){
					Timber.i("got payment result");

					int result = intent.getExtras().getInt("payment_result");
					Timber.i("got payment result = " + result);
					// The confirm button is disabled and the progress bar hidden after both
					// outcomes.
					viewBinding.confirmButton.setEnabled(false);
					viewBinding.progressBar.setVisibility(View.GONE);

					String message;
					// Only a result of 1 counts as success and starts registration; every other
					// value shows the failure message.
					if (result == 1){
						Timber.i("got payment result==1");
						IntentUtil.sendStartRegistration(CreditCardActivity.this.context);
						message = "Payment successful";
					}else{
						message = "Payment failed";
					}

					AlertDialog.Builder builder = new AlertDialog.Builder(CreditCardActivity.this);
					// The dialog's Ok button uses DialogActionClickListener.DISMISS_CREDIT_CARD
					// instead of a local handler.
					builder.setMessage(message)
							.setPositiveButton("Ok", DialogActionClickListener.DISMISS_CREDIT_CARD)
							.show();
				}
			}

		}
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home button finishes the screen; true is returned for every item, so the
		// superclass never handles menu items.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return true;
	}


}
