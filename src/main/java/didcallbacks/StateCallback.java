package didcallbacks;

import com.elvalio.itelmobiledialer.did.api.models.State;

import java.util.List;

/**
 * States of a country that sells DID numbers.
 */
public interface StateCallback {
    void onStatesLoaded(List<State> states);
}
