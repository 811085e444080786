/*
 * Click handler for one amount row in GoogleInAppPurchaseActivity's list: it keeps the row's
 * position and amount, and a tap marks that row selected and relabels the activity's recharge
 * button.
 */
package recharge2;

import android.view.View;

import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity;

public final class AmountClickListener implements View.OnClickListener {
    public final String amount;
    public final GoogleInAppPurchaseActivity.PurchaseAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        GoogleInAppPurchaseActivity.PurchaseAdapter adapter2 = this.adapter;
        GoogleInAppPurchaseActivity activity = adapter2.activity;
        activity.selectedIndex = this.position;
        // Label example: amount "$5" gives "Recharge $5"; notifyDataSetChanged then rebinds every
        // row after selectedIndex changes.
        activity.binding.rechargeButton.setText("Recharge " + this.amount);
        adapter2.notifyDataSetChanged();
    }

    public AmountClickListener(GoogleInAppPurchaseActivity.PurchaseAdapter adapter2, int i, String str) {
        this.adapter = adapter2;
        this.position = i;
        this.amount = str;
    }
}
