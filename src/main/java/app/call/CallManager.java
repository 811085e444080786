/*
 * Holds the state of the one running call and exposes it through the static `instance`, which is
 * null when there is no call. The constructor builds WebRTC connection settings from the SIP
 * provider's TURN fields and the client id, starts a 500 ms duration ticker, and registers the SIP
 * event listener. Call records live in `callsByKey` under their leg id; `createCall` builds them
 * and `findCallById` can build them from a matching SIP session. `endCall` undoes the
 * constructor's work. It stops tones, releases Bluetooth audio, closes media and peer connections,
 * cancels the ticker, clears `instance`, and can stop the dialer service.
 */
package app.call;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.TaskSwitchRunnable;
import com.elvalio.itelmobiledialer.apprtc.AppRtcClient;
import com.elvalio.itelmobiledialer.apprtc.ConnectionParams;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionManager;
import com.elvalio.itelmobiledialer.apprtc.ProxyVideoSink;
import com.elvalio.itelmobiledialer.apprtc.RbtPlayer;
import com.elvalio.itelmobiledialer.apprtc.RtcCallManager;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.dialer.AudioSource;
import com.elvalio.itelmobiledialer.dialer.callEvent.CallEventType;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;

import broadcast.LocalBroadcast;
import app.call.event.CallEventHub;
import app.call.event.DurationData;
import app.chat.ContactQueries;
import app.events.EventBus;
import app.listener.ProgressListener;
import sdk.core.SdkHelper;
import app.account2.ContactNames;
import app.account2.UserSession;
import app.settings.AudioConfig;
import sip.call.CallSession;
import sip.call.CallSessionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.webrtc.EglBase;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;

import timber.log.Timber;

public class CallManager {
    /**
     * Static, so it outlives any single manager; the copy-on-write list lets threads read it while
     * another thread changes it.
     */
    public static List<String> callIdList = new CopyOnWriteArrayList<>();
    // Playback
    public static MediaPlayer tonePlayer = new MediaPlayer();
    /**
     * Added to the SIP provider in the constructor and removed in `endCall`, so it receives events
     * only while a call is running.
     */
    public static final ProgressListener sipEventListener = DataRateListener.INSTANCE;
    /**
     * `releaseResources`, `createCall` and the ticker read fields through this static rather than
     * `this`, so they expect it to be set.
     */
    public static CallManager instance = null;
    public final ProxyVideoSink localRenderers;
    public final ProxyVideoSink remoteRenderers;
    public final HashMap<String, CallInfoData> callsByKey;
    public final List<VideoSink> videoSinks;
    public AudioSource audioSource = AudioSource.NONE;
    public boolean silent = false, earpiece = false, active, conference, outgoing, incoming,
            keepAlive = true, hasVideo, groupCall,
            speakerphone, recording, videoCall = false, connected = false, autoAnswer = true, muteRequested = false, keepScreenOn = false, proximityLocked = false;
    /**
     * Starts at -1 in the constructor and becomes 1 in `onMediaConnected`; `isConnectedState`
     * tests for exactly 1.
     */
    public int callState;
    /** How many others the conference's member list names. */
    public int conferenceCount;
    public AudioManager audioManager;
    public BluetoothProfile headSet;
    public String callerNumber = "", currentCallId, displayState, statusText = "";
    public AppRtcClient rtcClient;
    public ConcurrentHashMap<String, RtcCallManager> peerConnections;
    public List<String> activeIds;
    public List<String> heldIds;
    public List<String> queuedIds;
    public VideoCapturer videoCapturer;
    public boolean cameraSwitching;
    public EglBase eglBase;
    public PeerConnectionManager pcm;
    public ConnectionParams connectionParams;
    public boolean printDurationShown;
    /** While the call screen is in front the dashboards keep their running-call bar hidden. */
    public boolean callScreenShown;
    /**
     * Largest elapsed time in ms that has been published so far. It starts at -1, so the first
     * tick that shows a duration always passes the `dur > duration` test.
     */
    public volatile long duration;
    public long startTime;
    public boolean timerStarted;
    public CountDownTimer durationTimer;
    public int audioRoute;
    public static boolean stopServiceOnEnd;
    /** The call on the call screen: its id, the other party and how it stands. */
    public String callId = "", remoteNumber = "";
    public boolean isReady, isPaidCall, isCaller, isOutbound, isInbound, videoEnabled, isCameraOn,
            isLocalVideoOn, isRemoteVideoOn, durationInitialized;
    public long initDuration;
    public PeerConnectionManager activeConnection;
    /** Offers/answers and ICE candidates waiting for the signalling channel, and what went out. */
    public final List<String> pendingSdps = new CopyOnWriteArrayList<>();
    public final List<String> sentSdps = new CopyOnWriteArrayList<>();
    public final List<String> pendingCandidates = new CopyOnWriteArrayList<>();
    public final List<String> candidateBackup = new CopyOnWriteArrayList<>();
    /** The last duration text the timer published. */
    public volatile String durationText = "";

