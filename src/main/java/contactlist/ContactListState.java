package contactlist;

import com.elvalio.itelmobiledialer.contact.list.ContactType;

import app.contacts.list.ChatViewHolder;

/**
 * How many contacts a contacts page shows for its type; l_2 case 4 picks the empty view from it.
 */
public class ContactListState {
    public final ChatViewHolder fragment;
    public final int count;
    public final ContactType filter;

    public ContactListState(ChatViewHolder fragment, int count, ContactType filter) {
        this.fragment = fragment;
        this.count = count;
        this.filter = filter;
    }
}
