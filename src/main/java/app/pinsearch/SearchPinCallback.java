package app.pinsearch;

import com.elvalio.itelmobiledialer.contact.sync.ContactFetchListener;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncResponse;

import java.util.ArrayList;

import app.contact2.ContactSearchViewModel;

/** Hands the contacts a PIN search found to the search screen's view model; none on a failure. */
public final class SearchPinCallback implements ContactFetchListener {
    public final ContactSearchViewModel viewModel;

    public SearchPinCallback(ContactSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onContactFetched(Exception error, ContactSyncResponse response) {
        if (error != null || response == null || response.getContacts() == null) {
            viewModel.mutableContacts.postValue(new ArrayList<>());
            return;
        }
        viewModel.mutableContacts.postValue(response.getContacts());
    }
}