    public CallManager() {
        activeIds = new ArrayList<>();
        heldIds = new ArrayList<>();
        queuedIds = new ArrayList<>();
        callState = -1;
        audioRoute = 0;
        pcm = null;
        peerConnections = new ConcurrentHashMap<>();
        videoCapturer = null;
        cameraSwitching = false;
        localRenderers = new ProxyVideoSink();
        remoteRenderers = new ProxyVideoSink();
        videoSinks = new ArrayList<>();
        callsByKey = new HashMap<>();
        // `toString` is called on each TURN field of the SIP provider, so those fields must be
        // non-null when a manager is built.
        ConnectionParams.Builder builder = new ConnectionParams.Builder(null);
        builder.turnServerIp = SIPProvider.getInstance().turnServerIP.toString();
        builder.turnServerPort = SIPProvider.getInstance().turnServerPort;
        builder.turnServerUserName = SIPProvider.getInstance().turnServerUserName.toString();
        builder.turnServerPassword = SIPProvider.getInstance().turnServerPassword.toString();
        builder.clientId = UserSession.getClientId();
        connectionParams = new ConnectionParams(builder, null);
        printDurationShown = false;
        duration = -1L;
        // The timer counts down from 36,000,000 ms (10 hours) in 500 ms steps and is only used as
        // a stopwatch; `onFinish` does nothing.
        durationTimer = new CountDownTimer(60 * 60 * 10 * 1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Showing the duration is a latch: once connected, with video, conference or
                    // group call, and `AudioConfig.agc` all true, it stays on for the life of this
                    // manager.
                    if (!printDurationShown) {
                        if (connected && (instance.hasVideo || conference || groupCall) && AudioConfig.agc) {

                            printDurationShown = true;
                        }
                    }
                    if (printDurationShown) {
                        // Elapsed time is the total minus the time left. With 35,925,000 ms left,
                        // dur is 75,000.
                        long dur = (60 * 60 * 10 * 1000) - millisUntilFinished;
                        Timber.i("Call Event Hock Duration " + dur + " " + millisUntilFinished + " " + startTime);
                        String hms = "";
                        // Under one hour the format is mm:ss, so 75,000 ms gives "01:15". From one
                        // hour it is hh:mm:ss, so 3,725,000 ms gives "01:02:05".
                        if (dur < 60 * 60 * 1000) {

                            hms = String.format(Locale.ENGLISH, "%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(dur) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(dur)),
                                    TimeUnit.MILLISECONDS.toSeconds(dur) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(dur)));

                        } else {

                            hms = String.format(Locale.ENGLISH, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(dur),
                                    TimeUnit.MILLISECONDS.toMinutes(dur) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(dur)),
                                    TimeUnit.MILLISECONDS.toSeconds(dur) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(dur)));
                        }
                        Timber.i("Call Event Hook Duration hms: %s", hms);

