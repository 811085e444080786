package app.contact2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;

import java.util.List;

/**
 * contacts is the same object as mutableContacts, exposed as LiveData for observers.
 */
public final class ContactSearchViewModel extends ViewModel {
    public y_2<List<Contact>> mutableContacts = new y_2<>();
    public final LiveData<List<Contact>> contacts = mutableContacts;



}
