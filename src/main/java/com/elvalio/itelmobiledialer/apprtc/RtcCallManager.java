/*
 * Drives one WebRTC call for a room. It wraps a PeerConnectionClient, builds the ICE server list,
 * and creates the peer connection and then an offer or an answer on background threads. Local
 * descriptions and errors go to the PeerConnectionEvents callback together with the room, caller
 * and session ids. Remote SDP and ICE candidates come in through setRemoteSdp and the candidate
 * methods, and a new offer rebuilds the client after a one-second pause. The closed flag, checked
 * under this object's lock, stops any rebuild once close() has run, and reconnect and timeout
 * tasks are posted on a main-thread Handler.
 */
package com.elvalio.itelmobiledialer.apprtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.e_2;
import android.support.v4.media.f_2;
import android.view.View;

import androidx.camera.camera2.internal.p2_2;
import androidx.camera.camera2.internal.t_2;
import androidx.camera.camera2.internal.y2_2;
import androidx.camera.camera2.internal.z2_2;
import androidx.camera.camera2.internal.SwitchRunnable;
import androidx.camera.core.a2_2;
import androidx.camera.core.x1_2;

import app.upload.TaskRunnable;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.VideoSink;

import sdk.core.SdkHelper;

import timber.log.Timber;

public class RtcCallManager implements PeerConnectionEventsHandler {
    public String logTag = "LibRTCCMgr";
    public PeerConnectionClient peerClient = null;
    public PeerConnectionManager rtcSettings = null;
    public final List<VideoSink> videoSinks = new ArrayList<>();

    /**
     * When it is null, local descriptions and peer errors are only logged, not passed on.
     */
    public PeerConnectionEvents callback = null;

    /**
     * Volatile and written under this object's lock; once it is true, nothing in this class clears
     * it.
     */
    public volatile boolean closed=false;
    /**
     * Set once onConnectedToRoom has run for a new client and cleared whenever the client is
     * closed; remote candidates are dropped silently while it is false.
     */
    public volatile boolean connectionActive = false;
    public String roomId;
    public String callerId;
    public String sessionKey;
    public ConnectionParams iceServerConfig;
    public RtcSessionInfo connectParams = null;
    public boolean isCaller = false;

    public RtcCallManager(Context context, String sessionKey, String roomId, String callerId, ProxyVideoSink localRenderer, PeerConnectionManager rtcSettings, ConnectionParams config) {
        this.roomId = roomId;
        this.callerId = callerId;
        this.sessionKey = sessionKey;
        this.rtcSettings = rtcSettings;
        this.localVideoSink = localRenderer;
        this.iceServerConfig = config;

        // A non-null renderer becomes the first video sink, which is handed to the peer client
        // when the connection is created.
        if (localRenderer != null) {
            videoSinks.add(localRenderer);
        }

        this.peerClient = new PeerConnectionClient(rtcSettings, RtcCallManager.this, a2_2.b("LibRTCPCC_", roomId));

        mainHandler = new Handler(Looper.getMainLooper());
        logTag = f_2.c(new StringBuilder(), logTag, "_", roomId);
    }

    public void setRemoteView(View remoteView){

    }

    public void close(){
        t_2.b(e_2.f("librtc_"), logTag)
                .w("Closing Call Manager");
        // closed is set first, under the lock the rebuild paths use, so a rebuild waiting out its
        // one-second sleep sees it and creates no new client.
        synchronized (this) {
            closed = true;
        }
        cancelReconnect();
        cancelTimeout();

        if (this.peerClient != null) {
            connectionActive = false;
            this.peerClient.close();
            this.peerClient = null;
        }

        // Each sink is detached with setSink(null); the cast relies on every entry being a
        // ProxyVideoSink, as the one added by the constructor is.
        for (VideoSink sink : videoSinks) {
            if (sink != null) {
                ((ProxyVideoSink) sink).setSink(null);
            }
        }
    }

    public ProxyVideoSink localVideoSink;


