/*
 * Holds a one-time copy of fragment.rateLines plus the fragment; it does not follow later edits to
 * rateLines.
 */
package com.elvalio.itelmobiledialer.rates;

import java.util.ArrayList;

class RateListFragmentLines extends ArrayList<String> {
    final RateListFragment fragment;

    public RateListFragmentLines(RateListFragment fragment) {
        super();
        this.fragment = fragment;
        addAll(fragment.rateLines);
    }
}
