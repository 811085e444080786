/*
 * A horizontal, non-reversed LinearLayoutManager with a protected constructor, so only subclasses
 * or code in this package can create one. scrollToPositionWithOffset just passes the call to the
 * parent.
 */
package com.elvalio.itelmobiledialer.customview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {
    protected SmoothScrollLinearLayoutManager() {
        super(null, HORIZONTAL, false);
    }

    @Override
    public void scrollToPositionWithOffset(int position, int read) {
        super.scrollToPositionWithOffset(position, read);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        Timber.v("smoothScrollToPosition: " + position);
        throw null;
    }
}
