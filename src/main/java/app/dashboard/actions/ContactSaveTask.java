/*
 * Runs as a background step of contact sync for BaseDashboardActivity. It filters the page, writes
 * it through ContactDaoImpl.insertAll, then registers each saved signed-up number as a subscriber
 * and, in formatter mode 1, with KeepAliveHelper. Last, it compares the page count derived from
 * the response with the current page. It then either asks the owner's contactSyncListener for more
 * or finishes through listener.onDone with the sync time.
 */
package app.dashboard.actions;

import android.text.TextUtils;

import app.account2.UserSession;
import app.chat.SubscriberRepo;
import app.database.dao.ContactDaoImpl;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncLocalStatusListener;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncResponse;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import keepalive.KeepAliveHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * Saves one page of synced contacts and registers the app users among them as subscribers. It asks for the next page
 * while more remain.
 */
public final class ContactSaveTask implements Runnable {
  public final BaseDashboardActivity owner;
  public final List contacts;
  public final ContactSyncResponse response;
  public final ContactSyncLocalStatusListener listener;

  @Override
  public final void run() {
    BaseDashboardActivity owner = this.owner;
    List contacts = this.contacts;
    ContactSyncResponse response = this.response;
    ContactSyncLocalStatusListener listener = this.listener;
    Objects.requireNonNull(owner);

    ArrayList<Contact> contactsWithoutOwn = new ArrayList<>();

    for (Contact contact : (List<Contact>) contacts) {
      // Deleted contacts and the user's own number are neither saved nor added to
      // owner.contactIds. The name and phone number defaults below still apply to every contact in
      // the page.
      if (!contact.isDeleted && !UserSession.getNumber().equals(contact.processedNumber)) {
        owner.contactIds.add(contact.processedNumber);
        contactsWithoutOwn.add(contact);
      }

      // An empty name or phoneNumber falls back to processedNumber.
      if (TextUtils.isEmpty(contact.name)) {
        contact.name = contact.processedNumber;
      }

      if (TextUtils.isEmpty(contact.phoneNumber)) {
        contact.phoneNumber = contact.processedNumber;
      }
    }

    // sanity() runs on every kept contact before insertAll, so rows are normalized before they are
    // written; it runs again per contact in the loop below.
    for (Contact contact : contactsWithoutOwn) {
      contact.sanity();
    }

    List<Long> idList = ((ContactDaoImpl) AppDatabase.getInstance().getContactDao())
      .insertAll(contactsWithoutOwn);
    Timber.i("loadAndSave saved " + idList.size() + " contacts");
    Iterator<Contact> iterator = contactsWithoutOwn.iterator();

    while (iterator.hasNext()) {
      Contact contact = iterator.next();

      // Each contact has its own try, so one failing subscriber or keep-alive registration is
      // printed and logged to syncLogger while the rest still run.
      try {
        contact.sanity();
        String processedNumber = contact.processedNumber;
        // Only app users are subscribers: the App page and the chat pickers list the subscriber table.
        if (contact.isSignedUp) {
          SubscriberRepo.addSubscriberWithCallerId(processedNumber, processedNumber);
        }
        if (PhoneNumberFormatter.getMode() == 1) {
          KeepAliveHelper.addNumber(contact.processedNumber);
        }
      } catch (Exception e) {
        e.printStackTrace();
        BaseDashboardActivity.syncLogger.log(e);
      }
    }

    if (response.getPageSize() > 0) {
      // Example: total 250 and page size 100 give ceil(2.5) = 3 pages. On currentPage 2 the owner
      // is told there is more, and on currentPage 3 onDone fires. Multiplying by 1.0 forces
      // floating-point division; integer division would give 2 and finish one page early.
      double multiple = response.getTotal() * 1.0D / response.getPageSize();
      int anInt = (int) Math.ceil(multiple);
      int currentPage = response.getCurrentPage();

      if (anInt > currentPage) {
        owner.contactSyncListener.hasMoreData();
      } else {
        listener.onDone(response.getSyncTime());
      }
    } else {
      // A page size of zero or less means the whole list came at once.
      listener.onDone(response.getSyncTime());
    }
  }

  public ContactSaveTask(BaseDashboardActivity owner, List contacts, ContactSyncResponse response, ContactSyncLocalStatusListener listener) {
    this.owner = owner;
    this.contacts = contacts;
    this.response = response;
    this.listener = listener;
  }
}
