/*
 * Click handler for one option row in GoogleInAppPurchaseActivityV4, working like
 * AmountClickListener: a tap stores the row position as the activity's selectedIndex and writes
 * the amount into the recharge button label, e.g. "$10" gives "Recharge $10".
 */
package recharge2;

import android.view.View;

import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivityV4;

public final class AmountV4ClickListener implements View.OnClickListener {
    public final String amount;
    public final GoogleInAppPurchaseActivityV4.OptionAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        GoogleInAppPurchaseActivityV4.OptionAdapter optionAdapter = this.adapter;
        GoogleInAppPurchaseActivityV4 activity = optionAdapter.activity;
        activity.selectedIndex = this.position;
        activity.binding.rechargeButton.setText("Recharge " + this.amount);
        // Rebinds every row so the list is redrawn after selectedIndex changes.
        optionAdapter.notifyDataSetChanged();
    }

    public AmountV4ClickListener(GoogleInAppPurchaseActivityV4.OptionAdapter optionAdapter, int i, String str) {
        this.adapter = optionAdapter;
        this.position = i;
        this.amount = str;
    }
}
