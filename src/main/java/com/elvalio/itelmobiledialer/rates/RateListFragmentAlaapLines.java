/*
 * Snapshot list of the fragment's rateLines, copied once when built, together with a reference to
 * that fragment.
 */
package com.elvalio.itelmobiledialer.rates;

import java.util.ArrayList;

class RateListFragmentAlaapLines extends ArrayList<String> {
    final RateListAlaapFragment fragment;

    public RateListFragmentAlaapLines(RateListAlaapFragment fragment) {
        super();
        this.fragment = fragment;
        addAll(fragment.rateLines);
    }
}
