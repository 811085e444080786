package com.elvalio.itelmobiledialer.account;

import android.view.View;

import com.elvalio.itelmobiledialer.util.ContactIntents;

import contactlist.ContactListState;

/**
 * Click on the action button of an empty contacts page (l_2 case 4, index 3, the only index the
 * app uses): no contact to show, so it opens the phone's new-contact screen, as the contacts
 * tab's button does.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    public IndexedClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        ContactListState state = (ContactListState) target;
        ContactIntents.openNewContact(state.fragment.requireActivity());
    }
}
