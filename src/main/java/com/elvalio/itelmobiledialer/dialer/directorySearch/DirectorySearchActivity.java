/*
 * Shows the directory search screen: a toolbar with an up arrow, and a contact-selection fragment
 * placed in the contactListHolder container with the query from the launching intent. The fragment
 * is shared through static fields of its own class, and the activity keeps a reference in
 * searchFragment. After a recreation, the tagged fragment restored by the fragment manager
 * replaces the shared instance and no new transaction runs. On resume, the fragment's current
 * query is set again to refresh its results.
 */
package com.elvalio.itelmobiledialer.dialer.directorySearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.processor.contactsearch.ContactEntry;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.util.ArrayList;

import timber.log.Timber;

public class DirectorySearchActivity extends BaseActivity {


    public Fragment searchFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("directorysearch: onactivityresult");
        // Calling super lets the base activity pass results on to its fragments, including the
        // search fragment.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.salam_directory_search);
        }

        // The value is null when the launcher gave no "query_text" extra, and both branches below
        // store it in the static searchText field as it is.
        String query = getIntent().getStringExtra("query_text");
        ArrayList<ContactEntry> contactEntries = DirectorySearchContactSelectionFragment.contactEntries;
        Timber.d("Starting DirectorySearchNewFragment with searchText: " + query);
        // The search fragment is kept as a shared instance while no other activity holds it
        if (DirectorySearchContactSelectionFragment.instance == null
                || DirectorySearchContactSelectionFragment.instance.isAdded()) {
            // A fresh fragment is needed when none exists or the shared one is already added,
            // since one fragment instance cannot be added to a container twice.
            DirectorySearchContactSelectionFragment.instance = new DirectorySearchContactSelectionFragment();
            DirectorySearchContactSelectionFragment.searchText = query;
        } else {
            DirectorySearchContactSelectionFragment.searchText = query;
        }
        // This holds the static shared fragment (or, after a recreation, the restored one), so
        // onResume below acts on the fragment this activity shows.
        searchFragment = DirectorySearchContactSelectionFragment.instance;
        FragmentManager fm = getSupportFragmentManager();
        // This tag must match the one passed to ft.add below, or a recreated activity would add a
        // second copy over the restored fragment.
        Fragment restoredFragment = fm.findFragmentByTag("ContactsForInviteFriendsFragmentTag");
        if (restoredFragment instanceof DirectorySearchContactSelectionFragment) {
            searchFragment = restoredFragment;
            DirectorySearchContactSelectionFragment.instance = (DirectorySearchContactSelectionFragment) restoredFragment;
            // Returning here skips the transaction, so the restored fragment is not added again.
            return;
        }
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        Fragment contactSelectionFragment = DirectorySearchContactSelectionFragment.instance;
        // adds the fragment to the container
        ft.add(R.id.contactListHolder, searchFragment, "ContactsForInviteFriendsFragmentTag");
        ft.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow acts like back and returns true to consume the event; other items
        // return false for default handling.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the query to its own current value with true reruns the search; the listener and
        // manager are checked first because either may still be null.
        if (searchFragment != null &&
                ((DirectorySearchContactSelectionFragment) searchFragment).phoneStateListener != null) {
            Timber.d(" called");
            if (((DirectorySearchContactSelectionFragment) searchFragment).contactManager != null) {
                ((DirectorySearchContactSelectionFragment) searchFragment).contactManager.setQuery(
                        ((DirectorySearchContactSelectionFragment) searchFragment).contactManager.getQuery().toString(),
                        true);
            }
        }
    }
}
