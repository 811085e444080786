/*
 * Handles one JSON text frame received on the signalling websocket, as a Runnable. A registration
 * response (rType 0) with status 200 sets the shared state to REGISTERED and sends the messages
 * queued in sendQueue. Status 401 with a nonce answers with a login whose pass is an MD5 of nonce,
 * number and password. Any other status sets CONNECTED. Afterwards, if the state is CONNECTED or
 * REGISTERED, every listener gets the parsed message, registration responses included.
 */
package websocket.signalling;

import com.koushikdutta.async.http.WebSocket;
import com.koushikdutta.async.http.WebSocketImpl;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import org.json.JSONObject;

import timber.log.Timber;

public final class WebSocketMessageTask implements Runnable {
  public final WebSocketSignallingManager manager;
  public final String payload;
  public final WebSocket connection;

  public WebSocketMessageTask(WebSocketSignallingManager manager, String payload, WebSocket connection) {
    this.manager = manager;
    this.payload = payload;
    this.connection = connection;
  }

  @Override
  public final void run() {
    final WebSocketSignallingManager manager = this.manager;
    final String payload = this.payload;
    final WebSocket connection = this.connection;
    try {
      // Throws on text that is not a JSON object; the catch at the end reports it.
      JSONObject response = new JSONObject(payload);
      Timber.tag("WSSManager").i("WSS->C: %s", response.toString(4));
      // check if a message or registration response
      if ((response.has("rType") && response.getInt("rType") == 0)) {
        //handle Registration response
        if (response.has("sts") && response.getInt("sts") == 200) {
          WebSocketSignallingManager.state = WebSocketSignallingManager.WebSocketConnectionState.REGISTERED;
          Timber.tag("WSSManager").d("C->WSS: Sending pending messages if any");
          // Holds sendQueue's monitor while sending and clearing, so each queued message is sent
          // once and then dropped.
          synchronized (manager.sendQueue) {
            for (JSONObject json : manager.sendQueue) {
              Timber.tag("WSSManager").w("C->WSS: pending message: " + json.toString());
              manager.send(json);
            }
            //clear send queue
            manager.sendQueue.clear();
          }
        } else if (response.has("sts") && response.getInt("sts") == 401) {
          if (response.has("nonce")) {
            WebSocketSignallingManager.nonce = response.getString("nonce");
            JSONObject registerObj = new JSONObject();
            try {
              registerObj.put("type", 0);
              registerObj.put("uid", WebSocketSignallingManager.number);
              // The digest input is the nonce, then the number, then the password, concatenated as
              // strings.
              registerObj.put("pass", WebSocketSignallingManager.md5(WebSocketSignallingManager.nonce + WebSocketSignallingManager.number + WebSocketSignallingManager.password));
              registerObj.put("nonce", WebSocketSignallingManager.nonce);
              registerObj.put("imei", WebSocketSignallingManager.imei);
              ((WebSocketImpl) connection).send(registerObj.toString(4));
              // the password digest is left out of the log
              JSONObject logObj = new JSONObject(registerObj.toString());
              logObj.remove("pass");
              Timber.tag("WSSManager").i("C->WSS: %s", logObj.toString(4));
            } catch (Exception e) {
              Timber.tag("WSSManager").e(e, "error sending login");
              manager.reportError("WebSocket register JSON error", e);
            }
          }
        } else {
          // Any other status, such as 403, sets CONNECTED. Messages without rType 0 leave the
          // state unchanged.
          WebSocketSignallingManager.state = WebSocketSignallingManager.WebSocketConnectionState.CONNECTED;
        }
      }
      // process message
      if (WebSocketSignallingManager.state
          == WebSocketSignallingManager.WebSocketConnectionState.CONNECTED
          || WebSocketSignallingManager.state
          == WebSocketSignallingManager.WebSocketConnectionState.REGISTERED) {
        // After a 401 the state is unchanged, so listeners see that response only if the state was
        // already CONNECTED or REGISTERED.
        synchronized (manager.listeners) {
          for (WebSocketSignallingManager.WebSocketListener listener : manager.listeners) {
            listener.onMessage(response);
          }
        }
      }
    } catch (Exception e) {
      // Exceptions thrown by listeners or by send are caught here too and reported under the same
      // parsing-error text.
      Timber.tag("WSSManager").e(e, "JSON Parsing error: payload : %s", payload);
      manager.reportError("JSON Parsing error", e);
    }
  }
}
