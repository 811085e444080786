package didcallbacks;

import com.elvalio.itelmobiledialer.did.api.models.checkAvailabilityOfDid;

/**
 * Result of a DID availability check.
 */
public interface AvailabilityCallback {
    void onAvailabilityChecked(checkAvailabilityOfDid response);
}