                        // A new value is published only when it has grown and the call is not
                        // silent. It goes out as two local broadcasts and a call-event dispatch,
                        // and also becomes the current call record's display name.
                        if (dur > duration && !silent) {
                            duration = dur;
                            durationText = hms;
                            LocalBroadcast.getInstance(AppContext.getInstance().context).sendBroadcast(new Intent("com.elvalio.dialer.broadcastfromdialer").putExtra("display_duration", hms));
                            LocalBroadcast.getInstance(AppContext.getInstance().context).sendBroadcast(new Intent("com.elvalio.dialer.broadcastfromdialer").putExtra("display_duration_callid", new String[]{currentCallId, hms}));
                            CallInfoData cdata = callsByKey.get(currentCallId);
                            if (cdata != null) {
                                cdata.setDisplayName(hms);
                            }
                            CallEventHub.sharedInstance.dispatch(CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID, new DurationData(currentCallId, hms));
                        }
                    }
                } catch (Exception e) {
                    // Any exception in a tick is printed, and the timer keeps ticking.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

            }
        };
        timerStarted = false;
        // `timerStarted` was just set false, so this branch always runs. The displayed duration
        // therefore counts from construction of the manager, not from when media connects.
        if (!timerStarted) {
            timerStarted = false;
            startTime = System.currentTimeMillis();
            durationTimer.start();
        }
        Timber.e("returning sipProvider instance no null check");
        SIPProvider sipProvider = SIPProvider.instance;
        if (sipProvider != null) {
            sipProvider.addListener(sipEventListener);
        }
    }

    /**
     * With no manager it returns at once, so no end tone plays.
     */
    public static synchronized void endCall() {
        if (instance == null) {
            return;
        }

        Timber.e("returning sipProvider instance no null check");
        SIPProvider sipProvider = SIPProvider.instance;
        if (sipProvider != null)
            sipProvider.removeListener(sipEventListener);

        EventBus.getInstance().dispatchEvent(DialerEvent.CancelRunningCallNotification, null);
        if (instance != null) {
            // The connecting tone is stopped before the end tone reuses the same player.
            instance.stopTone();
            instance.releaseBluetooth();
            CallManager.playCallEndTone();
            // This must run before `instance` is nulled, because `releaseResources` reads peer
            // connections and `pcm` through `CallManager.instance`.
            instance.releaseResources();
            instance.durationTimer.cancel();
        }
        instance = null;
        // The dialer service is stopped only when stopServiceOnEnd is true.
        if (stopServiceOnEnd)
            EventBus.getInstance().dispatchEvent(DialerEvent.StopDialerService, null);
    }

    /** The running call's indicator was taken down: the call's resources go with it. */
    public static void clearRunningCall() {
        endCall();
    }

    public String getDurationText() {
        return durationText;
    }

    public String getCallDurationText() {
        return durationText;
    }

    public String getStatusText() {
        // Before the call connects the status text is shown; afterwards the last published
        // duration replaces it.
        return connected ? durationText : statusText;
    }

    /** Media flows: the connecting tone stops and the call counts as connected. */
    public void onMediaConnected() {
        stopTone();
        connected = true;
        callState = 1;
    }

    public static boolean hasActiveCall() {
        return instance != null;
    }

    /**
     * Same stop, reset, set source, prepare sequence as the connecting tone, but played once. Only
     * `IOException` is caught here.
     */
    public static void playCallEndTone() {

        try {
            if (tonePlayer != null) {
                tonePlayer.stop();
                tonePlayer.reset();
                tonePlayer.setDataSource(AppContext.getInstance().context, Uri.parse("android.resource://" + AppContext.getInstance().context.getPackageName() + "/raw/call_end"));
                tonePlayer.setLooping(false);
                tonePlayer.prepare();
                tonePlayer.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void releaseResources() {
        // Detaching the sinks first stops frames from reaching views before the EGL context is
        // released.
        localRenderers.setSink(null);
        remoteRenderers.setSink(null);
        try {
            if (eglBase != null)
                eglBase.release();
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Every peer connection is closed and the map emptied, so a later call starts with none.
        for (RtcCallManager manager : CallManager.instance.peerConnections.values()) {
            if (manager != null) {
                manager.close();
            }
        }
        CallManager.instance.peerConnections.clear();
        if (CallManager.instance.pcm != null) {
            // The connection manager is handed to a background task with code 2 and the field is
            // cleared at once, so later `setHold` calls see null and do nothing.
            SdkHelper.executeOnBackground(new TaskSwitchRunnable(CallManager.instance.pcm, 2));
            CallManager.instance.pcm = null;
        }
    }

    public List<CallInfoData> getCallList() {
        List<CallInfoData> ret = new ArrayList<>();
        // Order follows the `HashMap` keys, which is unspecified.
        for (String key : callsByKey.keySet()) {
            ret.add(callsByKey.get(key));
        }
        return ret;
    }

    /**
     * A cached record is returned first. Otherwise a SIP session with this id is turned into a new
     * record, named with the session's display name. The result is null when there is no session
     * manager, no sessions, or no match.
     */
    public final CallInfoData findCallById(String callId) {
        if (callsByKey.containsKey(callId))
            return callsByKey.get(callId);
        else {
            CallSessionManager csMan = CallSessionManager.INSTANCE;
            if (csMan == null)
                return null;
            if (csMan.mSessions.keySet().size() == 0)
                return null;
            CallSession cs = csMan.getSession(callId);
            if (cs != null)
                return createCall(callId, cs.displayName.toString());
        }
        return null;
    }

    /**
     * Joins every record's display name with commas, in `getCallList` order; with no records it
     * returns "".
     */
    public String getDisplayNames() {
        StringBuilder sb = new StringBuilder();
        List<CallInfoData> infoList = getCallList();
        for (CallInfoData cd : infoList) {
            if (sb.toString().equals("")) {
                sb.append(cd.displayName);
            } else {
                sb.append(",").append(cd.displayName);
            }
        }
        return sb.toString();
    }

    /**
     * A leg id already present returns the existing record unchanged, so repeated calls never
     * replace it.
     */
    public CallInfoData createCall(String legId, String rawNumber) {
        if (callsByKey.containsKey(legId))
            return callsByKey.get(legId);
        CallInfoData cid = new CallInfoData(legId, rawNumber);
        // A leading plus is removed for lookups, so "+12" is looked up as "12". The record itself
        // keeps `rawNumber`.
        String number = rawNumber.replace("+", "");
        String fName = ContactQueries.getNameByNumber(number);
        // The contact table is tried first, and `ContactNames` only when it yields an empty name.
        if (TextUtils.isEmpty(fName))
            fName = ContactNames.getDisplayName(number);
        cid.subtitle = fName;
        // The photo comes from the caller number held on `instance`, not from `rawNumber`. The SDK
        // file path is tried first, then the photo of a contact found by the processed number.
        String uri = SdkHelper.getFilePath(CallManager.instance.callerNumber);
        if (uri == null && CallManager.instance.callerNumber != null) {
            Contact contact = ContactQueries.findByProcessedNumber(CallManager.instance.callerNumber);
            if (contact != null)
                uri = contact.photoUri;
        }
        // The photo uri is stored in extras under the plus-stripped number.
        cid.extras.put(number, uri);
        // The initial display name is one of three string resources, chosen by `videoCall` and
        // then `incoming`. Once the ticker publishes a duration, it overwrites this name.
        if (videoCall) {
            if (!incoming)
                cid.setDisplayName(AppContext.getInstance().context.getString(R.string.incoming_call));
            else
                cid.setDisplayName(AppContext.getInstance().context.getString(R.string.incoming_video_call));
        } else {
            cid.setDisplayName(AppContext.getInstance().context.getString(R.string.calling));
        }
        callsByKey.put(legId, cid);
        return cid;
    }

    /**
     * Voice recognition is stopped on every connected device, but only when the profile is a
     * `BluetoothHeadset`. Any exception there is logged and the audio manager reset still runs.
     */
    public final void releaseBluetooth() {
        Timber.w("handleBluetoothOnDestroy localAudioManager %s", audioManager);
        try {
            if (headSet != null) {
                Timber.w("getConnectedDevices : %s", headSet.getConnectedDevices().size());
                for (BluetoothDevice device : headSet.getConnectedDevices()) {
                    Timber.w("Going to stopVoiceRecognition on device : %s", device);
                    if (headSet instanceof BluetoothHeadset) {
                        ((BluetoothHeadset) headSet).stopVoiceRecognition(device);
                    }
                    Timber.d("stopVoiceRecognition called on device : %s", device);
                }
            }
        } catch (Exception e) {
            Timber.w(e);
        }


        if (audioManager != null) {
            try {

                // SCO is switched off and stopped only if it is on, and the service's flag is kept
                // in step.
                if (audioManager.isBluetoothScoOn()) {

                    audioManager.setBluetoothScoOn(false);
                    audioManager.stopBluetoothSco();
                    DialerService.bluetoothScoOn = false;

                }

                if (audioManager.isBluetoothA2dpOn()) {
                    audioManager.setBluetoothA2dpOn(false);
                }

                // Returns the device to normal audio mode after the call.
                audioManager.setMode(AudioManager.MODE_NORMAL);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    public boolean isConnectedState() {
        return callState == 1;
    }

    /**
     * 1 puts the call on hold: it plays a fresh hold tone and mutes audio. 0 stops the tone and
     * unmutes. Any other value, or a null `pcm`, changes nothing.
     */
    public void setHold(int holdUp2) {
        if (holdUp2 == 1 && pcm != null) {
            // The old hold player is disposed first, so repeated holds never leave two tones
            // playing.
            pcm.disposeHoldTonePlayer();
            pcm.holdTonePlayer = new RbtPlayer(pcm.context, "rtc_hold.raw");
            pcm.holdTonePlayer.start();
            pcm.setAudioEnabled(false);
        } else if (holdUp2 == 0 && pcm != null) {
            pcm.disposeHoldTonePlayer();
            pcm.setAudioEnabled(true);
        }
    }

    public void playConnectingTone() {
        Timber.w("playCallConnectingTone");

        try {
            if (tonePlayer != null) {
                tonePlayer.stop();


                tonePlayer.reset();
                tonePlayer.setDataSource(AppContext.getInstance().context, Uri.parse("android.resource://" + AppContext.getInstance().context.getPackageName() + "/raw/call_connecting"));

                // Looping keeps the tone going until `stopTone`, `onMediaConnected` or the end
                // tone replaces it.
                tonePlayer.setLooping(true);

                tonePlayer.prepare();
                tonePlayer.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopTone() {
        try {
            // Unlike the play methods, every exception is caught here, so stopping an idle player
            // cannot break teardown.
            if (tonePlayer != null) {

                tonePlayer.stop();
                tonePlayer.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateCallState(String callId, String state) {
        // The state is compared with the localized "connected" string, so it must arrive already
        // localized. Other states only relabel the call.
        if (state.equals(AppContext.getInstance().context.getString(R.string.connected))) {
            this.connected = true;
        }
        // The lookup may create a record from a SIP session; with none found, only `connected` can
        // have changed.
        CallInfoData cid = findCallById(callId);
        if (cid == null)
            return;
        cid.setDisplayName(state);
    }
}
