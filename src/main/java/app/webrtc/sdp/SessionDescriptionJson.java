/*
 * Converts WebRTC SessionDescription objects to and from JSON holding a lowercase "type" string
 * and an "sdp" string, e.g. {"type":"offer","sdp":"..."}.
 */
package app.webrtc.sdp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

public class SessionDescriptionJson {
    public static JSONObject toJson(SessionDescription description) {
        final Map<String, String> json = new HashMap<>();
        if (description.type == SessionDescription.Type.OFFER) {
            json.put("type", "offer");
        } else if (description.type == SessionDescription.Type.ANSWER) {
            json.put("type", "answer");
        } else if (description.type == SessionDescription.Type.PRANSWER) {
            json.put("type", "pranswer");
        }
        json.put("sdp", description.description);
        return new JSONObject(json);
    }

    public static SessionDescription fromJson(String jsonString) throws JSONException {
        final JSONObject json = new JSONObject(jsonString);
        // Parsing starts from OFFER, so an unrecognized type string is read as an offer; a missing
        // "type" or "sdp" key throws JSONException.
        SessionDescription.Type type = SessionDescription.Type.OFFER;
        if (!json.getString("type").equals("offer")) {
            if (json.getString("type").equals("answer")) {
                type = SessionDescription.Type.ANSWER;
            } else if (json.getString("type").equals("pranswer")) {
                type = SessionDescription.Type.PRANSWER;
            }
        }
        return new SessionDescription(type, json.getString("sdp"));
    }
}
