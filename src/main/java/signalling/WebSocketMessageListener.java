package signalling;

import com.koushikdutta.async.http.WebSocket;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import websocket.signalling.WebSocketMessageTask;

/**
 * Receives the text frames of the conference signalling socket and hands each one to the
 * manager's handler thread, where WebSocketMessageTask reads it.
 */
public final class WebSocketMessageListener implements WebSocket.StringCallback {
    public final WebSocketSignallingManager manager;
    public final WebSocket webSocket;

    public WebSocketMessageListener(WebSocketSignallingManager manager, WebSocket webSocket) {
        this.manager = manager;
        this.webSocket = webSocket;
    }

    @Override
    public void onStringAvailable(String message) {
        WebSocketSignallingManager.handler.post(new WebSocketMessageTask(manager, message, webSocket));
    }
}
