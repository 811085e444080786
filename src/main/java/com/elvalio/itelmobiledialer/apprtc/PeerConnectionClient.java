/*
 * Wraps one native WebRTC peer connection for a single remote caller, using the shared manager's
 * factory, capturer, local tracks and call parameters. The owning call first builds media
 * constraints, then the connection with its local tracks, and then applies the remote offer, which
 * answers it while the connection is still new. One SDP observer serves both creating and setting
 * descriptions and infers which step finished from the descriptions present. Results and errors
 * are forwarded to the owning call on background tasks. Closing disposes the native objects and
 * tells the call and its callback.
 */
package com.elvalio.itelmobiledialer.apprtc;

import androidx.annotation.Nullable;

import sdk.core.SdkHelper;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

import timber.log.Timber;

public class PeerConnectionClient {
    /**
     * Static, so every instance shares it: each constructor replaces it with its caller id, and
     * the static SDP helpers log under whichever id was set last.
     */
    public static String TAG = "PeerConnectionClient";
    /**
     * Fixed to false by the constructor, so incoming data channels are only logged and never
     * observed.
     */
    public final boolean dataChannelEnabled;
    /** The call that owns this connection and hears its events. */
    public final RtcCallManager events;
    /** Set by the owning call once it has asked for the native connection. */
    public boolean peerConnectionCreated;
    public final PeerConnectionObserverImpl pcObserver;
    public final SdpObserverImpl sdpObserver;
    /**
     * Cancelled in close; once cancelled, it cannot schedule further tasks.
     */
    public final Timer statsTimer = new Timer();
    public final PeerConnectionManager manager;
    public final CallParameters peerConnectionParameters;
    public RtcEventLog rtcEventLog;
    /**
     * When true, ISAC payload types are moved to the front of the audio media line of both remote
     * and locally created SDPs.
     */
    public boolean preferIsac;
    /**
     * Background tasks in setRemoteDescription and onSetSuccess check it and do nothing once it is
     * set.
     */
    public boolean isClosed;
    public boolean isStarted;
    public int videoWidth;
    public int videoHeight;
    public boolean isReady;
    /**
     * Chooses which branch onSetSuccess takes; createPeerConnection sets it false, making this
     * side the answerer.
     */
    public boolean offerer;
    /**
     * Must be set before createPeerConnection when video is enabled, since each sink is attached
     * to the remote video track found there.
     */
    public List<VideoSink> remoteSinks;

    /**
     * Must be set before createPeerConnection; its ICE servers seed the connection configuration.
     */
    public RtcSessionInfo iceServerSource;
    public MediaConstraints audioConstraints;
    /**
     * Holds remote candidates until a remote description exists; created in createPeerConnection,
     * null once drained, and copy-on-write so it can be iterated while other threads add.
     */
    public List<IceCandidate> queuedRemoteCandidates;
    /**
     * Null until createMediaConstraints runs; createAnswer in setRemoteDescription uses it.
     */
    @Nullable
    public MediaConstraints sdpConstraints;

    /**
     * Volatile because background tasks read it while close may dispose it and set it to null.
     */
    @Nullable
    public volatile PeerConnection peerConnection;
    @Nullable
    public DataChannel dataChannel;

    public PeerConnectionClient(PeerConnectionManager pcManager, RtcCallManager pcEvents, String callerId) {
        manager = pcManager;
        events = pcEvents;
        // Overwrites the shared static tag with this caller's id.
        TAG = callerId;
        pcObserver = new PeerConnectionObserverImpl();
        sdpObserver = new SdpObserverImpl();
        peerConnectionParameters = pcManager.callParameters;
        dataChannelEnabled = false;
        preferIsac = false;
        Timber.tag("librtc_" + TAG).i("new PeerConnectionClient()");
        isClosed = false;
        isStarted = false;
        isReady = false;
    }

    /**
     * Maps a codec label to its SDP codec name: "H264 High" gives "H264", "VP9" stays "VP9", and
     * any other label gives "VP8"; a null label throws from the switch.
     */
    public static String sdpVideoCodecName(String codec) {
        switch (codec){
            case "H264":
            case "H264 High":
            case "H264 Baseline":
                return "H264";
            case "VP9":
                return "VP9";

                default:
                    return "VP8";
        }

    }