    public final void gatherIceAndConnect(SessionDescription sdp, boolean isCaller){
        t_2.b(e_2.f("librtc_"), logTag)
                .i("gatherICEInfo");
        this.isCaller = isCaller;
        // Only an OFFER updates offerSdp; an answer or a null sdp leaves the remembered offer text
        // unchanged.
        if (sdp !=null && sdp.type == SessionDescription.Type.OFFER){
            offerSdp = sdp.description;
        }
        try {
            ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<PeerConnection.IceServer>();
            // Both servers use the same host and port from the config: a hostPort of h:3478 gives
            // turn:h:3478 and stun:h:3478. Only the TURN entry carries credentials, taken from
            // scheme and roomId.
            String iceTurn = "turn:"+iceServerConfig.hostPort();
            String iceStun = "stun:"+iceServerConfig.hostPort();
            iceServers.add(PeerConnection.IceServer.builder(iceTurn).setUsername(iceServerConfig.scheme).setPassword(iceServerConfig.roomId).createIceServer());
            iceServers.add(PeerConnection.IceServer.builder(iceStun).setUsername("").setPassword("").createIceServer());

            // Setup continues synchronously on this thread, and any exception while building the
            // list or connecting is printed and not passed on.
            onConnectedToRoom(new RtcSessionInfo(iceServers,isCaller,sdp, null));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    // The peer connection client is ready to use.
    public final void onConnectedToRoom(final RtcSessionInfo params) {
        t_2.b(e_2.f("librtc_"), logTag)
                .i("onConnectedToRoomInternal createPeerConnection...");

        PeerConnectionClient client = peerClient;
        boolean created = client.peerConnectionCreated;
        // The peer connection is created only for a fresh client; on a repeated call the earlier
        // connectParams stay, and only the offer-or-answer step below runs again.
        if (!created) {
            connectParams = params;
            List<VideoSink> sinks = videoSinks;
            // Without a factory only an error is logged, yet connectionActive is still set to true
            // below.
            if (client.manager.factory == null) {
                t_2.b(e_2.f("librtc_"), PeerConnectionClient.TAG)
                        .e("Creating peer connection without initializing manager.factory.");
            } else if (!created) {
                client.peerConnectionCreated = true;
                t_2.b(e_2.f("librtc_"), PeerConnectionClient.TAG)
                        .i("Creating peer connection.");
                client.remoteSinks = sinks;
                client.iceServerSource = params;
                SdkHelper.executeOnBackground(new PeerConnectionTask(client, 0));
            }
            connectionActive = true;
        }

        // The offer-or-answer choice reads the stored connectParams, while the answer path uses
        // the sdp of the params passed now; with videoCall false and no sdp, neither is created.
        if (connectParams.videoCall) {
            t_2.b(e_2.f("librtc_"), logTag)
                    .i("Creating OFFER...");
            // Create offer. Offer SDP will be sent to answering client in
            // PeerConnectionEvents.onLocalDescription event.
            SdkHelper.executeOnBackground(new BackgroundTask(peerClient, 0));
        } else if (params.sdp != null){
            t_2.b(e_2.f("librtc_"), logTag)
                    .i("Creating ANSWER...");
            // Create answer. Answer SDP will be sent to offering client in
            // PeerConnectionEvents.onLocalDescription event.
            peerClient.setRemoteDescription(params.sdp);
            // The remote description is applied before the answer task is queued, and the answer
            // is created in the background like the offer.
            SdkHelper.executeOnBackground(new y2_2(peerClient, 2));
        }
    }


    // This method is called when the local description is created.
    @Override
    public void onLocalDescription(SessionDescription desc) {

            // Set video max bitrate if configured.
            if (rtcSettings.callParameters.videoMaxBitrate > 0) {
                t_2.b(new StringBuilder().append("librtc_"), logTag)
                        .i("Set video maximum bitrate: " + rtcSettings.callParameters.videoMaxBitrate);
                final Integer videoMaxBitrate = rtcSettings.callParameters.videoMaxBitrate;
                SdkHelper.executeOnBackground(new SwitchRunnable(rtcSettings, videoMaxBitrate, 3));
            }
            Timber.v("SDP Type " + desc.type + " len: " + desc.description.length()
                    + " description: \n" + desc.description);
            if (callback!=null){
                callback.onLocalDescription(roomId, callerId, sessionKey, desc);
            }
    }

    /** The room's signalling carries no removals; the other side drops stale candidates itself. */
    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        Timber.tag("librtc_" + logTag).v("ICECandidates removed: " + candidates.length);
    }

    @Override
    public void onPeerConnectionError(String description) {
        Timber.tag("librtc_" + logTag).e("Peerconnection error: " + description);
        if (callback != null) {
            // Only the ids are passed on; the error text stays in the log.
            callback.onPeerConnectionError(roomId, callerId, sessionKey);
        }
    }

    @Override
    public void addRemoteIceCandidate(final IceCandidate candidate) {
        // Candidates that arrive before the connection is set up, or after the client is closed,
        // are dropped without logging.
        if (connectionActive) {
            if (peerClient == null) {
                t_2.b(e_2.f("librtc_"), logTag)
                        .e("Received ICE candidate for a non-initialized peer connection.");
                return;
            }

            // Adding the candidate is queued on a background thread, so the log line below can
            // print before it runs.
            SdkHelper.executeOnBackground(new z2_2(peerClient,candidate,5));
            t_2.b(new StringBuilder().append("librtc_"), logTag)
                    .d("remote candidate added : "+ candidate);
        }
    }

    @Override
    public void removeRemoteIceCandidates(final IceCandidate[] candidates) {
        if (connectionActive) {
            if (peerClient == null) {
                t_2.b(e_2.f("librtc_"), logTag)
                        .e("Received ICE candidate removals for a non-initialized peer connection.");
                return;
            }
            // Same gating as addRemoteIceCandidate, with the removal queued as a background task.
            SdkHelper.executeOnBackground(new x1_2(peerClient, candidates, 2));
            t_2.b(new StringBuilder().append("librtc_"), logTag)
                    .d("remote remove candidates removed.");
        }
    }

    /**
     * Both flags are reset whenever the client is rebuilt; remoteSdpReceived tells the first
     * remote SDP apart from later ones in setRemoteSdp.
     */
    public boolean negotiating = false;
    public boolean remoteSdpReceived = false;

    public void recreatePeerConnection(){
        t_2.b(e_2.f("librtc_"), logTag)
                .e("already called create offer or answer on this peerconnection. recreating it to call again.");
        if (!closed){
            cancelReconnect();
            t_2.b(new StringBuilder().append("librtc_"), logTag)
                    .w("reCreatePeerConnection");
            if (peerClient !=null ){
                connectionActive = false;
                peerClient.close();
                peerClient = null;
            }
            negotiating = false;
            remoteSdpReceived = false;
            try {
                // Blocks the calling thread for one second between closing the old client and
                // building the new one.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            synchronized (this) {
                if (!closed) {
                    peerClient = new PeerConnectionClient(rtcSettings, RtcCallManager.this, e_2.f("LibRTCPCC_").append(roomId).toString());
                    // The new client reconnects with the last remote description and role kept by
                    // setRemoteSdp or gatherIceAndConnect. If no remote SDP has been seen,
                    // remoteDescription is null, and only the offer path can run.
                    gatherIceAndConnect(remoteDescription, isCaller);
                }
            }
        }
    }

    public String offerSdp = "";
    public SessionDescription remoteDescription = null;

    /**
     * sdp must not be null, since its type is read on every path.
     */
    public void setRemoteSdp(SessionDescription sdp, boolean isCaller) {
        t_2.b(e_2.f("librtc_"), logTag)
                .i("setRemoteSDP");
        this.isCaller = isCaller;
        this.remoteDescription = sdp;
        if(!remoteSdpReceived) {
            if (sdp.type == SessionDescription.Type.OFFER){
                this.offerSdp = sdp.description;
            }
            // A callee, or a caller whose connection is not yet up, goes through full setup; only
            // a caller with an active connection applies the remote description directly.
            if (!isCaller || !connectionActive) {
                gatherIceAndConnect(sdp, isCaller);
            } else {
                if (connectionActive) {
                    if (peerClient == null) {
                        t_2.b(e_2.f("librtc_"), logTag)
                                .e("Received remote SDP for non-initilized peer connection.");
                    } else {
                        t_2.b(e_2.f("librtc_"), logTag)
                                .i("onRemoteDescription setRemoteDescription");
                        peerClient.setRemoteDescription(sdp);

                        // An answer is created here only when connectParams.videoCall is false,
                        // matching the offer-or-answer split in onConnectedToRoom.
                        if (!connectParams.videoCall) {
                            t_2.b(e_2.f("librtc_"), logTag)
                                    .i("Creating ANSWER...");
                            // Create answer. Answer SDP will be sent to offering client in
                            // PeerConnectionEvents.onLocalDescription event.
                            SdkHelper.executeOnBackground(new y2_2(peerClient, 2));
                        }
                    }
                }
            }
            // Set even when the SDP was only logged because no client existed, so any later SDP
            // goes to the renegotiation branch.
            remoteSdpReceived = true;
        }
        else if(sdp.type== SessionDescription.Type.OFFER && !sdp.description.equals(offerSdp) && !this.closed)
        {
            // A new offer arrived: rebuild the peer connection and negotiate again.
            t_2.b(e_2.f("librtc_"), logTag)
                    .w("restartNegotiationFromOffer");
            if (peerClient !=null ){
                connectionActive = false;
                peerClient.close();
                peerClient = null;
            }
            negotiating = false;
            remoteSdpReceived = false;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            synchronized (this) {
                if (!closed) {
                    peerClient = new PeerConnectionClient(rtcSettings, RtcCallManager.this, e_2.f("LibRTCPCC_").append(roomId).toString());
                    // After a later offer this side always rebuilds as the answerer, passing
                    // isCaller false. An OFFER whose text equals offerSdp, any ANSWER, or any SDP
                    // arriving after close() is ignored.
                    gatherIceAndConnect(sdp, false);
                }
            }
        }
    }

    public Handler mainHandler;

    public Runnable reconnectTask = new TaskRunnable(this, 1);

    public final void scheduleReconnect() {
        t_2.b(e_2.f("librtc_"), logTag)
                .w("reconnectRetry" + 5000 + " ");
        // Any earlier post is removed before the new one is added, so at most one of its posts is
        // pending, firing 5000 ms later on the main thread.
        cancelReconnect();
        mainHandler.postDelayed(reconnectTask, 5000);
    }

    public final void cancelReconnect() {
        mainHandler.removeCallbacks(reconnectTask);
    }

    public Runnable timeoutTask = new p2_2(this, 2);

    public final void cancelTimeout() {
        mainHandler.removeCallbacks(timeoutTask);
    }
}
