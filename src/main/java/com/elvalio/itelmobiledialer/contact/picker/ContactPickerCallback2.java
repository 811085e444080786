package com.elvalio.itelmobiledialer.contact.picker;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivityV4;

import java.util.List;

import app.chat.model.CallLauncher;
import app.dashboard.actions.BaseDashboardActivity;

/**
 * Serves two callers, chosen by kind. 1: the dashboard's new-chat button; the first picked number
 * opens a chat. 2: the Play recharge screen; a finished purchase shows the balance update view
 * (the new balance comes through the screen's onResult), a failed one says why.
 */
public final class ContactPickerCallback2 implements ContactPickerCallback, PurchasesUpdatedListener {
    public final Object target;
    public final int kind;

    public ContactPickerCallback2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onContactsPicked(List numbers, List items) {
        BaseDashboardActivity activity = (BaseDashboardActivity) target;
        if (numbers == null || numbers.isEmpty()) {
            return;
        }
        CallLauncher.openChat(activity, (String) numbers.get(0), false, false, false, false);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        GoogleInAppPurchaseActivityV4 activity = (GoogleInAppPurchaseActivityV4) target;
        int code = billingResult.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            activity.binding.inAppPurchaseView.setVisibility(View.GONE);
            activity.binding.updatingBalanceView.setVisibility(View.VISIBLE);
        } else if (code != BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(activity, billingResult.getDebugMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
