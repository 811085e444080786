package app.push;

import java.util.Map;

/**
 * Called with every payload key as a string, before any type-specific handling.
 */
public interface PushDataListener {
    void onPushData(Map<String, String> dataMap);
}
