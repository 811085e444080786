/*
 * Collapses one row of CountryRateAdapter when its up button is tapped: it hides the up button and
 * the rate panel and shows the drop-down button again. This undoes the visibility changes made by
 * RateClickListener kind 0.
 */
package com.elvalio.itelmobiledialer.rates;

import android.view.View;

public class CollapseClickListener implements View.OnClickListener {
    /**
     * The row whose views are toggled; it is fixed when the listener is built for that row in
     * onBindViewHolder.
     */
    public final RateListActivityAlaap.CountryRateAdapter.RecyclerItemHolder holder;

    public CollapseClickListener(RateListActivityAlaap.CountryRateAdapter countryRateAdapter, RateListActivityAlaap.CountryRateAdapter.RecyclerItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.drawUpButton.setVisibility(View.GONE);
        holder.rateHolder.setVisibility(View.GONE);
        holder.dropDownButton.setVisibility(View.VISIBLE);
    }
}
