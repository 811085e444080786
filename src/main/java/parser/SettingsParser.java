package parser;

import org.json.JSONException;
import org.json.JSONObject;

import settings.Settings2;

/** Reads crash-report settings from their JSON; the clock gives the expiry when none is sent. */
public interface SettingsParser {
    Settings2 parseSettings(androidx.camera.core.impl.utils.executor.a currentTimeProvider, JSONObject json) throws JSONException;
}