    /**
     * Example: ["a", "b"] with "\r\n" and lineEnd true gives "a\r\nb\r\n"; an empty iterable gives
     * "" even when lineEnd is true.
     */
    public static String join(Iterable<? extends CharSequence> s, String delimiter, boolean lineEnd) {
        Iterator<? extends CharSequence> iter = s.iterator();
        if (!iter.hasNext())
            return "";
        StringBuilder builder = new StringBuilder(iter.next());
        while (iter.hasNext())
            builder.append(delimiter).append(iter.next());
        if (lineEnd)
            builder.append(delimiter);
        return builder.toString();
    }

    /**
     * Moves the payload types named codec to the front of the first audio or video media line.
     * Example: with "a=rtpmap:102 H264/90000" present, "m=video 9 UDP/TLS/RTP/SAVPF 96 102"
     * becomes "m=video 9 UDP/TLS/RTP/SAVPF 102 96". The input is returned unchanged when no such
     * media line exists, no rtpmap matches, or the media line is malformed.
     */
    public static String preferCodec(String sdpDescription, String codec, boolean isAudio) {
        // split drops the trailing empty element after the final CRLF; the join at the end adds it
        // back.
        final String[] lines = sdpDescription.split("\r\n");
        final String mLineStartStr = isAudio ? "m=audio " : "m=video ";
        int mLineIndex = -1;
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith(mLineStartStr)) {
                mLineIndex = i;
                break;
            }
        }
        if (mLineIndex == -1) {
            Timber.tag("librtc_" + TAG).w("No mediaDescription line, so can't prefer " + codec);
            return sdpDescription;
        }
        final List<String> codecPayloadTypes = new ArrayList<>();

        // codec is inserted into the pattern unescaped; at least one "/number" must follow the
        // name, and a stray CR is tolerated. Every line is scanned, not only the chosen media
        // section.
        String regexStr = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        final Pattern codecPattern = Pattern.compile(regexStr);
        for (String line : lines) {
            Matcher codecMatcher = codecPattern.matcher(line);
            if (codecMatcher.matches()) {
                codecPayloadTypes.add(codecMatcher.group(1));
            }
        }
        if (codecPayloadTypes.isEmpty()) {
            Timber.tag("librtc_" + TAG).w("No payload types with name " + codec);
            return sdpDescription;
        }

        final String newMLine = movePayloadTypesToFront(codecPayloadTypes, lines[mLineIndex]);
        if (newMLine == null) {
            return sdpDescription;
        }
        Timber.d("Change media description from: " + lines[mLineIndex] + " to " + newMLine);
        lines[mLineIndex] = newMLine;
        // lineEnd true restores the closing CRLF that split removed.
        return join(Arrays.asList(lines), "\r\n", true);
    }

    /**
     * Rebuilds the media line as its first three fields (media, port, protocol), then the favored
     * types in the order they were found, then the remaining types in their original order;
     * returns null when the line has no payload types.
     */
    @Nullable
    private static String movePayloadTypesToFront(List<String> favoredCodecs, String mLine) {
        final List<String> origLineParts = Arrays.asList(mLine.split(" "));
        final int MLINE_PARAM_PAYLOAD_TYPE_INDEX = 3;
        if (origLineParts.size() <= MLINE_PARAM_PAYLOAD_TYPE_INDEX) {
            Timber.tag("librtc_" + TAG).e("Wrong SDP media description format: " + mLine);
            return null;
        }
        final List<String> header = origLineParts.subList(0, MLINE_PARAM_PAYLOAD_TYPE_INDEX);
        final List<String> unpreferredPayloadTypes =
                new ArrayList<>(origLineParts.subList(MLINE_PARAM_PAYLOAD_TYPE_INDEX, origLineParts.size()));
        // Removes every occurrence of each favored type, so none is listed twice.
        unpreferredPayloadTypes.removeAll(favoredCodecs);
        final List<String> newLineParts = new ArrayList<>();
        newLineParts.addAll(header);
        newLineParts.addAll(favoredCodecs);
        newLineParts.addAll(unpreferredPayloadTypes);
        return join(newLineParts, " ", false);
    }

    /**
     * Releases resources in order: stats timer, data channel, event log (stopped only if started),
     * then the native connection. After that it marks the owning call inactive and notifies its
     * callback with the room, caller and session key. isClosed is not set here.
     */
    public void close() {
        statsTimer.cancel();
        if (dataChannel != null) {
            dataChannel.dispose();
            dataChannel = null;
        }
        if (rtcEventLog != null) {
            if (rtcEventLog.state != RtcEventLog.RtcEventLogState.STARTED) {
                Timber.tag("librtc_RtcEventLog").e("RtcEventLog was not started.");
            } else {
                rtcEventLog.peerConnection.stopRtcEventLog();
                rtcEventLog.state = RtcEventLog.RtcEventLogState.STOPPED;
                Timber.tag("librtc_RtcEventLog").d("RtcEventLog stopped.");
            }
            // Dropped whether or not it had started.
            rtcEventLog = null;
        }
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
        Timber.tag("librtc_" + TAG).w("Closing peer connection done.");
        RtcCallManager handler = events;
        Timber.tag("librtc_" + handler.logTag).w("Peer Connection closed");
        handler.connectionActive = false;
        PeerConnectionEvents callback = handler.callback;
        if (callback != null) {
            callback.onPeerConnectionClosed(handler.roomId, handler.callerId, handler.sessionKey);
        }
    }

    public final void disableRtcEventLog() {
        if(manager.context != null && peerConnection != null){
            Timber.tag("librtc_" + TAG).i("RtcEventLog is disabled.");
        }
    }


    public final void reportError(final String errorMessage) {
        Timber.tag("librtc_" + TAG).e("Peerconnection error: " + errorMessage);
        // Delivered on a background task; events must also be a PeerConnectionEventsHandler, or
        // the cast fails there.
        SdkHelper.executeOnBackground(() -> {
            ((PeerConnectionEventsHandler) events).onPeerConnectionError(errorMessage);
        });
    }

    /**
     * Video counts as enabled only when the manager holds a capturer; the call parameters' video
     * setting is not consulted.
     */
    public final boolean isVideoCallEnabled() {
        Timber.i("isVideoCallEnabled(): peerConnectionParameters.videoCallEnabled: " + true +
                " manager != null: " + (manager != null) +
                " manager.videoCapturer: " + manager.videoCapturer);
        return manager != null && manager.videoCapturer != null;
    }

    public final boolean isAudioCallEnabled() {
        Timber.tag("librtc_" + TAG).i("isAudioCallEnabled(): peerConnectionParameters.audioCallEnabled: " + peerConnectionParameters.audioCallEnabled);
        return peerConnectionParameters.audioCallEnabled;
    }

    /**
     * Must run before an answer is created, since it builds the sdpConstraints that createAnswer
     * uses. Zero sizes or rate fall back to 1280x720 at 30 fps; only width and height are kept in
     * fields, and the frame rate is only logged.
     */
    public final void createMediaConstraints() {
        if (isVideoCallEnabled()) {
            videoWidth = peerConnectionParameters.videoWidth;
            videoHeight = peerConnectionParameters.videoHeight;
            int videoFps = peerConnectionParameters.videoFps;
            if (videoWidth == 0 || videoHeight == 0) {
                videoWidth = 1280;
                videoHeight = 720;
            }
            if (videoFps == 0) {
                videoFps = 30;
            }
            Logging.w(TAG, "Capturing format: " + videoWidth + "x" + videoHeight + "@" + videoFps);
            Timber.i("Capturing format: " + videoWidth + "x" + videoHeight + "@" + videoFps);
        }


        // All four audio processing constraints are mandatory and set to true.
        audioConstraints = new MediaConstraints();
        Timber.tag("librtc_" + TAG).i("enabling audio processing");
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));

        boolean isAudioCallEnabled = isAudioCallEnabled();
        boolean isVideoCallEnabled = isVideoCallEnabled();
        // The receive flags mirror whether audio and video are enabled on this side.
        sdpConstraints = new MediaConstraints();
        sdpConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio",
                        Boolean.toString(isAudioCallEnabled)));
        sdpConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveVideo",
                        Boolean.toString(isVideoCallEnabled)));
        Timber.tag("librtc_" + TAG).i("Created media constraints successfully.");
    }

    /**
     * Builds the native connection from the manager's factory and adds the local tracks. Without a
     * factory it only logs, leaving peerConnection null, so later calls that use it return early
     * or fail.
     */
    public final void createPeerConnection() {
        if (manager.factory != null) {
            Timber.tag("librtc_" + TAG).i("Create peer connection. createPeerConnectionInternal");
            // A fresh queue per connection holds remote candidates until drainQueuedCandidates
            // runs.
            queuedRemoteCandidates = new CopyOnWriteArrayList<>();

            // TCP candidates are off, gathering never stops, certificates use ECDSA, and Unified
            // Plan semantics apply, which the transceiver lookup below relies on.
            PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServerSource.iceServers);
            rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
            rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.BALANCED;
            rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
            rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
            rtcConfig.iceTransportsType = PeerConnection.IceTransportsType.ALL;
            rtcConfig.keyType = PeerConnection.KeyType.ECDSA;
            rtcConfig.enableDtlsSrtp = true;
            rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
            Timber.tag("librtc_" + TAG).i("rtcConfig parameters initialized");

            peerConnection = manager.factory.createPeerConnection(rtcConfig, pcObserver);

            if (dataChannelEnabled) {
                // Never reached: data channels are disabled.
                new DataChannel.Init();
                throw new NullPointerException();
            }
            // This side only answers: setRemoteDescription creates the answer, and onSetSuccess
            // takes the answerer branch.
            offerer = false;

            Logging.enableLogToDebugOutput(Logging.Severity.LS_INFO);
            // Audio and video share one stream label, so the remote side sees them as a single
            // stream.
            List<String> mediaStreamLabels = Collections.singletonList("ARDAMS");
            if (isVideoCallEnabled()) {
                Timber.tag("librtc_" + TAG).i("initializing video capturer and video sources if needed");
                // The local video track lives on the manager and is created only once, then reused
                // by later connections.
                if (manager.localVideoTrack == null) {
                    manager.createVideoTrack(manager.videoCapturer);
                }
                peerConnection.addTrack(manager.localVideoTrack, mediaStreamLabels);
                VideoTrack remoteVideoTrack = null;
                // Under Unified Plan, adding a track creates a transceiver whose receiver already
                // holds a remote track; the first video one is used and receives the remote sinks.
                // Any failure is only printed.
                try {
                    List<RtpTransceiver> transceivers = new ArrayList<>();
                    if (peerConnection != null) {
                        transceivers = peerConnection.getTransceivers();
                    }
                    for (RtpTransceiver transceiver : transceivers) {
                        MediaStreamTrack track = transceiver.getReceiver().track();
                        if (track instanceof VideoTrack) {
                            remoteVideoTrack = (VideoTrack) track;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (remoteVideoTrack != null) {
                    remoteVideoTrack.setEnabled(isVideoCallEnabled());

                    for (VideoSink remoteSink : remoteSinks) {
                        remoteVideoTrack.addSink(remoteSink);
                    }
                }
                Timber.tag("librtc_" + TAG).i("video initialize");
            }
            if (isAudioCallEnabled()) {
                // Like video, the audio track is created once on the manager and reused.
                if (manager.localAudioTrack == null) {
                    manager.createAudioTrack();
                    Timber.tag("librtc_" + TAG).i("audio initialized");
                }
                peerConnection.addTrack(manager.localAudioTrack, mediaStreamLabels);
            }
            if (isVideoCallEnabled()) {
                // If several senders carry video, the last one found is kept on the manager.
                for (RtpSender sender : peerConnection.getSenders()) {
                    if (sender.track() != null) {
                        if (sender.track().kind().equals("video")) {
                            Timber.tag("librtc_" + TAG).i("Found video sender.");
                            manager.videoSender = sender;
                        }
                    }
                }
                Timber.tag("librtc_" + TAG).i("found video sender");
            }

            Timber.tag("librtc_" + TAG).i("Peer connection created.");
        } else {
            Timber.tag("librtc_" + TAG).e("Peerconnection manager.factory is not created");
        }
    }

    /**
     * Adds every queued candidate to the connection and nulls the queue, so later calls do
     * nothing; it needs a non-null connection whenever the queue is non-null.
     */
    public final void drainQueuedCandidates() {
        if (queuedRemoteCandidates != null) {
            Timber.i("Add " + queuedRemoteCandidates.size() + " remote candidates");
            for (IceCandidate candidate : queuedRemoteCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            queuedRemoteCandidates = null;
        }
    }

    /**
     * The remote SDP gets the same codec preference as local ones before it is applied on a
     * background task, and that task returns early if the connection is missing or closed.
     */
    public void setRemoteDescription(final SessionDescription remoteSdp) {
        Timber.tag("librtc_" + TAG).w("setRemoteDescription: \n" + remoteSdp.description);

        SdkHelper.executeOnBackground(() -> {
            if (peerConnection == null || isClosed) {
                return;
            }

            String sdp = remoteSdp.description;
            if (preferIsac) {
                sdp = preferCodec(sdp, "ISAC", true);
            }
            if (isVideoCallEnabled()) {
                sdp = preferCodec(sdp, sdpVideoCodecName("H264"), false);
            }
            final SessionDescription sdpRemote = new SessionDescription(remoteSdp.type, sdp);
            peerConnection.setRemoteDescription(sdpObserver, sdpRemote);
            // Drained right after the set call is issued, without waiting for onSetSuccess.
            drainQueuedCandidates();

            // An answer is created only while the connection is still NEW; in any later state the
            // remote description is applied but not answered.
            PeerConnection.PeerConnectionState state = peerConnection.connectionState();
            if (state == PeerConnection.PeerConnectionState.NEW) {
                Timber.tag("librtc_" + TAG).i("createAnswer peer connection new state ");
                peerConnection.createAnswer(sdpObserver, sdpConstraints);
            } else {
                Timber.tag("librtc_" + TAG).i("createAnswer peer connection closed state");
            }
        });
    }

    /**
     * Most callbacks only log; ICE connection changes and added or removed candidates are handed
     * to background tasks, so native callback threads never run call logic.
     */
    public class PeerConnectionObserverImpl implements PeerConnection.Observer {
        // The client this observer reports to, for code handed only the observer.
        public final PeerConnectionClient client = PeerConnectionClient.this;

        @Override
        public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
            Timber.tag("librtc_" + TAG).i("onConnectionChange " + "newState: " + newState);
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
            Timber.tag("librtc_" + TAG).i("SignalingState: " + newState);
        }

        @Override
        public void onIceConnectionChange(final PeerConnection.IceConnectionState newState) {
            SdkHelper.executeOnBackground(new androidx.camera.camera2.internal.q_2(this, newState, 3));
        }

        @Override
        public void onStandardizedIceConnectionChange(PeerConnection.IceConnectionState newState) {
            Timber.tag("librtc_" + TAG).i("onStandardizedIceConnectionChange " + "newState: " + newState);
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
            Timber.tag("librtc_" + TAG).i("IceConnectionReceiving changed to " + receiving);
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
            Timber.tag("librtc_" + TAG).i("IceGatheringState: " + newState);
        }

        @Override
        public void onIceCandidate(final IceCandidate candidate) {
            Timber.tag("librtc_" + TAG).i("onIceCandidate: " + candidate);
            SdkHelper.executeOnBackground(new app.upload.DispatchTask(this, candidate, 1));
        }

        @Override
        public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
            Timber.tag("librtc_" + TAG).i("onIceCandidatesRemoved: " + candidates);
            // Removed candidates go to the owning call through the same handler cast as
            // reportError.
            SdkHelper.executeOnBackground(() -> {
                ((PeerConnectionEventsHandler) events).onIceCandidatesRemoved(candidates);
            });
        }

        @Override
        public void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
            PeerConnection.Observer.super.onSelectedCandidatePairChanged(event);
        }

        @Override
        public void onAddStream(final MediaStream stream) {
            Timber.tag("librtc_" + TAG).i("onAddStream: " + stream);
        }

        @Override
        public void onRemoveStream(final MediaStream stream) {
            Timber.tag("librtc_" + TAG).i("onRemoveStream: " + stream);
        }

        @Override
        public void onDataChannel(final DataChannel dc) {
            Timber.tag("librtc_" + TAG).i("New Data channel " + dc.label());

            // Since dataChannelEnabled is always false, the observer below is never registered.
            if (!dataChannelEnabled)
                return;
            dc.registerObserver(new DataChannel.Observer() {
                @Override
                public void onBufferedAmountChange(long previousAmount) {
                    Timber.i("Data channel buffered amount changed: " + dc.label() + ": " + dc.state());
                }

                @Override
                public void onStateChange() {
                    Timber.i("Data channel state changed: " + dc.label() + ": " + dc.state());
                }

                @Override
                public void onMessage(final DataChannel.Buffer buffer) {
                    // Binary messages are logged and dropped; text is decoded as UTF-8 and only
                    // logged.
                    if (buffer.binary) {
                        Timber.tag("librtc_" + TAG).i("Received binary msg over " + dc);
                        return;
                    }
                    ByteBuffer data = buffer.data;
                    final byte[] bytes = new byte[data.capacity()];
                    data.get(bytes);
                    String strData = new String(bytes, Charset.forName("UTF-8"));
                    Timber.i("Got msg: " + strData + " over " + dc);
                }
            });
        }

        @Override
        public void onRenegotiationNeeded() {
            Timber.tag("librtc_" + TAG).i("onRenegotiationNeeded ");
        }

        @Override
        public void onAddTrack(final RtpReceiver receiver, final MediaStream[] mediaStreams) {
            Timber.i("onAddTrack receiver: " + receiver + " mediaStreams: " + Arrays.toString(mediaStreams));
        }

        @Override
        public void onTrack(RtpTransceiver transceiver) {
            Timber.tag("librtc_" + TAG).i("onTrack newState: " + transceiver);
        }
    }

    /**
     * One instance serves both creating and setting descriptions, so onSetSuccess must work out
     * which step succeeded.
     */
    public class SdpObserverImpl implements SdpObserver {
        // The client this observer reports to, for code handed only the observer (e2_2 case 2).
        public final PeerConnectionClient client = PeerConnectionClient.this;
        /**
         * The last SDP created and rewritten here, which onSetSuccess reports.
         */
        public SessionDescription localDescription;

        /**
         * Rewrites the new SDP with the same codec preferences as remote ones, stores it, and
         * reports it right away on a background task; a second creation logs a warning but still
         * replaces the stored one.
         */
        @Override
        public void onCreateSuccess(final SessionDescription origSdp) {
            if (localDescription != null) {
                Timber.tag("librtc_" + TAG).w("onCreateSuccess Multiple SDP create. \n" + origSdp.description);
            }
            String sdp = origSdp.description;
            if (preferIsac) {
                sdp = preferCodec(sdp, "ISAC", true);
            }
            if (isVideoCallEnabled()) {
                sdp = preferCodec(sdp, sdpVideoCodecName("H264"), false);
            }
            final SessionDescription sdpLocal = new SessionDescription(origSdp.type, sdp);
            localDescription = sdpLocal;

            SdkHelper.executeOnBackground(() -> {
                ((PeerConnectionEventsHandler) events).onLocalDescription(sdpLocal);
            });
        }

        @Override
        public void onSetSuccess() {

            // Which set finished is inferred from the descriptions present. As answerer, after the
            // remote offer is set no local description exists yet, so only a log follows; once the
            // local answer is set, it is reported and queued candidates are drained. As offerer, a
            // missing remote description means the local offer was just set.
            SdkHelper.executeOnBackground(() -> {
                if (peerConnection == null || isClosed) {
                    return;
                }
                if (offerer) {
                    if (peerConnection.getRemoteDescription() == null) {
                        Timber.i("Local SDP set succesfully");
                        ((PeerConnectionEventsHandler) events).onLocalDescription(localDescription);
                    } else {
                        Timber.i("Remote SDP set succesfully");
                        drainQueuedCandidates();
                    }
                } else {
                    if (peerConnection.getLocalDescription() != null) {
                        Timber.i("Local SDP set succesfully");
                        ((PeerConnectionEventsHandler) events).onLocalDescription(localDescription);
                        drainQueuedCandidates();
                    } else {
                        Timber.i("Remote SDP set succesfully");
                    }
                }


            });

        }

        @Override
        public void onCreateFailure(final String error) {
            // Both creation and set failures go through reportError, which logs and notifies the
            // owning call on a background task.
            reportError("createSDP error: " + error);
        }

        @Override
        public void onSetFailure(final String error) {
            reportError("setSDP error: " + error);
        }
    }
}
