/*
 * Shows the favorite contacts screen. onCreate inflates a layout, sets a toolbar titled with the
 * favorites string and a home arrow, and puts a ChatViewHolder fragment built for
 * ContactType.FAVORITE into the blockedContactHolder container. add opens the contact picker, and
 * the home arrow closes the activity.
 */
package com.elvalio.itelmobiledialer.contact;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.contacts.list.ChatViewHolder;
import app.dispatch.OptionAccess;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

public class FavoriteContactsActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * The single View parameter gives this the public void method(View) shape that an
     * android:onClick handler needs. It opens the picker over all contact types with request code
     * 100.
     */
    public void add(View v) {
        ContactPickerActivity.start(this, ContactType.ALL, null, 100, false, false, OptionAccess.INSTANCE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.blocked_contact_activity_layout);
        ToolbarHelper.setupToolbar(this, this.getString(R.string.favorites), true);
        ChatViewHolder chatViewHolder = ChatViewHolder.newInstance(false, ContactType.FAVORITE);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace swaps out any fragment already in the holder instead of stacking a second one on
        // top of it.
        fragmentTransaction.replace(R.id.blockedContactHolder, chatViewHolder);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home arrow finishes the activity, yet the method returns false for
        // every item, home included.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return false;
    }
}
