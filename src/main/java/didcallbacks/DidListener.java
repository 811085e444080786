package didcallbacks;

import com.elvalio.itelmobiledialer.did.api.models.DID;

import java.util.List;

/**
 * Result of a DID list request: the numbers, or why it failed.
 */
public interface DidListener {
    void onDidsReceived(List<DID> dids);

    void onFailed(String message);
}
