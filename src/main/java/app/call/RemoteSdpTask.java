/*
 * Applies a remote session description to the peer connection stored under peerId in the call
 * manager. A description for an unknown peer is logged and ignored. For an ANSWER it first
 * broadcasts a request to stop local RTP for the call, keyed by the remote number and call id. It
 * then pauses before passing the SDP and the caller flag to setRemoteSdp.
 */
package app.call;

import android.content.Intent;

import com.elvalio.itelmobiledialer.apprtc.RtcCallManager;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

import org.webrtc.SessionDescription;

import broadcast.LocalBroadcast;

import timber.log.Timber;

public final class RemoteSdpTask implements Runnable {

    public final CallFrameGUIActivityAppRTC activity;
    public final String peerId;
    public final SessionDescription sdp;
    public final long delayMs;

    public RemoteSdpTask(CallFrameGUIActivityAppRTC activity, String peerId,
                                 SessionDescription sdp, long delayMs){
        this.activity = activity;
        this.peerId = peerId;
        this.sdp = sdp;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        RtcCallManager peerConnection = activity.callManager.peerConnections.get(peerId);
        if (peerConnection == null) {
            Timber.e("Received remote SDP for non-initilized peer connection.");
        } else {
            if (sdp.type == SessionDescription.Type.ANSWER) {
                Timber.e("onIceConnected IntentUtil.sendStopLocalRTPForCall()");

                String rtpCallId = activity.callManager.remoteNumber;
                String callId = activity.callManager.callId;

                Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                intent.putExtra("stop_local_rtp_for_call", rtpCallId);
                intent.putExtra("callid", callId);
                LocalBroadcast.getInstance(activity).send(intent);

                // The 100 ms sleep runs on whichever thread executes this task, after the
                // broadcast and before the SDP is applied. An interruption is printed, and the SDP
                // is still applied.
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Timber.d("onRemoteDescription Received SDP remote " + sdp.type + ", delay=" + delayMs + "ms");

            peerConnection.setRemoteSdp(sdp, activity.callManager.isCaller);
        }
    }

}
