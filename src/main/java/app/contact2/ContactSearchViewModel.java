/*
 * Keeps contact search results in a MutableLiveData and exposes that same object as read-only
 * LiveData through contacts.
 */
package app.contact2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;

import java.util.List;

public final class ContactSearchViewModel extends ViewModel {
    public MutableLiveData<List<Contact>> mutableContacts = new MutableLiveData<>();
    public final LiveData<List<Contact>> contacts = mutableContacts;



}
