/*
 * Owns the local media side of a WebRTC call: the peer connection factory, the audio and video
 * sources and tracks, the capturer, and the player and recorder helpers. All of these are public
 * fields that the task classes read and change directly. Construction work, factory creation,
 * disposal, audio toggling and capture stop and start are passed to SdkHelper.executeOnBackground,
 * so each returns before that work runs. createAudioTrack and createVideoTrack both dereference
 * factory, so it must be set before either is called.
 */
package com.elvalio.itelmobiledialer.apprtc;

import android.content.Context;
import android.util.SparseArray;

import androidx.camera.camera2.internal.x_2;
import androidx.camera.core.f2_2;
import androidx.camera.core.v_2;

import java.util.HashMap;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpSender;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import sdk.core.SdkHelper;

import timber.log.Timber;

public class PeerConnectionManager {
    public final Context context;
    public final EglBase eglBase;
    public final CallParameters callParameters;
    public VideoSink remoteSink;
    public PeerConnectionFactory factory;
    public VideoSource videoSource;
    public AudioSource audioSource;
    public VideoCapturer videoCapturer;
    public VideoTrack localVideoTrack;
    public AudioTrack localAudioTrack;
    public boolean videoCaptureStarted;
    public boolean videoEnabled = true;
    public boolean audioEnabled = true;
    public SurfaceTextureHelper surfaceTextureHelper;
    public RbtPlayer audioStatsCollector;
    public RbtPlayer holdTonePlayer;
    public AudioSampleRecorder recorder;
    public RtpSender videoSender;

    public PeerConnectionManager(Context context, EglBase eglBase, CallParameters callParameters, VideoSink remoteSink, VideoCapturer videoCapturer) {
        new HashMap<>();
        new SparseArray<>();
        this.eglBase = eglBase;
        this.context = context;
        this.callParameters = callParameters;
        this.remoteSink = remoteSink;
        this.videoCapturer = videoCapturer;
        String fieldTrials = "";
        fieldTrials += "WebRTC-IntelVP8/Enabled/";
        // The constructor returns without waiting; the field-trials string is consumed only by the
        // background work started here.
        SdkHelper.executeOnBackground(new x_2(fieldTrials, context, 2));
    }

    /**
     * Logs the message under the shared librtc tag; both audio error reporters route their
     * failures here.
     */
    public static void reportError(PeerConnectionManager manager, final String error) {
        Timber.tag("librtc_LibRTCManager").e("Peerconnection error: " + error);
    }

    /**
     * Video counts as enabled exactly when a capturer was supplied, so a null capturer makes
     * createVideoTrack skip all video setup and return null.
     */
    public final boolean isVideoCallEnabled() {
        Timber.i("isVideoCallEnabled(): peerConnectionParameters.videoCallEnabled: " + true + " manager.videoCapturer: " + this.videoCapturer);
        return this.videoCapturer != null;
    }

    /**
     * Throws IllegalStateException when a factory already exists. Otherwise the options go to
     * background work and the call returns without waiting for it.
     */
    public void createPeerConnectionFactory(final PeerConnectionFactory.Options options) {
        if (factory != null) {
            throw new IllegalStateException("PeerConnectionFactory has already been constructed");
        } else {
            SdkHelper.executeOnBackground(new v_2(this, options, 3));
        }
    }

    public AudioTrack createAudioTrack() {
        // With audio calls disabled, no source or track is created and null is returned.
        if (callParameters.audioCallEnabled) {
            MediaConstraints audioConstraints = new MediaConstraints();
            Timber.tag("librtc_LibRTCManager").i("enabling audio processing");
            // Echo cancellation, automatic gain control, high-pass filtering and noise suppression
            // are all requested as mandatory constraints on the source.
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));

            audioSource = this.factory.createAudioSource(audioConstraints);
            localAudioTrack = this.factory.createAudioTrack("ARDAMSa0", this.audioSource);
            // The track starts in the current audioEnabled state, so a mute set through
            // setAudioEnabled before the track existed still applies.
            localAudioTrack.setEnabled(this.audioEnabled);
            return this.localAudioTrack;
        }
        return null;
    }

    public VideoTrack createVideoTrack(VideoCapturer capturer) {
        if (isVideoCallEnabled()) {
            // Each call builds a new helper, source and track and overwrites the previous fields.
            // The capturer is initialised against the source's observer before capture starts at
            // the size and frame rate in callParameters.
            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
            videoSource = factory.createVideoSource(capturer.isScreencast(), true);
            capturer.initialize(surfaceTextureHelper, context, videoSource.getCapturerObserver());
            capturer.startCapture(callParameters.videoWidth, callParameters.videoHeight, callParameters.videoFPS);
            localVideoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
            localVideoTrack.setEnabled(videoEnabled);
            // The local camera track also feeds remoteSink, so that sink receives these locally
            // captured frames.
            localVideoTrack.addSink(remoteSink);
            return localVideoTrack;
        }
        return null;
    }

    public void setAudioEnabled(final boolean audioEnabled) {
        // The flag and the track change are applied later by SetAudioEnabledTask on the background
        // thread, not before this returns.
        SdkHelper.executeOnBackground(new SetAudioEnabledTask(this, audioEnabled));
    }

    public void dispose() {
        // Disposal is queued as background work, so resources are still held when this returns.
        SdkHelper.executeOnBackground(new ManagerTask(this, 0));
    }

    public void disposeHoldTonePlayer() {
        // Stops and clears the hold tone player; a second call, or a call with none set, does
        // nothing.
        if (holdTonePlayer != null) {
            holdTonePlayer.stop();
            holdTonePlayer = null;
        }
    }

    public void disposeAudioStats() {
        // Same pattern as the hold tone player: stop once, then clear, so repeated calls are
        // harmless.
        if (audioStatsCollector != null) {
            audioStatsCollector.stop();
            audioStatsCollector = null;
        }
    }

    public void stopCapture() {
        // Stopping is queued the same way as disposal and completes after this returns.
        SdkHelper.executeOnBackground(new f2_2(this, 2));
    }

    /** Restarts the camera after stopCapture; a capturer never stopped keeps running. */
    public void startCapture() {
        SdkHelper.executeOnBackground(new DispatchRunnable2(this, 0));
    }
}
