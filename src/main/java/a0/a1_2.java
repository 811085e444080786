package a0;

import android.util.ArrayMap;

import java.util.Map;

import app.dispatch.TagBundle;

/**
 * The tag bundle set on capture requests; b is the empty one used for untagged requests.
 */
public class a1_2 extends TagBundle {
    public static final a1_2 b = new a1_2(new ArrayMap<>());

    public a1_2(Map<String, Object> tags) {
        super(tags);
    }
}
