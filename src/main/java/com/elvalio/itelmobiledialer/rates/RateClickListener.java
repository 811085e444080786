/*
 * Click listener whose action is chosen by kind, with three untyped arguments whose meaning
 * depends on that kind. Kind 0 expands a CountryRateAdapter row and requests that country's rates.
 * Every other kind dismisses a dialog and starts a permission step for an activity.
 */
package com.elvalio.itelmobiledialer.rates;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.elvalio.itelmobiledialer.util.Country;
import com.elvalio.itelmobiledialer.util.PermissionResultCallback;

import app.upload.HttpClient;

import java.util.HashMap;

public final class RateClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick: 0 expands a rate row, any other value runs the dialog and
   * permission branch.
   */
  public final int kind;
  /**
   * first, second and third are cast only in onClick, so a wrong type fails with
   * ClassCastException at click time, not at construction.
   */
  public final Object first;
  public final Object second;
  public final Object third;

  public RateClickListener(
      Object first,
      Object second,
      Object third,
      int kind
  ) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      // Written first but still matched only when no case applies, so kinds such as 1 or -1 land
      // here. first must be a Dialog, second an Activity and third the permission String.
      default: {
        Dialog dialog = (Dialog) first;
        Activity activity = (Activity) second;
        String permission = (String) third;
        // Dismisses the dialog before starting the permission call, so the dialog is gone whatever
        // that call does.
        dialog.dismiss();
        com.iftalab.runtimepermission.a.g_2.d(activity)
            .b(
                activity,
                new PermissionResultCallback(activity, permission)
            );

        break;
      }
      case 0: {
        // For kind 0, first is the adapter, second the Country and third the row holder whose
        // labels the callback fills.
        RateListActivityAlaap.CountryRateAdapter countryRateAdapter =
            (RateListActivityAlaap.CountryRateAdapter) first;
        Country country = (Country) second;
        RateListActivityAlaap.CountryRateAdapter.RecyclerItemHolder holder =
            (RateListActivityAlaap.CountryRateAdapter.RecyclerItemHolder) third;
        String countryName = country.countryName;
        RateRequestCallback rateCallback = new RateRequestCallback(countryRateAdapter, holder);
        final HashMap<String, String> params = new HashMap<>();
        params.put("country", countryName);
        // Sends the country name as the "country" parameter. RateRequestCallback writes the
        // returned rates into this holder's labels.
        HttpClient.getInstance().sendRequest("/api/checkRateJSON.jsp",
            params,
            rateCallback,
            false);

        // Expands the row right away, before any response arrives, so the labels show their
        // previous text until onSuccess fills them.
        holder.dropDownButton.setVisibility(View.GONE);
        holder.rateHolder.setVisibility(View.VISIBLE);
        holder.drawUpButton.setVisibility(View.VISIBLE);
      }
    }
  }
}
