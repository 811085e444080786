package remoteconfig;

import com.google.firebase.abt.AbtException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import configstore.RemoteConfigStore;

/**
 * Activating fetched remote configs (f0_2.then runs once they are written): the store it clears
 * and where the activated A/B experiments go (none when A/B testing is off).
 */
public class RemoteConfigTask {
    /** Takes the full list of running experiments, each as its string fields. */
    public interface AbTesting {
        void c(List<Map<String, String>> experiments) throws AbtException;
    }

    public final RemoteConfigStore activatedStore;
    public final AbTesting abTesting;

    public RemoteConfigTask(RemoteConfigStore activatedStore, AbTesting abTesting) {
        this.activatedStore = activatedStore;
        this.abTesting = abTesting;
    }

    /** Each experiment object of the array as a map of its fields, in order. */
    public static List<Map<String, String>> toExperimentMaps(JSONArray experiments) throws JSONException {
        List<Map<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }
}
