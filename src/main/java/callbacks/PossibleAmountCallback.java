package callbacks;

import android.view.View;

import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

import java.util.Collections;

import timber.log.Timber;

/**
 * The amounts Play credit can be bought in (rechargeByAPI.jsp?paymentType=getPossibleAmount):
 * rows "sku,price" separated by "&lt;br/&gt;", the same answer the V4 screen reads. They fill the
 * price list, sorted, with the middle one selected.
 */
public class PossibleAmountCallback implements FutureCallback<Response<String>> {
    public final GoogleInAppPurchaseActivity activity;

    public PossibleAmountCallback(GoogleInAppPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, Response<String> response) {
        String body = response == null ? null : response.getResult();
        // On error or no answer the screen stays in its loading state.
        if (e != null || body == null) {
            Timber.e("getPossibleAmount failed: " + e);
            return;
        }
        activity.prices.clear();
        for (String row : body.split("<br/>")) {
            if (row.trim().isEmpty()) {
                break;
            }
            String[] pair = row.trim().split(",");
            if (pair.length > 1 && !pair[1].contains("amount")) {
                activity.prices.add(activity.new SkuPrice(Float.parseFloat(pair[1].trim()), pair[0].trim()));
            }
        }
        if (activity.prices.isEmpty()) {
            return;
        }
        Collections.sort(activity.prices);
        activity.selectedIndex = activity.prices.size() / 2;
        String priceText = String.format("%.2f %s", activity.prices.get(activity.selectedIndex).price, PhoneNumberFormatter.getCurrencyCode());
        activity.binding.rechargeButton.setText("Recharge " + priceText);
        activity.binding.rechargeButton.setVisibility(View.VISIBLE);
        activity.binding.rechargeOptionsList.setVisibility(View.VISIBLE);
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.progressText.setVisibility(View.GONE);
        activity.adapter.notifyDataSetChanged();
    }
}
