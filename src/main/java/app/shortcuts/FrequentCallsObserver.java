/*
 * Receives each frequent-calls result and shows the fragment's root view only when the list has
 * rows. It then gives the list to the adapter and redraws every row.
 */
package app.shortcuts;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

public final class FrequentCallsObserver implements Observer {
    public final FrequentCallsFragment fragment;

    public FrequentCallsObserver(FrequentCallsFragment frequentCallsFragment) {
        this.fragment = frequentCallsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        FrequentCallsFragment frequentCallsFragment = this.fragment;
        List<CallShortcut> list = (List) obj;

        if (list.size() == 0) {
            frequentCallsFragment.rootView.setVisibility(View.GONE);
        } else {
            frequentCallsFragment.rootView.setVisibility(View.VISIBLE);
        }

        // The adapter keeps this list reference rather than a copy.
        frequentCallsFragment.adapter.items = list;
        frequentCallsFragment.adapter.notifyDataSetChanged();
    }
}
