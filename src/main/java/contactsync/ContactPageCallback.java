package contactsync;

import android.text.TextUtils;

import androidx.camera.camera2.internal.n1_2;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.contact.sync.ContactFetchListener;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncLocalStatusListener;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncResponse;
import com.elvalio.itelmobiledialer.signup.PrepareDialerActivity;

import java.util.ArrayList;
import java.util.List;

import app.account2.UserSession;
import app.chat.SubscriberRepo;
import app.database.dao.ContactDaoImpl;

import timber.log.Timber;

/**
 * One page of the first contact download on the prepare screen: the contacts are stored off the
 * main thread, then the listener fetches the next page or finishes. A failed fetch finishes too,
 * so that the dashboard still opens; the dashboard syncs contacts again later.
 */
public final class ContactPageCallback implements ContactFetchListener {
    public final PrepareDialerActivity activity;
    public final ContactSyncLocalStatusListener listener;

    public ContactPageCallback(PrepareDialerActivity activity, ContactSyncLocalStatusListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onContactFetched(Exception e, ContactSyncResponse response) {
        if (e != null || response == null) {
            PrepareDialerActivity.logger.logError(e == null ? new Exception("empty contact response") : e);
            listener.onDone(0L);
            return;
        }
        n1_2.runOnCachedPool(() -> savePage(response));
    }

    public final void savePage(ContactSyncResponse response) {
        List<Contact> contacts = response.getContacts();
        if (contacts != null && !contacts.isEmpty()) {
            ArrayList<Contact> others = new ArrayList<>();
            for (Contact contact : contacts) {
                if (TextUtils.isEmpty(contact.name)) {
                    contact.name = contact.processedNumber;
                }
                if (TextUtils.isEmpty(contact.phoneNumber)) {
                    contact.phoneNumber = contact.processedNumber;
                }
                // The user's own number and deleted entries are not stored.
                if (!contact.isDeleted && !UserSession.getNumber().equals(contact.processedNumber)) {
                    contact.sanity();
                    others.add(contact);
                }
            }
            List<Long> ids = ((ContactDaoImpl) AppDatabase.getInstance().getContactDao()).insertAll(others);
            Timber.i("loadAndSave page %d saved %d contacts", activity.pageNumber, ids.size());
            for (Contact contact : others) {
                try {
                    // Only app users are subscribers, as in ContactSaveTask.
                    if (!contact.isSignedUp) {
                        continue;
                    }
                    SubscriberRepo.addSubscriberWithCallerId(contact.processedNumber, contact.processedNumber);
                } catch (Exception ex) {
                    PrepareDialerActivity.logger.logError(ex);
                }
            }
        }
        int pages = response.getPageSize() > 0 ? (int) Math.ceil(response.getTotal() * 1.0D / response.getPageSize()) : 0;
        if (pages > response.getCurrentPage()) {
            listener.hasMoreData();
        } else {
            listener.onDone(response.getSyncTime());
        }
    }
}
