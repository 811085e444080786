/*
 * Shows the most frequent conversations in a RecyclerView. onCreateView inflates the layout and
 * sets the title. It then connects a fragment-scoped DashboardViewModel's LiveData to a
 * ShortcutListObserver, which fills the adapter and hides the whole root view while the list is
 * empty.
 */
package app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;

public class DashboardFragment extends Fragment {

    public static final int DEFAULT_POSITION = 0;

    public RecyclerView recyclerView;
    public ShortcutAdapter adapter;
    public DashboardViewModel viewModel;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_dashboard_shortcut, container, false);
        recyclerView = rootView.findViewById(R.id.rvDashboardShortcut);

        TextView tvDashboardTitle = rootView.findViewById(R.id.shortcutTitle);
        tvDashboardTitle.setText(getString(R.string.frequent_message));

        // Any exception during setup is swallowed, so the inflated view is still returned,
        // possibly without an adapter or an observer.
        try {
            viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
            adapter = new ShortcutAdapter();
            recyclerView.setAdapter(adapter);

            // The view lifecycle owner stops updates once this view is destroyed, while the
            // ViewModel can outlive it.
            viewModel.getFrequentMessages().observe(getViewLifecycleOwner(), new ShortcutListObserver(this));

        } catch (Exception ignored) {
        }
        return rootView;
    }
}
