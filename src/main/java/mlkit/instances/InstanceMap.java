package mlkit.instances;

import app.mlkit.SmartReplyOptions;

import java.util.HashMap;
import java.util.Map;

import mlkit.ModelOptions;

/**
 * One SmartReplyOptions per ModelOptions: made on the first request and handed out again after,
 * so every client of one model shares its options.
 */
public class InstanceMap {
    private final Map<ModelOptions, SmartReplyOptions> instances = new HashMap<>();

    public synchronized SmartReplyOptions get(ModelOptions key) {
        SmartReplyOptions options = instances.get(key);
        if (options == null) {
            options = new SmartReplyOptions();
            instances.put(key, options);
        }
        return options;
    }
}
