/*
 * Routes the user's choice of recharge route to the screen that handles it. Row handlers pass a
 * RechargeType to chooseRechargeMethod, and for card and PayPal also a RechargeMethod list read
 * from ContactDao. chooseRechargeMethod starts at once when there is a single method and shows a
 * single-choice dialog when there are several. startRechargeFlow turns the type and method into
 * one of three outcomes: the web recharge page in WebViewActivity, GoogleInAppPurchaseActivity, or
 * a RechargeOption sent to RechargeContainerActivity by launchRechargeContainer. The card path
 * through ITelPaymentApi repeats the same none, one or many choice over
 * ContactDao.paymentApiTypes.
 */
package com.elvalio.itelmobiledialer.recharge;

import app.dialog.DialogFactory;
import app.settings.ContactDao;
import app.viewids.ViewIds;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;
import com.elvalio.itelmobiledialer.util.WebViewActivity;

import java.util.List;

import recharge.PaymentApiSelectListener;
import recharge.RechargeMethodClickListener;

/**
 * Recharge option screen. Each row is shown only when its ContactDao flag is set, and every
 * handler ends in startRechargeFlow or opens the report screen.
 */
public final class RechargeOptionsActivity extends BaseActivity {

    public static final int defaultCode=0;

    /**
     * The card methods come from ContactDao (primaryMethods). With exactly one method the flow starts directly;
     * with several the user picks one.
     */
    public final void handleRechargeByCreditOrDebitCard(View view) {
        Intent intent = new Intent(this, RechargeContainerActivity.class);
        List<RechargeMethod> creditOrDebitCardOptions = ContactDao.primaryMethods;

        chooseRechargeMethod(RechargeType.CreditOrDebitCard, creditOrDebitCardOptions);
    }



    /**
     * PayPal methods come from ContactDao.secondaryMethods and take the same none, one or many
     * branch in chooseRechargeMethod as the card methods.
     */
    public final void handleRechargeByPaypal(View view) {
        List<RechargeMethod> payPalOptions = ContactDao.secondaryMethods;
        chooseRechargeMethod(RechargeType.PayPal, payPalOptions);
    }

    /**
     * Voucher, in-app and bKash have no method choice, so null is passed; startRechargeFlow reads
     * the method only for the card and PayPal types.
     */
    public final void handleRechargeByCode(View view) {
        startRechargeFlow(RechargeType.ITelCodeVoucher, null);
    }

    public final void handleInAppPurchase(View view) {
        startRechargeFlow(RechargeType.InAppPurchase, null);
    }

    public final void handleRechargeByBkash(View view) {
        startRechargeFlow(RechargeType.Bkash, null);
    }

    /**
     * The report row skips startRechargeFlow and opens RechargeReportActivity directly.
     */
    public final void handleReport(View view){
     startActivity(new Intent(this, RechargeReportActivity.class));
    }

    /**
     * method may be null, since only the CreditOrDebitCard and PayPal cases look at it. In both of
     * those cases a null or unmatched method falls to a default option instead of failing.
     */
    public final void startRechargeFlow(RechargeType type, RechargeMethod method) {
        switch (type) {
            case Bkash:
                // bKash always goes through the payment API with the Bkash API type, whatever
                // method is passed.
                launchRechargeContainer(new RechargeOption(RechargeMethod.ITelPaymentApi,ITelPaymentApiType.Bkash));
                break;
            case CreditOrDebitCard: {
                // Both web URL methods open the same webRechargeUrl string resource with no post
                // data. The method only decides between the web page and the in-app routes here.
                if (method == RechargeMethod.ClientWebUrl || method == RechargeMethod.ITelWebUrl)
                    WebViewActivity.startWithPostData(this, getString(R.string.webRechargeUrl), null, getString(R.string.recharge), false);
                else if (method == RechargeMethod.ITelPaymentApi) {
                    List<ITelPaymentApiType> iTelCreditCardPaymentApis = ContactDao.paymentApiTypes;
                    // With no configured payment API the user sees a toast and nothing is
                    // launched.
                    if (iTelCreditCardPaymentApis.isEmpty()) {
                        Toast.makeText(RechargeOptionsActivity.this, "Invalid Recharge Option", Toast.LENGTH_SHORT).show();
                    } else if (iTelCreditCardPaymentApis.size() == 1) {
                        launchRechargeContainer(new RechargeOption(RechargeMethod.ITelPaymentApi, iTelCreditCardPaymentApis.get(0)));
                    } else {
                        AlertDialog.Builder dialog = DialogFactory.createDialog(this);
                        // Entries are added in list order, so a clicked position lines up with the
                        // same index in the list handed to PaymentApiSelectListener.
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(RechargeOptionsActivity.this, android.R.layout.select_dialog_singlechoice);
                        for (ITelPaymentApiType rechargeMethod : iTelCreditCardPaymentApis) {
                            adapter.add(rechargeMethod.name());
                        }
                        dialog.setAdapter(adapter, new PaymentApiSelectListener(this, iTelCreditCardPaymentApis));
                        dialog.show();
                    }
                } else {
                    // This is the default for every other card method, null included; only
                    // ClientPaymentApi swaps it.
                    RechargeOption option = new RechargeOption(RechargeMethod.ITelCreditOrDebitCard, null);
                    if (method == RechargeMethod.ClientPaymentApi)
                        option = new RechargeOption(RechargeMethod.ClientPaymentApi, null);
                    launchRechargeContainer(option);
                }
            }
            // This break sits outside the case's braces and ends the CreditOrDebitCard case.
            break;
            case ITelCodeVoucher: {
                launchRechargeContainer(new RechargeOption(RechargeMethod.ITelCodeVoucher,null));
            }
            break;

            case PayPal:
                if (method == RechargeMethod.ClientWebUrl || method == RechargeMethod.ITelWebUrl)
                    WebViewActivity.startWithPostData(this, getString(R.string.webRechargeUrl), null, getString(R.string.recharge), false);
                else {
                    // PayPalSDK is the default, so null keeps it. For example, method
                    // ITelPaymentApi becomes RechargeOption(ITelPaymentApi, PayPal).
                    RechargeOption option = new RechargeOption(RechargeMethod.PayPalSDK,null);
                    if (method == RechargeMethod.ITelPaymentApi)
                        option = new RechargeOption(RechargeMethod.ITelPaymentApi, ITelPaymentApiType.PayPal);
                    else if (method == RechargeMethod.ITelPayPalUrl)
                        option = new RechargeOption(RechargeMethod.ITelPayPalUrl, null);
                    else if(method == RechargeMethod.ClientPaymentApi)
                        option = new RechargeOption(RechargeMethod.ClientPaymentApi, null);
                    launchRechargeContainer(option);
                }
                break;


            case InAppPurchase:
                // In-app purchase bypasses RechargeContainerActivity and the RechargeOption
                // wrapper.
                startActivity(new Intent(this, GoogleInAppPurchaseActivity.class));
                break;
        }
    }



