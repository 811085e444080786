/*
 * Converts a server reply into a display message through a static method. The key field captures
 * UserSession.getUser() once, when the class loads, and being final it does not follow later
 * changes to the session user.
 */
package net.teldatro;

import androidx.paging.f1_2;

import com.cybtel.app.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.account2.UserSession;

public class ResponseParser {
   public static volatile ResponseParser instance;
   public static final String key = UserSession.getUser();
   public static final HashMap<String, String> cache = new HashMap<>();

   public static String parseMessage(ResponseParser parser, String response) {
      try {
         JSONObject object = new JSONObject(response);
         // "failureReason" wins over "status". {"status":"118"} maps to the successful string and
         // any other status such as "200" maps to failed; a non-JSON body or one with neither key
         // is returned as is.
         if (object.has("failureReason")) {
            response = object.getString("failureReason");
         } else if (object.has("status")) {
            if ("118".equals(object.getString("status"))) {
               response = f1_2.h(R.string.successful);
            } else {
               response = f1_2.h(R.string.failed);
            }
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
      return response;
   }
}
