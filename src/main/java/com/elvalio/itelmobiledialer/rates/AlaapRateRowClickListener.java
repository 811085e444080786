package com.elvalio.itelmobiledialer.rates;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.Country;

import java.util.ArrayList;

/**
 * The three clicks of a country row in the Alaap rate list. Kind 0 (the drop-down button) opens
 * the row and lists the rates read from the local rate table, kind 1 (the draw-up button) closes
 * it, and kind 2 (the row itself) switches between the two.
 */
public final class AlaapRateRowClickListener implements View.OnClickListener {
    public static final int EXPAND = 0;
    public static final int COLLAPSE = 1;
    public static final int TOGGLE = 2;

    public final RateListAlaapFragment.CountryAlaapAdapter adapter;
    public final RateListAlaapFragment.CountryAlaapAdapter.CountryAlaapViewHolder holder;
    public final Country country;
    public final int kind;

    public AlaapRateRowClickListener(RateListAlaapFragment.CountryAlaapAdapter adapter,
            RateListAlaapFragment.CountryAlaapAdapter.CountryAlaapViewHolder holder,
            Country country, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.country = country;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // While the list is disabled (a search is running) a tap does nothing.
        if (!adapter.enabled) {
            return;
        }
        switch (kind) {
            case EXPAND:
                expand();
                break;
            case COLLAPSE:
                collapse();
                break;
            default:
                if (holder.rateHolder.getVisibility() == View.VISIBLE) {
                    collapse();
                } else {
                    expand();
                }
                break;
        }
    }

    private void expand() {
        holder.rateHolder.removeAllViews();
        ArrayList<String> lines = adapter.getFragment().ratesFor(country.name);
        LayoutInflater inflater = adapter.inflater;
        // Each stored line is "operator::rate"; a line without the separator shows as a
        // destination with an empty rate.
        for (String line : lines) {
            View row = inflater.inflate(R.layout.rate_details_list_single_item, holder.rateHolder, false);
            int cut = line.indexOf("::");
            String destination = cut < 0 ? line : line.substring(0, cut);
            String rate = cut < 0 ? "" : line.substring(cut + 2);
            ((TextView) row.findViewById(R.id.tvDestination)).setText(destination);
            ((TextView) row.findViewById(R.id.tvRate)).setText(rate);
            holder.rateHolder.addView(row);
        }
        holder.rateHolder.setVisibility(View.VISIBLE);
        holder.dropDownBtn.setVisibility(View.GONE);
        holder.drawUp.setVisibility(View.VISIBLE);
    }

    private void collapse() {
        holder.rateHolder.setVisibility(View.GONE);
        holder.drawUp.setVisibility(View.GONE);
        holder.dropDownBtn.setVisibility(View.VISIBLE);
    }
}
