package com.elvalio.itelmobiledialer.dialer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.apprtc.AppRtcClient;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.CallRingerController;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import app.account2.UserSession;
import com.elvalio.itelmobiledialer.account.FocusCaptureCallback;
import sip.call.CallSessionManager;
import timber.log.Timber;

import app.call.AcceptButtonDragListener;
import app.call.CallInfo;
import app.call.CallInfoData;
import app.call.CallManager;
import app.call.CallState;
import app.call.DeclineButtonDragListener;
import app.call.DialpadClickListener;
import app.call.ShowControlsRunnable;
import app.glue.ActivityCallbacks;
import broadcast.LocalBroadcast;

/**
 * The call screen. DialerService opens it for an outgoing call and for a ringing incoming one
 * (extras number, name, direction, video); it follows the call through the service's
 * com.elvalio.dialer.broadcastfromdialer broadcasts and asks the service to end the call.
 */
public class CallFrameGUIActivityAppRTC extends BaseActivity {
    public static volatile boolean isActive;
    public static volatile boolean isRunning;
    public static volatile boolean callActive;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Handler uiHandler = handler;

    public CallManager callManager;
    public CallInfo callInfo;
    public CallState callState;
    public CallInfo currentCallInfo;
    public final HashMap<String, CallInfoViewHolder> callInfoMap = new HashMap<>();

    public View mainView;
    public LinearLayout callInfoContainer;
    public View connectingView;
    public View statusLayout;
    public TextView statusText;
    public TextView timeText;
    public ImageView contactImage;
    public ImageView contactImageView;
    public View controlsView;
    public View topPanel;
    public View bottomPanel;
    public View transferButton;
    public View localVideoView;
    public Animation topPanelHideAnimation;
    public Animation bottomPanelHideAnimation;
    /** While an incoming call rings: the picture's ripple and the status text's pulse. */
    public View rippleView;
    public View statusView;
    public Animation rippleAnimation;
    public Animation statusAnimation;
    public Timer animationTimer;
    public DtmfInput dtmfInputView;
    public DtmfPlayer dtmfPlayer;

    public float acceptStartX, acceptStartY, acceptOffsetX, acceptOffsetY;
    public float declineStartX, declineStartY, declineOffsetX, declineOffsetY;
    public long lastTouchTime;
    public boolean iceConnected;
    public boolean wasConnected;
    public boolean permissionRequestPending;
    public boolean resumingCall;
    public boolean videoToggleDisabled;
    public boolean transferPickerShown;
    public boolean isContactPickerOpen;
    public boolean errorReported;
    public boolean minimized;
    public boolean incoming;
    public long callStartTime;
    public CallRingerController ringer;
    public RtcSession session;
    public AppRtcClient rtcClient;
    public int uiState;
    public final ErrorLogger errorLogger = new ErrorLogger();

