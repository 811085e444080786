/*
 * Runs one of two deferred calls, chosen by the kind that its constructor sets. Kind 0 carries a
 * device registry, a flag and a number. When the flag is true it fetches group details and passes
 * the result to GroupDetailsListener; otherwise it looks the number up by pin through the contact
 * sync API, and a handler built on the registry's service receives the result. Every other kind
 * sends a request through the SIP provider's shared service connection.
 */
package app.dialer.tasks;

import com.google.firebase.crashlytics.internal.common.ListenerAdapter;
import com.elvalio.itelmobiledialer.chat.group.sync.GroupDetailsApi;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi;
import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceConnection;
import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceDeviceRegistry;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.util.Objects;

public final class ApiCallTask implements Runnable {
    /**
     * Only the constructors set this: 0 for the registry form and 1 for the request form. run
     * sends every value other than 0 to the request branch.
     */
    public final int kind;
    /**
     * Holds a DialerServiceDeviceRegistry for kind 0 and a String for kind 1, and run casts it
     * back to match.
     */
    public final Object payload;
    public final boolean flag;
    public final String text;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final DialerServiceDeviceRegistry owner0 = (DialerServiceDeviceRegistry) this.payload;
                final boolean checked = this.flag;
                final String groupNumber = this.text;
                // A null registry fails here with NullPointerException, before either API is
                // called.
                Objects.requireNonNull(owner0);
                if (checked) {
                    GroupDetailsApi.getInstance().get(groupNumber, new GroupDetailsListener(owner0, groupNumber));
                } else {
                    ContactSyncApi.getInstance().getByPin(groupNumber, new ListenerAdapter(new com.elvalio.itelmobiledialer.service.DialerService.ContactSyncHandler(owner0.service)));
                }
                break;
            default:
                String number = this.text;
                boolean enabled = this.flag;
                String value = (String) this.payload;
                // The connection is read from static shared state when the task runs, not when it
                // is built.
                DialerServiceConnection serviceConnection = SIPProvider.serviceHolder.connection;
                serviceConnection.sendRequest(number, enabled, value, 200);
                break;
        }
    }

    public ApiCallTask(DialerServiceDeviceRegistry dialerServiceDeviceRegistry, boolean checked, String groupNumber) {
        this.kind = 0;
        this.payload = dialerServiceDeviceRegistry;
        this.flag = checked;
        this.text = groupNumber;
    }

    public ApiCallTask(String number, boolean enabled, String value) {
        this.kind = 1;
        this.text = number;
        this.flag = enabled;
        this.payload = value;
    }
}
