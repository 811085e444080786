/*
 * Shows the most called numbers as a list of shortcuts. When its view is created, it inflates the
 * layout, sets the title and attaches an empty ShortcutAdapter. It then observes a Room LiveData
 * over the LOG table. FrequentCallsObserver receives each query result, fills the adapter and
 * hides the view when no rows come back.
 */
package app.shortcuts;

import androidx.room.RoomSQLiteQuery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import app.database.dao.CallLogDaoImpl;
import app.database.dao.NumberCountQuery;

public class FrequentCallsFragment extends Fragment {
    public RecyclerView shortcutList;
    public ShortcutAdapter adapter;
    public View rootView;

    public FrequentCallsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = view = inflater.inflate(R.layout.fragment_dashboard_shortcut, container, false);
        shortcutList = view.findViewById(R.id.rvDashboardShortcut);

        TextView frequentCallsHead = view.findViewById(R.id.shortcutTitle);
        frequentCallsHead.setText(getString(R.string.frequent_calls));

        try {
            this.viewModel = new ViewModelProvider(this).get(FrequentCallsViewModel.class);

            this.adapter = new ShortcutAdapter();
            this.shortcutList.setAdapter(adapter);

            // The cast to CallLogDaoImpl is needed to reach its database field for the
            // invalidation tracker.
            CallLogDaoImpl callLogDao = (CallLogDaoImpl) AppDatabase.getInstance().callLogDao();
            // The query takes no bound arguments. It counts rows that are not deleted per number,
            // puts the highest count first and keeps at most eight.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT number AS number,COUNT(*) AS count FROM LOG WHERE is_deleted = 0 GROUP BY number ORDER BY COUNT(*) DESC LIMIT 8",
                    0);
            // Observes the eight most called numbers of the LOG table
            callLogDao.database.getInvalidationTracker().createLiveData(new String[]{"LOG"}, false, new NumberCountQuery(callLogDao, query))
                    .observe(getViewLifecycleOwner(), new FrequentCallsObserver(this));
        } catch (Exception ignored) {
        }

        return view;
    }
}