    public final BroadcastReceiver dialerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            if (extras.containsKey("display_duration")) {
                timeText.setText(extras.getString("display_duration"));
            } else if (extras.containsKey("call_state")) {
                onCallState(extras.getString("call_state"));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_frame_gui_app_rtc);
        isActive = true;
        isRunning = true;
        mainView = findViewById(R.id.call_root);
        callInfoContainer = findViewById(R.id.call_info_container);
        connectingView = findViewById(R.id.connecting_view);
        statusLayout = findViewById(R.id.connectionStatus);
        statusText = findViewById(R.id.status_text);
        timeText = findViewById(R.id.call_time);
        contactImage = findViewById(R.id.contact_image);
        contactImageView = contactImage;
        controlsView = findViewById(R.id.call_controls);
        topPanel = findViewById(R.id.top_panel);
        bottomPanel = findViewById(R.id.bottom_panel);
        transferButton = findViewById(R.id.transfer_button);
        localVideoView = findViewById(R.id.local_video_view);
        dtmfInputView = new DtmfInput((TextView) findViewById(R.id.dtmf_input));
        dtmfPlayer = new DtmfPlayer();
        topPanelHideAnimation = new AlphaAnimation(1f, 0f);
        topPanelHideAnimation.setDuration(300);
        topPanelHideAnimation.setFillAfter(true);
        bottomPanelHideAnimation = new AlphaAnimation(1f, 0f);
        bottomPanelHideAnimation.setDuration(300);
        bottomPanelHideAnimation.setFillAfter(true);
        rippleView = contactImage;
        statusView = statusText;
        rippleAnimation = new ScaleAnimation(1f, 1.15f, 1f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rippleAnimation.setDuration(800);
        statusAnimation = new AlphaAnimation(1f, 0.3f);
        statusAnimation.setDuration(800);

        if (CallManager.instance == null) {
            CallManager.instance = new CallManager();
        }
        callManager = CallManager.instance;
        if (callManager.rtcClient == null) {
            callManager.rtcClient = new AppRtcClient(callManager.pcm);
        }
        rtcClient = callManager.rtcClient;

        Intent intent = getIntent();
        String number = intent.getStringExtra("number");
        if (number == null) {
            number = DialerService.currentNumber;
        }
        String name = intent.getStringExtra("name");
        boolean video = intent.getBooleanExtra("video", false);
        incoming = "incoming".equals(intent.getStringExtra("direction"));
        callInfo = new CallInfo(number, number, name, video ? 1 : 0);
        currentCallInfo = callInfo;
        callState = new CallState();
        callState.callId = number;
        callState.number = number;
        callState.displayName = callInfo.displayName;
        callState.videoAvailable = video;
        callState.videoEnabled = video;
        callManager.currentCallId = number;
        callManager.callerNumber = number;
        callManager.incoming = incoming;
        callManager.outgoing = !incoming;
        callManager.videoCall = video;
        callManager.callId = number;
        callManager.remoteNumber = number;
        callManager.isOutbound = !incoming;
        callManager.isInbound = incoming;
        callManager.isCaller = !incoming;
        callManager.videoEnabled = video;
        session = new RtcSession(number, video ? 1 : 0);
        callActive = true;

        View accept = findViewById(R.id.accept_button);
        View decline = findViewById(R.id.decline_button);
        accept.setOnTouchListener(new AcceptButtonDragListener(this, accept));
        decline.setOnTouchListener(new DeclineButtonDragListener(this, decline));
        findViewById(R.id.end_call_button).setOnClickListener(v -> endCall());
        findViewById(R.id.mute_button).setOnClickListener(v -> toggleMute(v));
        findViewById(R.id.speaker_button).setOnClickListener(v -> toggleSpeaker(v));
        // Transfer: the number picked goes to the service (ActivityCallbacks' transfercall)
        transferButton.setOnClickListener(v -> pickTransferTarget());
        // Video turns on and off only in a video call with video calling on (CallRtpSession's m=video)
        View videoButton = findViewById(R.id.video_button);
        videoButton.setVisibility(video && app.settings.FeatureFlags.videoCall ? View.VISIBLE : View.GONE);
        videoButton.setOnClickListener(new app.accessnumber.SearchAndCallClickListener(this, 5));
        int[] keys = {R.id.dtmf_0, R.id.dtmf_1, R.id.dtmf_2, R.id.dtmf_3, R.id.dtmf_4, R.id.dtmf_5,
                R.id.dtmf_6, R.id.dtmf_7, R.id.dtmf_8, R.id.dtmf_9, R.id.dtmf_star, R.id.dtmf_hash};
        int[] codes = {11, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12};
        for (int i = 0; i < keys.length; i++) {
            View key = findViewById(keys[i]);
            if (key != null) {
                key.setOnClickListener(new DialpadClickListener(this, codes[i]));
            }
        }
        showDefaultCallInfo();
        updateControls();
        if (incoming) {
            ringer = new CallRingerController(this);
            ringer.startRinging(number);
            animationTimer = new Timer();
            animationTimer.schedule(new AnimationTimerTask(), 0, 1000);
        }
        LocalBroadcast.getInstance(this).registerReceiver(dialerReceiver, new IntentFilter(DialerService.ACTION_FROM_DIALER));
        // A call that ended before this screen came up (a quick 404, a caller giving up) has no
        // session left, and its end went out before the receiver above: the screen closes.
        if (CallSessionManager.getInstance() == null || CallSessionManager.getInstance().getSession(number) == null) {
            finishCall();
        }
    }

