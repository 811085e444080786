/*
 * Hands ViewModelProvider a ContactListViewModel built from the contact type, include-all flag and
 * number filter captured at construction. create ignores the requested class, so callers must ask
 * for ContactListViewModel or a supertype of it. Each constructor sets at most one optional
 * setting; unset ones stay at includeAll true and numberFilter null.
 */
package app.contacts.list;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.elvalio.itelmobiledialer.contact.list.ContactType;

import java.util.List;

public class ContactViewModelFactory implements ViewModelProvider.Factory {
    public boolean includeAll = true;
    public List<String> numberFilter = null;
    public ContactType contactType;

    public ContactViewModelFactory(ContactType contactType) {
        this.contactType = contactType;
    }

    public ContactViewModelFactory(ContactType contactType, boolean includeAll) {
        this.contactType = contactType;
        this.includeAll = includeAll;
    }

    public ContactViewModelFactory(ContactType contactType, List<String> numberFilter) {
        this.contactType = contactType;
        this.numberFilter = numberFilter;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new ContactListViewModel(contactType, includeAll, numberFilter);
    }
}
