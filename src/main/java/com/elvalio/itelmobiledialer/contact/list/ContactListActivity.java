package com.elvalio.itelmobiledialer.contact.list;

import android.os.Bundle;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.contacts.list.ContactListFragment;

/** The contact list from the drawer: the same tabbed list the dashboard's contacts tab shows. */
public class ContactListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        // A fragment of its own: the shared ContactListFragment.instance may sit in the dashboard.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contact_list_container, new ContactListFragment())
                    .commit();
        }
    }
}
