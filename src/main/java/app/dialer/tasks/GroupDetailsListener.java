/*
 * Receives the result of a group details fetch for one group id and decides whether end-to-end
 * chat setup goes ahead. Errors and empty responses are only logged through the service's logger.
 * A response that carries a private key, a public key and a seed goes, with the group id, into a
 * CallStateDispatchRunnable that runs on a cached pool. A response that lacks any of the three is
 * only logged.
 */
package app.dialer.tasks;

import android.text.TextUtils;

import androidx.camera.camera2.internal.n1_2;

import app.camera.CallStateDispatchRunnable;
import com.elvalio.itelmobiledialer.chat.group.sync.GroupDetailsFetchListener;
import com.elvalio.itelmobiledialer.chat.group.sync.GroupDetailsResponse;
import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceDeviceRegistry;

import java.util.Objects;

import timber.log.Timber;

public final class GroupDetailsListener implements GroupDetailsFetchListener {
    public final DialerServiceDeviceRegistry owner;

    public final String groupId;

    @Override
    public final void onDone(Exception exc, GroupDetailsResponse groupDetailsResponse) {
        DialerServiceDeviceRegistry dialerServiceDeviceRegistry = this.owner;
        String groupId = this.groupId;
        Objects.requireNonNull(dialerServiceDeviceRegistry);
        // The checks run in order, so an exception wins even if a response object also arrived.
        if (exc != null) {
            dialerServiceDeviceRegistry.service.dsLogger.log("api returned error " + exc.getLocalizedMessage());
        } else if (groupDetailsResponse == null) {
            dialerServiceDeviceRegistry.service.dsLogger.log("api returned nothing");
        } else {
            Timber.i("api returned data", new Object[0]);
            // All three values must be non-empty. TextUtils.isEmpty treats null and "" the same
            // way, so a response whose seed is "" takes the no-e2e path.
            if (!TextUtils.isEmpty(groupDetailsResponse.getPrivateKey()) && !TextUtils.isEmpty(groupDetailsResponse.getPublicKey()) && !TextUtils.isEmpty(groupDetailsResponse.getSeed())) {
                Timber.i("api returned data for e2e. enabling chat", new Object[0]);
                // The return keeps the no-e2e log line below from running after a successful
                // dispatch.
                n1_2.runOnCachedPool(new CallStateDispatchRunnable(groupId, groupDetailsResponse, 3));
                return;
            }
            Timber.i("api returned data but nothing about e2e", new Object[0]);
        }
    }

    public GroupDetailsListener(DialerServiceDeviceRegistry dialerServiceDeviceRegistry, String groupId) {
        this.owner = dialerServiceDeviceRegistry;
        this.groupId = groupId;
    }
}
