package com.elvalio.itelmobiledialer.account;

import com.elvalio.itelmobiledialer.apprtc.ManagerTask;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionManager;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.service.DialerService;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * A follow-up step posted by another task; kind selects it: 2 frees a call's peer connection
 * manager, 3 shows the media a contact screen just loaded, 4 shows the caller name the call
 * screen just looked up, 5 sends a request over the messaging web socket.
 */
public final class TaskSwitchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskSwitchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                new ManagerTask((PeerConnectionManager) target, 0).run();
                break;
            case 3:
                ((ContactDetailsActivity) target).showMediaMessages();
                break;
            case 4:
                ((CallFrameGUIActivityAppRTC) target).showDefaultCallInfo();
                break;
            default:
                if (DialerService.webSocketManager != null) {
                    DialerService.webSocketManager.send((JSONObject) target);
                } else {
                    Timber.w("No messaging web socket; request dropped");
                }
                break;
        }
    }
}
