package com.elvalio.itelmobiledialer.rates;

import java.util.ArrayList;

class RateListFragmentAlaapCopy extends ArrayList<String> {
    final RateListFragmentAlaap fragment;

    /**
     * Copies the fragment's rateLines once at construction; it does not track later changes.
     */
    public RateListFragmentAlaapCopy(RateListFragmentAlaap fragment) {
        super();
        this.fragment = fragment;
        addAll(fragment.rateLines);
    }
}
