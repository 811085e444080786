/*
 * Pushes each new shortcut list into the fragment's adapter and redraws every row. While the list
 * is empty, it hides the fragment's whole root view, title included.
 */
package app.dashboard;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ShortcutListObserver implements Observer<List<DashboardShortcut>> {
    public final DashboardFragment fragment;

    public ShortcutListObserver(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<DashboardShortcut> items) {
        if (items.size() == 0) {
            fragment.rootView.setVisibility(View.GONE);
        } else {
            fragment.rootView.setVisibility(View.VISIBLE);
        }
        ShortcutAdapter adapter = fragment.adapter;
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }
}
