/*
 * Takes a snapshot of fragment.rateLines at construction and keeps the fragment; later changes to
 * rateLines are not reflected.
 */
package com.elvalio.itelmobiledialer.rates;

import java.util.ArrayList;

class RateListFragmentAlaapCopy extends ArrayList<String> {
    final RateListAlaapFragment fragment;

    public RateListFragmentAlaapCopy(RateListAlaapFragment fragment) {
        super();
        this.fragment = fragment;
        addAll(fragment.rateLines);
    }
}
