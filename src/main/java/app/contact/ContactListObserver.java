/*
 * One LiveData observer whose kind picks the target. Kind 0 puts new call logs into
 * AmberContactDetailsActivity and its adapter. Every other kind passes the list to a
 * ChatViewHolder's alphabetScroller.
 */
package app.contact;

import androidx.lifecycle.Observer;

import app.contacts.list.ChatViewHolder;

import com.elvalio.itelmobiledialer.appDatabase.entities.CallLog;
import com.elvalio.itelmobiledialer.contact.details.AmberContactDetailsActivity;

import java.util.List;

public final class ContactListObserver implements Observer {
    public final int kind;
    public final Object target;

    public ContactListObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                AmberContactDetailsActivity amberContactDetailsActivity = (AmberContactDetailsActivity) this.target;
                List<CallLog> callLogs = (List) obj;
                // The activity field and the adapter share the same list, and notifyDataSetChanged
                // rebinds every row.
                amberContactDetailsActivity.callLogs = callLogs;
                amberContactDetailsActivity.callLogAdapter.callLogs = callLogs;
                amberContactDetailsActivity.callLogAdapter.notifyDataSetChanged();
                return;
            default:
                ChatViewHolder chatViewHolder = (ChatViewHolder) this.target;
                // The list is passed on unchecked and uncast to element type.
                chatViewHolder.alphabetScroller.updateAlphabetStartIndex((List) obj);
                return;
        }
    }

}
