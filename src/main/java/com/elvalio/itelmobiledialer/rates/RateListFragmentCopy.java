/*
 * Copies the fragment's rateLines into this new list once; the fragment reference is kept
 * alongside.
 */
package com.elvalio.itelmobiledialer.rates;

import java.util.ArrayList;

class RateListFragmentCopy extends ArrayList<String> {
    final RateListFragment fragment;

    public RateListFragmentCopy(RateListFragment fragment) {
        super();
        this.fragment = fragment;
        addAll(fragment.rateLines);
    }
}
