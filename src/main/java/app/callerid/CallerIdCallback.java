/*
 * Turns the reply to a caller-ID lookup into a list of strings and hands it to the y0_2 callback's
 * a method, with an Exception only when the request itself failed. A reply that parses but is
 * rejected or malformed still arrives with a null error, carrying a null list instead.
 */
package app.callerid;

import androidx.camera.camera2.internal.y0_2;
import androidx.camera.core.a2_2;

import java.util.ArrayList;

import network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class CallerIdCallback implements ResponseCallback {
    public final y0_2 callback;

    public CallerIdCallback(SessionCache sessionCache, y0_2 resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    // network.ResponseCallback
    public void onFailed(String str) {
        Timber.i(a2_2.b("get onFailed s ", str), new Object[0]);
        // The failure text becomes the exception message, and no list is passed.
        this.callback.a(new Exception(str), null);
        Timber.i(str);
    }

    @Override
    // network.ResponseCallback
    public void onSuccess(String str) {
        Timber.i(a2_2.b("get onSuccess s ", str), new Object[0]);
        y0_2 resultCallback = this.callback;
        Timber.i(a2_2.b("parseCallerIds = ", str), new Object[0]);
        ArrayList arrayList = null;
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Only a reply with status "0" and a callerID key yields a list; nulling the object
            // skips parsing and leaves the list null. For example,
            // {"status":"0","callerID":["a","b"]} gives [a, b], and "callerID":"a" gives [a].
            if (!jSONObject.has("status") || !"0".equals(jSONObject.getString("status")) || !jSONObject.has("callerID")) {
                jSONObject = null;
            }
            if (jSONObject != null) {
                arrayList = new ArrayList();
                // Tests the callerID value itself to choose between an array and a single string.
                if (jSONObject.get("callerID") instanceof JSONArray) {
                    JSONArray jSONArray = jSONObject.getJSONArray("callerID");
                    if (jSONArray != null) {
                        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                            arrayList.add(jSONArray.optString(i2));
                        }
                    }
                } else {
                    arrayList.add(jSONObject.getString("callerID"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse error drops any partly filled list, so the callback sees null rather than a
            // partial result.
            arrayList = null;
        }
        resultCallback.a(null, arrayList);
    }
}
