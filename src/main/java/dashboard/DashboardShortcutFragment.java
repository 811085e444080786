/*
 * Shows favourite contacts in a list that refreshes itself whenever the CONTACTS table changes.
 * onCreateView inflates the layout and attaches a ShortcutAdapter. It then observes a Room
 * invalidation-tracker LiveData, and each result it delivers replaces the adapter's contact list.
 */
package dashboard;

import androidx.room.RoomSQLiteQuery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;

import app.database.dao.ContactDaoImpl;
import app.database.dao.ContactListQuery;


import java.util.List;

public class DashboardShortcutFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;
    public ShortcutAdapter adapter;
    public final static int DEFAULT_VALUE=0;
    public DashboardShortcutViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView =  inflater.inflate(R.layout.fragment_dashboard_shortcut, container, false);


        recyclerView = rootView.findViewById(R.id.rvDashboardShortcut);
        TextView shortcutTitle = rootView.findViewById(R.id.shortcutTitle);
        shortcutTitle.setText(getString(R.string.favourite_contacts));

        // Any exception while wiring up the list is caught and ignored, and the view is still
        // returned with an empty list.
        try {

            viewModel = new ViewModelProvider(this).get(DashboardShortcutViewModel.class);

            adapter = new ShortcutAdapter(getActivity());
            recyclerView.setAdapter(adapter);

            ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
            // Selects contacts with is_favourite=1, one row per contact_id, sorted by name without
            // regard to case, so "alice" comes before "Bob". The 0 is the argument count.
            RoomSQLiteQuery favouritesQuery = RoomSQLiteQuery.acquire("SELECT * FROM CONTACTS WHERE is_favourite=1 GROUP BY contact_id order by name collate NOCASE asc",
                    0);

            // The observer is registered with this fragment's view as owner, so results follow
            // the view's lifecycle.
            contactDao.database.getInvalidationTracker().createLiveData(new String[]{"CONTACTS"}, false, new ContactListQuery(contactDao, favouritesQuery))
                    .observe(getViewLifecycleOwner(), resultList -> {
                        // Each emission replaces the whole list and redraws every row.
                        adapter.contacts = (List<Contact>) resultList;
                        adapter.notifyDataSetChanged();
                    });

        } catch (Exception e) {}


        // Returned even when setup failed, so the fragment still shows its title.
        return rootView;
    }
}
