package com.elvalio.itelmobiledialer.contact.directorysearch;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.t1_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.FragmentLiveDataObserver;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncLocalStatusListener;
import com.elvalio.itelmobiledialer.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

import app.accessnumber.DeferredActionRunner;
import app.accessnumber.SearchAndCallClickListener;
import app.account2.UserSession;
import app.chat.model.CallLauncher;
import app.contact2.ContactSearchAdapter;
import app.contact2.SearchEditorActionListener;
import databinding.DirectorySearchBinding;
import databinding.DirectorySearchBindingImpl;
import timber.log.Timber;

/**
 * PBX directory search: the text typed is sent to the server's contact list page by page
 * (ContactSyncApi.searchPin; t1_2 stores each page in the contacts table), then the matching
 * local contacts are listed. Each row can be added as a contact, messaged or called.
 */
public class DirectorySearchFragment extends Fragment {
    public static int staticMarker;

    public DirectorySearchBinding binding;
    public ContactSearchAdapter searchAdapter;
    public EditText searchField;
    public String searchQuery = "";
    /** The query of the list now shown. */
    public String lastQuery = "";
    public int currentPage;
    public final ErrorHandler errorHandler = new ErrorHandler();
    public final MutableLiveData<List<Contact>> results = new MutableLiveData<>();

    /** The row actions of the result list. */
    public interface ItemListener {
        void select(Contact contact);

        void onContactAction(Contact contact);

        void onContactClick(Contact contact);
    }

    /** A failed page or save ends the search with what is stored so far. */
    public final class ErrorHandler {
        public void onError(Exception e) {
            Timber.e(e, "directory search failed");
            loadResults(DirectorySearchFragment.this, searchQuery);
        }

        public void handle(Exception e) {
            Timber.e(e, "directory contact not saved");
        }
    }

    /** Asks for the next page while the server has more, and lists the results at the end. */
    public final ContactSyncLocalStatusListener syncListener = new ContactSyncLocalStatusListener() {
        @Override
        public void onDone(long syncTime) {
            loadResults(DirectorySearchFragment.this, searchQuery);
        }

        @Override
        public void hasMoreData() {
            ContactSyncApi.getInstance().searchPin(searchQuery, currentPage + 1, new t1_2(DirectorySearchFragment.this, this));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_directory_search, container, false);
        binding = new DirectorySearchBindingImpl(root);
        searchField = root.findViewById(R.id.etDirectorySearch);
        searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
        ((ImageView) root.findViewById(R.id.ivDirectorySearch)).setOnClickListener(new SearchAndCallClickListener(this, 4));
        searchAdapter = new ContactSearchAdapter(new ArrayList<>(), new ItemListener() {
            @Override
            public void select(Contact contact) {
                n1_2.runOnCachedPool(new DeferredActionRunner(contact, DirectorySearchFragment.this, 3));
            }

            @Override
            public void onContactAction(Contact contact) {
                CallLauncher.openChat(getContext(), contact.processedNumber, false, false, false, false);
            }

            @Override
            public void onContactClick(Contact contact) {
                CallLauncher.startCall(getContext(), contact.processedNumber);
            }
        });
        RecyclerView list = root.findViewById(R.id.rvDirectorySearch);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(searchAdapter);
        results.observe(getViewLifecycleOwner(), new FragmentLiveDataObserver(this, 1));
        String query = getActivity() == null ? null : getActivity().getIntent().getStringExtra("SEARCH_PARAM");
        if (!TextUtils.isEmpty(query)) {
            searchField.setText(query);
            performSearch();
        }
        return root;
    }

    /** Starts a search for the text in the field; an empty field searches nothing. */
    public void performSearch() {
        String query = searchField.getText().toString().trim();
        if (query.isEmpty()) {
            return;
        }
        KeyboardUtil.hideKeyBoard(searchField);
        searchQuery = query;
        currentPage = 1;
        binding.emptyView.setVisibility(View.GONE);
        binding.progressView.setVisibility(View.VISIBLE);
        ContactSyncApi.getInstance().searchPin(query, 1, new t1_2(this, syncListener));
    }

    /** Lists the stored contacts whose name or number holds the query, off the main thread. */
    public static void loadResults(DirectorySearchFragment fragment, String query) {
        String text = query == null ? "" : query;
        fragment.lastQuery = text;
        n1_2.runOnCachedPool(() -> {
            String like = "%" + text + "%";
            List<Contact> found = new ArrayList<>();
            Cursor cursor = AppDatabase.getInstance().getOpenHelper().getReadableDatabase().query(
                    "SELECT name, number, processed_number, phoneNumber FROM contacts WHERE isDeleted = 0"
                            + " AND (name LIKE ? OR number LIKE ? OR processed_number LIKE ?) ORDER BY name COLLATE NOCASE",
                    new Object[]{like, like, like});
            try {
                while (cursor.moveToNext()) {
                    Contact contact = new Contact();
                    contact.name = cursor.getString(0);
                    contact.number = cursor.getString(1);
                    contact.processedNumber = cursor.getString(2);
                    contact.phoneNumber = cursor.getString(3);
                    // The user's own number is never offered.
                    if (!TextUtils.equals(contact.processedNumber, UserSession.getUserNumber())) {
                        found.add(contact);
                    }
                }
            } finally {
                cursor.close();
            }
            fragment.results.postValue(found);
        });
    }

    /** The list again after a contact was stored or opened. */
    public static void refreshResults(DirectorySearchFragment fragment, String query) {
        loadResults(fragment, query);
    }
}
