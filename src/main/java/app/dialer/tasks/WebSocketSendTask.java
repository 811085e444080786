/*
 * Sends a JSON payload over DialerService's static websocket manager, where the type only decides
 * whether the payload is logged first. Type 0 writes the whole payload at warn level before
 * sending; any other type sends it without logging.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService;

import org.json.JSONObject;

import timber.log.Timber;

public final class WebSocketSendTask implements Runnable {
    public final int type;
    public final JSONObject payload;

    public WebSocketSendTask(JSONObject payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {

            case 0:
                JSONObject videoMessage = this.payload;
                Timber.w("sendWSVideoMessage: " + videoMessage.toString());
                // With no manager the payload is dropped, and any exception from send is printed
                // and not rethrown.
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.send(videoMessage);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;

            default:
                JSONObject message = this.payload;
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.send(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }
}
