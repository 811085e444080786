package app.dispatch;

import java.util.Map;
import java.util.Set;

/**
 * Key/value tags that travel with a capture request and come back with its result.
 */
public class TagBundle {
    public final Map<String, Object> a;

    public TagBundle(Map<String, Object> tags) {
        this.a = tags;
    }

    public Object a(String key) {
        return a.get(key);
    }

    public Set<String> b() {
        return a.keySet();
    }

    @Override
    public String toString() {
        return "android.hardware.camera2.CaptureRequest.setTag.CX";
    }
}
