package a0;

import android.util.ArrayMap;

import java.util.Map;

import app.dispatch.TagBundle;

/**
 * The tag bundle set on capture requests; b is the empty one used for untagged requests.
 */
public class MutableTagBundle extends TagBundle {
    public static final MutableTagBundle b = new MutableTagBundle(new ArrayMap<>());

    public MutableTagBundle(Map<String, Object> tags) {
        super(tags);
    }
}
