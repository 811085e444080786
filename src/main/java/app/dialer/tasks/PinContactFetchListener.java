/*
 * On a successful single-contact fetch, queues a p2_2 task built from the contact and 6 on a
 * cached pool.
 */
package app.dialer.tasks;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.camera2.internal.p2_2;

import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.contact.sync.SingleContactFetchListener;
import com.elvalio.itelmobiledialer.service.DialerService;

public class PinContactFetchListener implements SingleContactFetchListener {
    public PinContactFetchListener(DialerService dialerService) {
    }

    @Override
    public void onContactFetched(Exception exc, Contact contact) {
        // Only the contact is checked, and the exception argument is not read, so an error with no
        // contact does nothing.
        if (contact != null) {
            n1_2.runOnCachedPool(new p2_2(contact, 6));
        }
    }
}