    /**
     * rechargeMethods must not be null, because isEmpty is called on it. Example: a list holding
     * only ITelWebUrl with type PayPal calls startRechargeFlow(PayPal, ITelWebUrl), and the web
     * page opens with no dialog. Dialog labels are the enum constant names, added in list order
     * for RechargeMethodClickListener.
     */
    public final void chooseRechargeMethod(RechargeType type, List<? extends RechargeMethod> rechargeMethods) {
        if (rechargeMethods.isEmpty()) {
            Toast.makeText(this, "Invalid Recharge Option", Toast.LENGTH_SHORT).show();
        } else if (rechargeMethods.size() == 1) {
            startRechargeFlow(type, rechargeMethods.get(0));
        } else {
            AlertDialog.Builder dialog = DialogFactory.createDialog(this);

            ArrayAdapter<String> adapter = new ArrayAdapter<>(RechargeOptionsActivity.this, android.R.layout.select_dialog_singlechoice);
            for (RechargeMethod rechargeMethod : rechargeMethods) {
                adapter.add(rechargeMethod.name());
            }
            dialog.setAdapter(adapter, new RechargeMethodClickListener(this, type, rechargeMethods));
            dialog.show();
        }
    }

    public final void launchRechargeContainer(RechargeOption option) {
        Intent intent = new Intent(RechargeOptionsActivity.this, RechargeContainerActivity.class);
        // putExtra takes the option only as a Serializable or Parcelable, and the receiving screen
        // must read it under the same "payment_method" key.
        intent.putExtra("payment_method", option);
        startActivity(intent);
    }

    /**
     * The ContactDao flags are read only here. Later changes show only after the screen is
     * recreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recharge_options_selection_layout);
        ToolbarHelper.setupToolbar(this, getString(R.string.recharge), true);
        // GONE removes a disabled row from the layout entirely, so no gap is left. AppDefaults sets
        // the six option flags in ContactDao in this order: card, code, PayPal, in-app, report,
        // bKash.
        LinearLayout option1 = (LinearLayout) findViewById(ViewIds.credit_debit_option);
        // Each findViewById result is cast to LinearLayout. Every id must exist in this layout and
        // belong to a LinearLayout, or onCreate throws.
        option1.setVisibility(ContactDao.syncOnStart ? View.VISIBLE : View.GONE);

        LinearLayout option2 = (LinearLayout) findViewById(ViewIds.recharge_by_code_option);
        option2.setVisibility(ContactDao.includePhone ? View.VISIBLE : View.GONE);

        LinearLayout option3 = (LinearLayout) findViewById(ViewIds.pay_pal_options);
        option3.setVisibility(ContactDao.includeEmail ? View.VISIBLE : View.GONE);

        LinearLayout option4 = (LinearLayout) findViewById(ViewIds.in_app_purchase_option);
        option4.setVisibility(ContactDao.includeAddress ? View.VISIBLE : View.GONE);

        LinearLayout option5 = (LinearLayout) findViewById(ViewIds.report_option);
        option5.setVisibility(ContactDao.mergeDuplicates ? View.VISIBLE : View.GONE);


        LinearLayout option6 = (LinearLayout) findViewById(ViewIds.bkash);
        option6.setVisibility(ContactDao.includeNotes ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen, but the item is still passed to super and its result
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
