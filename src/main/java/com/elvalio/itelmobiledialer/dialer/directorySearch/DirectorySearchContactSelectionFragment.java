package com.elvalio.itelmobiledialer.dialer.directorySearch;

import androidx.fragment.app.Fragment;

import com.elvalio.itelmobiledialer.processor.contactsearch.ContactEntry;

import java.util.ArrayList;
import java.util.List;

import app.directory.search.DirectorySearchHook;

/** Picks contacts from the directory search; the results of the last search are kept here. */
public class DirectorySearchContactSelectionFragment extends Fragment {
    public static final ArrayList<ContactEntry> searchResults = new ArrayList<>();

    /** The directory search hook that takes the results when all packets are in. */
    public interface SearchCallback extends DirectorySearchHook {
        void onSearchResult(List<ContactEntry> contacts);
    }
}
