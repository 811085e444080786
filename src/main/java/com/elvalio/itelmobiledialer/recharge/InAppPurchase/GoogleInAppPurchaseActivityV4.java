/*
 * Shows an in-app recharge screen: onCreate puts the views in their loading state, makes a random
 * 36-character payload and requests the possible amounts from the server, handing the asynchronous
 * response to an f0_2 callback. OptionAdapter renders the prices list, marks the row at
 * selectedIndex, and sends row clicks to an AmountV4ClickListener. onResult forwards a reported
 * balance to a UiCallbackTask2 posted on the main handler.
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.f0_2;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.koushikdutta.async.future.Future;
import com.elvalio.itelmobiledialer.inappbilling.BillingDataSource;
import app.upload.HttpClient;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import balancetransfer.ButtonClickListener;
import app.chat.handlers.ViewClickListener;
import app.upload.UiCallbackTask2;
import app.contactdb.MainHandler;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.databinding.BaseRechargeBinding;
import app.databinding.SimpleRowBase;

import timber.log.Timber;

import app.account2.UserSession;

import recharge2.AmountV4ClickListener;
import recharge2.ResultListener;

public class GoogleInAppPurchaseActivityV4 extends BaseActivity implements ResultListener {

    public static final String BILLING_URL = HttpClient.fullUrl("api/v2/rechargeByAPI.jsp?");

    public static final char[] ALPHANUMERIC = new char[36];
    /**
     * Random token set in onCreate; within this class it is only logged.
     */
    public String payload = "";
    public BaseRechargeBinding binding;

    public BillingDataSource billingDataSource;

    public OptionAdapter adapter;
    /**
     * Index into prices of the highlighted row; it starts at the first row.
     */
    public int selectedIndex = 0;
    public String userId, userToken;
    /**
     * Rows shown by OptionAdapter, in list order; while it is empty the list shows nothing.
     */
    public List<PriceOption> prices = new ArrayList<>();

    static {
        // Digits fill indices 0 to 9 and 'a' to 'z' fill 10 to 35; for example index 35 is 'a' +
        // 25, which is 'z'.
        for (int i = 0; i < 10; i++) {
            ALPHANUMERIC[i] = (char)('0' + i);
        }
        for (int i = 10; i < 36; i++) {
            ALPHANUMERIC[i] = (char)('a' + i - 10);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_google_in_app_purchase);

        ToolbarHelper.setupToolbar(this, getString(R.string.title_activity_google_iap), true);

        userId = UserSession.getUserId();
        userToken = UserSession.getUserToken();

        adapter = new OptionAdapter();


        // Each character is picked uniformly from the 36 symbols with SecureRandom, giving 36^36
        // possible payloads.
        Random random = new SecureRandom();
        char[] text = new char[36];
        for (int i = 0; i < text.length; i++)
        {
            text[i] = ALPHANUMERIC[random.nextInt(ALPHANUMERIC.length)];
        }

        payload = new String(text);
        Timber.d("Payload:" + payload);


        // Loading state: options list and recharge button hidden, progress visible.
        binding.rechargeButton.setVisibility(View.GONE);
        binding.inAppPurchaseView.setVisibility(View.VISIBLE);

        binding.updatingBalanceView.setVisibility(View.GONE);
        binding.inAppPurchaseText.setVisibility(View.GONE);


        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressText.setVisibility(View.VISIBLE);

        binding.rechargeOptionsList.setVisibility(View.GONE);
        binding.rechargeOptionsList.setAdapter(adapter);

        binding.rechargeButton.setOnClickListener(new ButtonClickListener(this, 3));

        binding.updateOkButton.setOnClickListener(new ViewClickListener(this, 6));

        final String url = HttpClient.fullUrl("api/v2/rechargeByAPI.jsp?paymentType=getPossibleAmount");
        // withResponse() gives the callback the HTTP response details as well as the body string;
        // onCreate returns without waiting.
        Future futureResponse = com.koushikdutta.ion.Ion.with(this).load("GET", url).asString().withResponse();

        // The callback is built with this activity and the value 5.
        futureResponse.setCallback(new f0_2(this, 5));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public SimpleRowBase binding;

        public OptionViewHolder(SimpleRowBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Reads prices and selectedIndex from the activity, so changes to them show only after the
     * adapter is notified.
     */
    public class OptionAdapter extends RecyclerView.Adapter {
        // The activity of this adapter, for its rows' click listeners
        public final GoogleInAppPurchaseActivityV4 activity = GoogleInAppPurchaseActivityV4.this;

        // Create new views (invoked by the layout manager)
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SimpleRowBase binding = (SimpleRowBase) DataBindingUtil.inflate(
                    LayoutInflater.from(GoogleInAppPurchaseActivityV4.this),
                    R.layout.google_in_app_purchase_single_item,
                    parent,
                    false);
            return new OptionViewHolder(binding);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            OptionViewHolder myViewHolder = (OptionViewHolder) holder;
            // The holder's adapter position is read instead of the position argument and used for
            // the price lookup, the selected check and the click listener alike.
            final int bindingAdapterPosition = myViewHolder.getBindingAdapterPosition();
            // For example, 10 with currency code EUR gives "10.00 EUR"; the default locale decides
            // the decimal separator.
            String priceText = String.format("%.2f %s", prices.get(bindingAdapterPosition).price, PhoneNumberFormatter.getCurrencyCode());
            myViewHolder.binding.titleLabel.setText(priceText);
            myViewHolder.binding.messageLabel.setText(priceText);

            // The selected row shows titleLabel and every other row shows messageLabel, with the
            // same text in both labels.
            if(selectedIndex == bindingAdapterPosition) {
                myViewHolder.binding.titleLabel.setVisibility(View.VISIBLE);
                myViewHolder.binding.messageLabel.setVisibility(View.GONE);
            } else {
                myViewHolder.binding.titleLabel.setVisibility(View.GONE);
                myViewHolder.binding.messageLabel.setVisibility(View.VISIBLE);
            }
            myViewHolder.binding.root.setOnClickListener(new AmountV4ClickListener(this, bindingAdapterPosition, priceText));
        }

        @Override
        public int getItemCount() {
            return prices.size();
        }
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes the activity; super still runs and its value is returned.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResult(final int balance) {
        MainHandler mainHandler = MainHandler.getInstance();
        // The balance goes into a UiCallbackTask2 posted on MainHandler's handler rather than
        // being handled on the calling thread.
        UiCallbackTask2 task = new UiCallbackTask2(this, balance, 1);
        mainHandler.mainHandler.post(task);
    }

    /**
     * Orders by price only, cheapest first under sorting; comparing with an object that is not a
     * PriceOption throws ClassCastException.
     */
    public class PriceOption implements Comparable {
        public float price;
        public String sku;

        public PriceOption(float price, String sku) {
            this.price = price;
            this.sku = sku;
        }


        @Override
        public int compareTo(Object o) {
            PriceOption other = (PriceOption)o;
            return Float.compare(price, other.price);
        }
    }
}
