package configstore;

import org.json.JSONArray;

/** The remote configs as activated, with the A/B experiments that came with them. */
public class RemoteConfigResult {
    public final JSONArray abtExperiments;

    public RemoteConfigResult(JSONArray abtExperiments) {
        this.abtExperiments = abtExperiments;
    }
}
