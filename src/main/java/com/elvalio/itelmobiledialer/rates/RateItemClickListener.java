/*
 * Handles a tap on a country row of RateListFragment's list, choosing the behaviour by the
 * configured GUI type. With the Base type it toggles the adapter's single selected position.
 * Selecting a row shows a wait dialog and sends a rate request for the country, whose reply goes
 * to RateFetchCallback, which fills the shared rateLines and closes the dialog. Any other type
 * opens RateDetailsActivity with the country name as an extra.
 */
package com.elvalio.itelmobiledialer.rates;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.settings.ScreenGuiConfig;
import app.upload.HttpClient;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.util.Country;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class RateItemClickListener implements View.OnClickListener {
    public final Country country;
    public final RateListFragment.CountryAdapter.CountryViewHolder holder;
    public final int position;
    public final RateListFragment.CountryAdapter adapter;
    public final ArrayList rateLines;

    @Override
    public final void onClick(View it) {
        if (ScreenGuiConfig.guiType == GuiType.Base) {
            // Tapping the row that is already selected clears the selection to -1 and sends no
            // request.
            if (adapter.selectedPosition == position) {
                adapter.selectedPosition = -1;
            } else {
                adapter.selectedPosition = position;
                ProgressDialog dialog = new ProgressDialog(adapter.getFragment().getActivity());
                dialog.setMessage(adapter.getFragment().getResources().getString(R.string.please_wait));
                // Back and outside touches can't close the dialog, so it stays until
                // RateFetchCallback dismisses it on success or failure.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                HashMap<String, String> params = new HashMap<>();
                params.put("country", country.name);
                // Only the country name is sent, under the key "country"; rateLines and holder go
                // to the callback so the reply lands in this row.
                HttpClient.getInstance().sendRequest("/api/checkRateJSON.jsp", params, new RateFetchCallback(adapter, dialog, rateLines, holder), false);
            }
            // Redraws the list at once, before any reply arrives, so getView expands the row that
            // matches selectedPosition and collapses every other row.
            adapter.notifyDataSetChanged();
        } else {
            Context context = adapter.getFragment().getActivity();
            String countryName = country.name;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(countryName, "countryName");
            Intent intent = new Intent(context, RateDetailsActivity.class);
            intent.putExtra("countryName", countryName);
            context.startActivity(intent);
        }
    }

    public RateItemClickListener(RateListFragment.CountryAdapter adapter, int position, Country country, ArrayList rateLines, RateListFragment.CountryAdapter.CountryViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.country = country;
        this.rateLines = rateLines;
        this.holder = holder;
    }
}
