package com.elvalio.itelmobiledialer.dialer.directorySearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsClickListener;
import com.elvalio.itelmobiledialer.processor.contactsearch.ContactEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import app.camera2.MultiSelectClickListener;
import app.chat.callback.MixedActionRunnable;
import app.contactdb.MainHandler;
import app.directory.search.DirectorySearchHook;
import app.keys.ActivityBackKeyListener;
import app.keys.FragmentBackKeyListener;
import app.keys.SearchQueryTask;

/**
 * Picks contacts from the directory search. The typed query goes out after a short pause
 * (SearchQueryTask); the results of the last search are kept in contactEntries.
 */
public class DirectorySearchContactSelectionFragment extends Fragment {
    public static final ArrayList<ContactEntry> contactEntries = new ArrayList<>();
    /** The same list: the signalling side sorts the results under this name. */
    public static final ArrayList<ContactEntry> searchResults = contactEntries;
    /** The shared fragment, reused by DirectorySearchActivity launches while no other activity holds it. */
    public static DirectorySearchContactSelectionFragment instance;
    /** The query the activity was started with; null when none. */
    public static String searchText;

    public String searchQuery = "";
    public SearchView contactManager;
    public SearchView.OnQueryTextListener phoneStateListener;
    public ContactList adapter;
    public Timer searchTimer = new Timer();
    public SearchQueryTask pendingSearch;

    /** The directory search hook that takes the results when all packets are in. */
    public interface SearchCallback extends DirectorySearchHook {
        void onSearchResult(List<ContactEntry> contacts);
    }

    /** Takes a search's results into the list and redraws it on the main thread. */
    public static class ResultListener implements SearchCallback {
        public final DirectorySearchContactSelectionFragment this$0;

        public ResultListener(DirectorySearchContactSelectionFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onSearchResult(List<ContactEntry> contacts) {
            if (contacts != contactEntries) {
                contactEntries.clear();
                contactEntries.addAll(contacts);
            }
            MainHandler.getInstance().mainHandler.post(new MixedActionRunnable(this, 3));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_directory_search_contact_selection, container, false);
        RecyclerView list = root.findViewById(R.id.rvDirectoryContacts);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ContactList(this);
        list.setAdapter(adapter);

        contactManager = root.findViewById(R.id.directorySearchView);
        phoneStateListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                scheduleSearch(query, 0L);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing waits for a pause, so each key press does not send a search.
                scheduleSearch(newText, 700L);
                return true;
            }
        };
        contactManager.setOnQueryTextListener(phoneStateListener);
        contactManager.setOnKeyListener(new FragmentBackKeyListener(this));
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener(new ActivityBackKeyListener(this));
        if (searchText != null) {
            contactManager.setQuery(searchText, true);
        }
        return root;
    }

    public void scheduleSearch(String query, long delay) {
        searchQuery = query == null ? "" : query;
        if (pendingSearch != null) {
            pendingSearch.cancel();
        }
        pendingSearch = new SearchQueryTask(this);
        searchTimer.schedule(pendingSearch, delay);
    }

    @Override
    public void onDestroy() {
        searchTimer.cancel();
        searchTimer = new Timer();
        super.onDestroy();
    }

    /** The result rows: name and number; a tap calls a known contact, the call icon dials. */
    public static class ContactList extends RecyclerView.Adapter<ContactList.ContactSelectionAdapter> {
        public final DirectorySearchContactSelectionFragment fragment;

        public ContactList(DirectorySearchContactSelectionFragment fragment) {
            this.fragment = fragment;
        }

        public class ContactSelectionAdapter extends RecyclerView.ViewHolder {
            public final ContactList adapter = ContactList.this;
            public final TextView nameView;
            public final TextView numberView;
            public final View callButton;

            public ContactSelectionAdapter(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tvContactName);
                numberView = itemView.findViewById(R.id.tvPhoneNumber);
                callButton = itemView.findViewById(R.id.ivAudioCall);
            }
        }

        @NonNull
        @Override
        public ContactSelectionAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ContactSelectionAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_directory_search_items, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ContactSelectionAdapter holder, int position) {
            ContactEntry entry = contactEntries.get(position);
            holder.nameView.setText(entry.name);
            holder.numberView.setText(entry.phoneNumber);
            holder.itemView.setOnClickListener(new MultiSelectClickListener(holder, entry, 2));
            holder.callButton.setOnClickListener(new GroupDetailsClickListener(holder, entry.phoneNumber, entry.name, 1));
        }

        @Override
        public int getItemCount() {
            return contactEntries.size();
        }
    }
}
