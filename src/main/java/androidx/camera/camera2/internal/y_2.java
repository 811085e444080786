/*
 * Performs the deferred task chosen by the constructor's type and casts b and c to the types that
 * task needs. The tasks are: deactivating a camera use case, switching the WebRTC camera, loading
 * a chat group and posting UI work back, sending a signalling message, and announcing a group name
 * update. If the operands don't match the chosen type, run fails with ClassCastException.
 */
package androidx.camera.camera2.internal;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.DialerServiceEvent;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionManager;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;
import app.database.dao.GroupDaoImpl;
import app.chat.window.GroupSmsTask;
import ui.bridge.DialerServiceListeners;

import org.json.JSONObject;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.VideoCapturer;

import timber.log.Timber;

// Runs one of several deferred tasks: a selects the task, b and c are its operands.
public final class y_2 implements Runnable {
    public final int a;

    public final Object b;

    public final Object c;

    /**
     * Parameters arrive as (target, argument, type) but are stored as a=type, b=target,
     * c=argument.
     */
    public y_2(Object target, Object argument, int type) {
        this.a = type;
        this.b = target;
        this.c = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                Camera2CameraImpl camera2CameraImpl = (Camera2CameraImpl) this.b;
                String useCaseId = (String) this.c;
                camera2CameraImpl.q("Use case " + useCaseId + " INACTIVE", null);
                camera2CameraImpl.a_4.f(useCaseId);
                camera2CameraImpl.H();
                return;
            case 1:
                PeerConnectionManager peerConnectionManager = (PeerConnectionManager) this.b;
                CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler = (CameraVideoCapturer.CameraSwitchHandler) this.c;
                VideoCapturer videoCapturer = peerConnectionManager.videoCapturer;
                // instanceof is false for null, so a missing capturer also logs this message and
                // returns here.
                if (!(videoCapturer instanceof CameraVideoCapturer)) {
                    Timber.tag("librtc_LibRTCManager").i("Will not switch camera, video caputurer is not a camera", new Object[0]);
                    return;
                }
                if (videoCapturer != null) {
                    Timber.tag("librtc_LibRTCManager").i("Switch camera", new Object[0]);
                    ((CameraVideoCapturer) peerConnectionManager.videoCapturer).switchCamera(cameraSwitchHandler);
                    return;
                }
                return;
            case 2:
                final ChatWindowActivity chatWindowActivity = (ChatWindowActivity) this.b;
                final String chatGroupId = (String) this.c;
                // The database lookup runs on whatever thread executes this Runnable; only the
                // follow-up work is posted to the UI thread.
                final Group group = ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).getGroupById(chatGroupId);
                chatWindowActivity.runOnUiThread(new GroupSmsTask(chatWindowActivity, group, chatGroupId));
                return;
            case 3:
                final AVConferenceCallActivity aVConferenceCallActivity = (AVConferenceCallActivity) this.b;
                JSONObject message = (JSONObject) this.c;
                WebSocketSignallingManager signallingManager = aVConferenceCallActivity.signallingManager;
                // With no signalling manager the message is dropped silently. Any exception from
                // send is printed and swallowed, so the caller never learns that a send failed.
                if (signallingManager != null) {
                    try {
                        signallingManager.send(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            // Covers every type value other than 0 to 3, not just 4.
            default:
                final DialerService dialerService = (DialerService) this.b;
                final String groupId = (String) this.c;
                // Broadcast groups get neither the listener event nor the broadcast.
                if (!((GroupDaoImpl) AppDatabase.getInstance().groupDao()).isBroadcastGroup(groupId)) {
                    Timber.i("notifyNewGroupName groupId " + groupId, new Object[0]);
                    // In-process listeners are notified before the service broadcast goes out.
                    DialerServiceListeners.notifyListeners(DialerServiceEvent.GroupInfoUpdate, groupId);
                    dialerService.broadcastMessage("update_group_name", groupId);
                    return;
                }
                return;
        }
    }

}