    private void stopRinging() {
        if (animationTimer != null) {
            animationTimer.cancel();
            animationTimer = null;
        }
        if (ringer != null) {
            ringer.stopRinging();
            ringer = null;
        }
    }

    // The dashboards show their running-call bar only while this screen is not in front.
    @Override
    protected void onResume() {
        super.onResume();
        if (CallManager.instance != null) {
            CallManager.instance.callScreenShown = true;
        }
    }

    @Override
    protected void onPause() {
        if (CallManager.instance != null) {
            CallManager.instance.callScreenShown = false;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        stopRinging();
        LocalBroadcast.getInstance(this).unregisterReceiver(dialerReceiver);
        dtmfPlayer.release();
        isActive = false;
        isRunning = false;
        super.onDestroy();
    }

    /** A state name from the signalling (CallState of the SIP call) moves the screen on. */
    public void onCallState(String state) {
        if (state == null) {
            return;
        }
        switch (state) {
            case "_180_RING":
                statusText.setText(R.string.ringing);
                break;
            case "_200_OK":
                stopRinging();
                callState.isAnswered = true;
                callState.isConnected = true;
                wasConnected = true;
                callManager.connected = true;
                callStartTime = System.currentTimeMillis();
                connectingView.setVisibility(View.GONE);
                statusText.setText(R.string.connected);
                // Offers and candidates held back while the call was ringing go out now.
                for (String sdp : callManager.pendingSdps) {
                    sendSignal(sdp);
                }
                callManager.pendingSdps.clear();
                for (String candidate : callManager.pendingCandidates) {
                    sendSignal(candidate);
                }
                callManager.pendingCandidates.clear();
                session.channelReady = true;
                updateControls();
                break;
            case "BYE":
            case "CANCEL":
                finishCall();
                break;
            default:
                break;
        }
    }

    public void showDefaultCallInfo() {
        TextView name = findViewById(R.id.call_name);
        if (name != null) {
            name.setText(callInfo.displayName);
        }
        statusText.setText(incoming ? R.string.incoming_call : R.string.calling);
    }

    /** Replays the ringing animations each second, on the screen's thread (FocusCaptureCallback, kind 8). */
    public class AnimationTimerTask extends TimerTask {
        public final CallFrameGUIActivityAppRTC outer = CallFrameGUIActivityAppRTC.this;

        @Override
        public void run() {
            handler.post(new FocusCaptureCallback(this, 8));
        }
    }

    public class CallInfoViewHolder {
        public View rootView;
        public View view;
        public TextView nameView;
        public TextView statusView;

        public CallInfoViewHolder() {
        }

        public CallInfoViewHolder(View view) {
            this.view = view;
            this.rootView = view;
        }
    }

    public void addCallInfoView(String callId, CallInfoViewHolder holder) {
        bindCallInfo(callId, holder);
    }

    public void bindCallInfo(String callId, CallInfoViewHolder holder) {
        if (holder.rootView == null) {
            holder.rootView = holder.view;
        }
        callInfoMap.put(callId, holder);
    }

    /** Shows one info row per call, in the order they were added. */
    public void refreshCallInfo() {
        callInfoContainer.removeAllViews();
        for (CallInfoViewHolder holder : callInfoMap.values()) {
            View row = holder.rootView != null ? holder.rootView : holder.view;
            if (row != null && row.getParent() == null) {
                callInfoContainer.addView(row);
            }
        }
    }

    public void updateCallInfoLayout() {
        refreshCallInfo();
    }

    public void onCallInfoUnavailable() {
        callInfoMap.clear();
        callInfoContainer.removeAllViews();
        showDefaultCallInfo();
    }

    /** Incoming and not answered: accept/decline; otherwise the in-call buttons. */
    public void updateControls() {
        boolean ringing = incoming && !callState.isAnswered;
        findViewById(R.id.incoming_controls).setVisibility(ringing ? View.VISIBLE : View.GONE);
        controlsView.setVisibility(ringing ? View.GONE : View.VISIBLE);
        transferButton.setVisibility(callState.isConnected ? View.VISIBLE : View.GONE);
    }

    public void pickTransferTarget() {
        transferPickerShown = true;
        callInfo.transferRequested = true;
        ContactPickerActivity.start(this, ContactType.ALL, null, 1, false, false, new ActivityCallbacks(this));
    }

    public void onSwipeButtonMoved() {
        lastTouchTime = System.currentTimeMillis();
    }

    public void acceptCall() {
        if (callState.isAnswered) {
            return;
        }
        callState.isAnswered = true;
        SIPProvider provider = SIPProvider.getInstance();
        String number = callInfo.number;
        if (provider != null) {
            new Thread(() -> provider.answerCall(number)).start();
        }
        onCallState("_200_OK");
    }

    public void declineCall() {
        endCall();
    }

    /** Asks the service to end the call (BYE, CANCEL or busy, as fits its state) and closes. */
    public void endCall() {
        LocalBroadcast.getInstance(this).sendBroadcast(new Intent(DialerService.ACTION_GUI)
                .putExtra("stop_rtp_for_call", callInfo.number));
        finishCall();
    }

    public static void endCall(CallFrameGUIActivityAppRTC activity) {
        activity.endCall();
    }

    private void finishCall() {
        stopRinging();
        callActive = false;
        DialerService.callInProgress = false;
        CallManager.endCall();
        if (!isFinishing()) {
            finish();
        }
    }

    public class EndCallRunnable implements Runnable {
        public final String reason;

        public EndCallRunnable(String reason) {
            this.reason = reason;
        }

        @Override
        public void run() {
            finishCall();
        }
    }

    /** Hides the panels of a video call a while after the last touch. */
    public static class HideControlsTask {
        public final CallFrameGUIActivityAppRTC this$0;

        public HideControlsTask(CallFrameGUIActivityAppRTC activity) {
            this.this$0 = activity;
        }

        public void schedule(long delayMillis) {
            this$0.handler.postDelayed(new ShowControlsRunnable(this, delayMillis), delayMillis);
        }
    }

    public void handleFrameClick() {
        lastTouchTime = System.currentTimeMillis();
        controlsView.setVisibility(View.VISIBLE);
        topPanel.clearAnimation();
        bottomPanel.clearAnimation();
        new HideControlsTask(this).schedule(3000);
    }

    public void handleControlClick() {
        lastTouchTime = System.currentTimeMillis();
    }

    public void setMinimized(boolean minimized) {
        this.minimized = minimized;
        if (minimized) {
            moveTaskToBack(true);
        }
    }

    /** Called when the call is answered from elsewhere (the notification). */
    public void startCall() {
        updateControls();
        onCallState("_200_OK");
    }

    public void resumeCall() {
        resumingCall = false;
        updateControls();
    }

    public void updateCallView(String number, int state, String displayName) {
        callInfo.number = number;
        callInfo.displayName = displayName == null ? number : displayName;
        showDefaultCallInfo();
        updateControls();
    }

    public void setAudioOnlyMode(boolean audioOnly) {
        callInfo.mode = audioOnly ? 0 : 1;
        showAudioLayout(audioOnly);
    }

    public void updateCallMode(int mode) {
        setAudioOnlyMode(mode == 0);
    }

    public void showAudioLayout(boolean audio) {
        contactImage.setVisibility(audio ? View.VISIBLE : View.GONE);
        localVideoView.setVisibility(audio ? View.GONE : View.VISIBLE);
    }

    public void setLocalVideoVisible(boolean visible) {
        localVideoView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateVideoControls(boolean enabled) {
        findViewById(R.id.video_button).setSelected(enabled);
    }

    public void startLocalVideo() {
        callState.videoEnabled = true;
        setLocalVideoVisible(true);
    }

    public void onPermissionsGranted() {
        permissionRequestPending = false;
        updateControls();
    }

    /** Video on (1) or off (0) for the peer: an in-call update to the other side. */
    public void sendVideoState(String callId, int state, String peerId) {
        sendCallUpdate(callInfo.number, state, callId);
    }

    public void sendCallUpdate(String number, int videoState, String callId) {
        SIPProvider provider = SIPProvider.getInstance();
        if (provider != null) {
            ByteArray body = new ByteArray("video=" + videoState);
            new Thread(() -> provider.sendCallUpdate(number, body)).start();
        }
    }

    public void sendDtmf(String callId, String tone) {
        SIPProvider provider = SIPProvider.getInstance();
        if (provider != null && !tone.isEmpty()) {
            ByteArray body = new ByteArray("Signal=" + tone + "\r\nDuration=160");
            new Thread(() -> provider.sendCallUpdate(callInfo.number, body)).start();
        }
    }

    private void toggleMute(View button) {
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        boolean mute = !am.isMicrophoneMute();
        am.setMicrophoneMute(mute);
        button.setSelected(mute);
        callManager.muteRequested = mute;
    }

    private void toggleSpeaker(View button) {
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        boolean on = !am.isSpeakerphoneOn();
        am.setSpeakerphoneOn(on);
        button.setSelected(on);
        callManager.speakerphone = on;
        callManager.audioSource = on ? AudioSource.SPEAKER : AudioSource.HEADSET_EARPIECE;
    }

    /** The WebRTC signalling state of the call: offers and candidates wait here until they can go. */
    public static class RtcSession {
        public final String callId;
        public int mode;
        /** Offers and candidates ride in SIP packets (true) rather than on a data channel. */
        public boolean useSipSignaling = true;
        public boolean channelReady;
        public final java.util.List<String> pendingCandidates = new java.util.concurrent.CopyOnWriteArrayList<>();
        public final java.util.List<String> pendingSipCandidates = new java.util.concurrent.CopyOnWriteArrayList<>();

        public RtcSession(String callId, int mode) {
            this.callId = callId;
            this.mode = mode;
        }
    }

    /** Watches the call mode and applies it to the screen. */
    public static class StateObserver {
        public final CallFrameGUIActivityAppRTC outer;

        public StateObserver(CallFrameGUIActivityAppRTC outer) {
            this.outer = outer;
        }
    }

    public static class ViewHolder {
        public TextView statusText;

        public ViewHolder(TextView statusText) {
            this.statusText = statusText;
        }
    }

    public static class ErrorLogger {
        public void log(Throwable error) {
            Timber.e(error, "call screen");
        }
    }

    public void applyMode(int mode) {
        session.mode = mode;
        updateCallMode(mode);
    }

    /** 0: audio, 1: video on both sides, 2: only the local video is on. */
    public void updateUi(int state) {
        uiState = state;
        showAudioLayout(state == 0);
        setLocalVideoVisible(state != 0);
        updateControls();
    }

    /** Asks for the permissions a video call needs; the listener hears the answer. */
    public void requestVideoPermissions(CallFrameGUIActivityAppRTC activity, app.permissions.PermissionCallback listener) {
        permissionRequestPending = true;
        com.iftalab.runtimepermission.a.g_2.d(activity).b(activity, listener);
    }

    /** The JSON an offer, answer or candidate travels in to the other side. */
    public JSONObject createSignalingMessage(String callId, String type, Object payload) {
        try {
            JSONObject message = new JSONObject();
            message.put("callId", callId);
            message.put("type", type);
            message.put("payload", payload);
            message.put("from", UserSession.getNumber());
            return message;
        } catch (Exception e) {
            errorLogger.log(e);
            return null;
        }
    }

    public JSONObject createJsonMessage(String callId, String type, Object payload) {
        return createSignalingMessage(callId, type, payload);
    }

    public JSONObject buildSdpJson(String callId, String type, JSONObject sdp) {
        return createSignalingMessage(callId, type, sdp);
    }

    /** Sends one signalling JSON to the other side inside the call (SIP INFO). */
    public void sendSignal(String json) {
        SIPProvider provider = SIPProvider.getInstance();
        if (provider != null) {
            ByteArray body = new ByteArray(json);
            String number = callInfo.number;
            new Thread(() -> provider.sendCallUpdate(number, body)).start();
        }
    }

    /** The digits typed during the call. */
    public static class DtmfInput {
        public final TextView view;

        public DtmfInput(TextView view) {
            this.view = view;
        }

        public void appendDigit(String digit) {
            if (view != null) {
                view.append(digit);
            }
        }
    }

    /** Plays the key tone of a typed digit (0-9, 10 = *, 11 = #). */
    public static class DtmfPlayer {
        public final ToneGenerator tones = new ToneGenerator(AudioManager.STREAM_DTMF, 80);

        public void playTone(int tone) {
            tones.startTone(tone, 150);
        }

        public void release() {
            tones.release();
        }
    }
}
