/*
 * Opens contact details for the row at a fixed cursor position. On click it moves the holder's
 * cursor to that position and reads the lookup_key column. It then starts ContactDetailsActivity
 * with the key, or shows a toast when the key is null.
 */
package app.contactsync;

import app.contacts.list.ContactListFragment;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.util.ToastUtil;

public final class ContactLookupClickListener implements View.OnClickListener {
    public final ContactListFragment.ContactListHolder holder;
    public final int position;

    public ContactLookupClickListener(ContactListFragment.ContactListHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ContactListFragment.ContactListHolder h = this.holder;
        int p = this.position;
        // The cursor belongs to the holder and is shared across rows, so it is repositioned before
        // every read; otherwise another row's key would be used.
        h.cursor.moveToPosition(p);
        Cursor cursor = h.cursor;
        String lookupKey = cursor.getString(cursor.getColumnIndex("lookup_key"));
        if (lookupKey == null) {
            ToastUtil.logAndShow("No look up key found");
        } else {
            Intent intent = new Intent(h.fragment.getActivity(), ContactDetailsActivity.class);
            // The details activity reads the contact by this extra name.
            intent.putExtra("KEY_LOOKUP_KEY", lookupKey);
            h.fragment.startActivity(intent);
        }
    }
}
