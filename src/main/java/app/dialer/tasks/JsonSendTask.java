/*
 * Sends one JSONObject over DialerService's static web-socket manager when run.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService;

import org.json.JSONObject;

import timber.log.Timber;

public final class JsonSendTask implements Runnable {
    public final int mode;
    public final JSONObject json;

    public JsonSendTask(JSONObject json, int mode) {
        this.mode = mode;
        this.json = json;
    }

    @Override
    public final void run() {
        // Mode 0 first writes the JSON to the warning log, and every other mode sends it without
        // logging.
        switch (mode) {
            case 0: {
                JSONObject jsonObject2 = this.json;
                Timber.w("sendWSVideoMessage: " + jsonObject2.toString());
                // With no manager the JSON is dropped silently. A failing send only prints its
                // stack trace, so callers never see an error.
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.send(jsonObject2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default: {
                JSONObject jsonObject = this.json;
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.send(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }
}
