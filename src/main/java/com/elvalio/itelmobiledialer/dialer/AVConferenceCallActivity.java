package com.elvalio.itelmobiledialer.dialer;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.apprtc.CallParameters;
import com.elvalio.itelmobiledialer.apprtc.ConnectionParams;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionEvents;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionManager;
import com.elvalio.itelmobiledialer.apprtc.ProxyVideoSink;
import com.elvalio.itelmobiledialer.apprtc.RtcCallManager;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import org.json.JSONObject;
import org.webrtc.CameraEnumerator;
import org.webrtc.EglBase;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.account2.UserSession;
import app.call.CallAudioState;
import app.call.ConferenceCallSetup;
import timber.log.Timber;

/**
 * The group (conference) call screen. The conference is run over the signalling web socket: the
 * screen joins the group's room, and each member gets a peer connection and a tile; the main tile
 * shows one member large. ConferenceCallSetup builds the views and media once the permissions are
 * granted.
 */
public class AVConferenceCallActivity extends BaseActivity implements WebSocketSignallingManager.WebSocketListener, PeerConnectionEvents {

    public static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    public static final String[] permissions = PERMISSIONS;
    public static final String[] mandatoryPermissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS};
    public static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS};

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CallAudioState audioState = new CallAudioState();
    public AudioManager audioManager;

    /** The call: which group, who we are, and how it started. */
    public String phoneNumber = "";
    public String groupId = "";
    public String conferenceId = "";
    public String contactName = "";
    public String contactNumber = "";
    public String selfId = "";
    public String localId = "";
    public int callType;
    public boolean isVideoCall;
    public boolean startWithVideo;
    public boolean isVideoOn;
    public boolean videoState;
    public boolean isMicMuted;
    public boolean toggled;
    public boolean isAdmin;
    public boolean canAddMembers = true;
    public boolean groupCreation;
    public boolean pickForResult;
    public boolean actionInProgress;
    public boolean buttonsAnimationPending;
    public boolean responseReceived;
    public boolean timerExpired;
    public boolean errorLogged;
    public long callStartTime;
    public int screenHeight;
    public Object conferenceInfo;
    public Object pendingGroupImage;
    public com.elvalio.itelmobiledialer.chat.chatWindow.group.Group chatGroup;
    public com.elvalio.itelmobiledialer.chat.chatWindow.group.Group group;
    public com.elvalio.itelmobiledialer.chat.chatWindow.group.Group conferenceGroup;

    /** Views built by ConferenceCallSetup and the layout. */
    public RelativeLayout parentLayout;
    public RelativeLayout buttonsContainer;
    public View conferenceLayout;
    public View controlsLayout;
    public View callButtonsLayout;
    public View loadingView;
    public TextView callDurationView;
    public TextView statusView;
    public ProgressBar progressBar;
    public HorizontalScrollView scrollView;
    public LinearLayout thumbnailContainer;
    public ViewGroup participantGrid;
    public ImageButton muteButton;
    public ImageButton speakerButton;
    public ImageButton videoButton;
    public ImageButton switchButton;
    public VideoViewHolder localVideo;
    public VideoViewHolder remoteVideo;
    public VideoViewHolder primaryTile;
    public VideoViewHolder secondaryTile;
    public MainView mainView;
    public RecyclerView.ViewHolder mainViewHolder;
    public GestureDetectorCompat callLifecycle;
    public ProgressDialog progressDialog;
    public final List<String> optionTexts = new ArrayList<>();
    public final List<Object> selectedContacts = new ArrayList<>();
    public long hideTranslationY = 300;
    public final Runnable hideStartAction = () -> buttonsAnimationPending = true;
    public final Runnable hideEndAction = () -> {
        buttonsAnimationPending = false;
        if (controlsLayout != null) {
            controlsLayout.setVisibility(View.GONE);
        }
    };

    /** Media. */
    public EglBase eglBase;
    public VideoCapturer videoCapturer;
    /** The local camera's preview sink: PeerConnectionManager renders the local track into it. */
    public final ProxyVideoSink videoSource = new ProxyVideoSink();
    public PeerConnectionManager peerConnectionManager;
    public PeerConnectionFactory peerConnectionFactory;
    public CallParameters peerConnectionParameters;
    public ConnectionParams connectParams;
    public final List<PeerConnection.IceServer> iceServers = new ArrayList<>();
    public ProxyVideoSink mainVideoSink;
    public String mainParticipantId = "";
    public final Map<String, Participant> participants = new HashMap<>();
    /** One peer connection per member, whether it offered, answered or was called. */
    public final Map<String, RtcCallManager> participantClients = new ConcurrentHashMap<>();
    public WebSocketSignallingManager socketManager;
    public WebSocketSignallingManager signallingManager;
    public WebSocketSignallingManager webSocketSignallingManager;

    public final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A headset plugged in or out takes the audio; without one the speaker does.
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                selectAudioSource(intent.getIntExtra("state", 0) == 1 ? AudioSource.HEADSET_EARPIECE : AudioSource.SPEAKER);
            }
        }
    };

    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showConnecting(!com.elvalio.itelmobiledialer.util.PhoneNumberFormatter.isNetworkAvailable(context));
        }
    };

    /** A member's tile: avatar while there is no video, the renderer while there is. */
    public class VideoViewHolder {
        public final View root;
        public final SurfaceViewRenderer renderer;
        public final ImageView placeholder;
        public final ImageView avatar;
        public final ImageView muteIcon;
        public final View videoOffOverlay;

        public VideoViewHolder(View root) {
            this.root = root;
            this.renderer = root.findViewById(R.id.video_renderer);
            this.placeholder = root.findViewById(R.id.video_placeholder);
            this.avatar = root.findViewById(R.id.video_avatar);
            this.muteIcon = root.findViewById(R.id.video_mute_icon);
            this.videoOffOverlay = root.findViewById(R.id.video_off_overlay);
        }
    }

    /** The large view of the member in focus. */
    public static class MainView {
        public View container;
        public ImageView avatarImage;
        public SurfaceViewRenderer videoRenderer;
        public ImageView statusImage;
        public TextView statusView;
    }

    public static class Participant {
        public final String id;
        public final ProxyVideoSink videoSink = new ProxyVideoSink();

        public Participant(String id) {
            this.id = id;
        }
    }

    /** Double tap swaps the main view; a single tap shows the buttons. */
    public class CallLifecycleCallback extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            setControlsVisible(true);
            scheduleButtonsHide(5000L);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            switchMainVideo(true);
            return true;
        }
    }

    /** Ticks the call duration once a second. */
    public class CallTimerTask implements Runnable {
        public final AVConferenceCallActivity activity = AVConferenceCallActivity.this;

        @Override
        public void run() {
            if (callDurationView != null) {
                callDurationView.setVisibility(View.VISIBLE);
                long elapsed = Math.max(0, System.currentTimeMillis() - callStartTime) / 1000;
                callDurationView.setText(String.format(java.util.Locale.ENGLISH, "%02d:%02d", elapsed / 60, elapsed % 60));
            }
            handler.postDelayed(this, 1000);
        }
    }

    /** Group details fetched for the running conference. */
    public class GroupInfoReceiver {
        public final AVConferenceCallActivity outer = AVConferenceCallActivity.this;
    }

    private final CallTimerTask timer = new CallTimerTask();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_av_conference_call);
        conferenceLayout = findViewById(R.id.conference_layout);
        controlsLayout = findViewById(R.id.callConnectButtonsContainer);
        callButtonsLayout = controlsLayout;
        loadingView = findViewById(R.id.loading_view);
        callDurationView = findViewById(R.id.call_duration);
        statusView = findViewById(R.id.status_text);
        progressBar = findViewById(R.id.progress_bar);
        participantGrid = findViewById(R.id.participant_grid);
        findViewById(R.id.end_call_button).setOnClickListener(v -> endCall(null));
        handleIntentExtras(getIntent().getExtras());
        // The chat list offers to join a group's call while it runs.
        WebSocketSignallingManager.activeGroupCallIds.add(groupId);
        com.iftalab.runtimepermission.a.g_2.d(this).b(this, new ConferenceCallSetup(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (callLifecycle != null && callLifecycle.onTouchEvent(event)) || super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        try {
            unregisterReceiver(bluetoothReceiver);
            unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException e) {
            // Not registered: the permissions were refused before the setup ran.
        }
        for (RtcCallManager manager : participantClients.values()) {
            manager.close();
        }
        participantClients.clear();
        if (peerConnectionManager != null) {
            peerConnectionManager.stopCapture();
            peerConnectionManager.dispose();
        }
        if (socketManager != null) {
            synchronized (socketManager.listeners) {
                socketManager.listeners.remove(this);
            }
        }
        if (eglBase != null) {
            eglBase.release();
        }
        super.onDestroy();
    }

    /** Extras: KEY_GROUP_ID (the group), KEY_NUMBER (who called), KEY_CALL_TYPE (1 video). */
    public void handleIntentExtras(Bundle extras) {
        if (extras == null) {
            return;
        }
        groupId = extras.getString("KEY_GROUP_ID", groupId);
        conferenceId = groupId;
        phoneNumber = extras.getString("KEY_NUMBER", phoneNumber);
        contactNumber = phoneNumber;
        contactName = extras.getString("KEY_NAME", contactName);
        callType = extras.getInt("KEY_CALL_TYPE", callType);
        isVideoCall = callType == 1;
    }

    public View inflateVideoLayout(Context context) {
        return View.inflate(context, R.layout.conference_video_tile, null);
    }

    public VideoCapturer openCapturer(CameraEnumerator enumerator) {
        for (String name : enumerator.getDeviceNames()) {
            if (enumerator.isFrontFacing(name)) {
                VideoCapturer capturer = enumerator.createCapturer(name, null);
                if (capturer != null) {
                    return capturer;
                }
            }
        }
        for (String name : enumerator.getDeviceNames()) {
            VideoCapturer capturer = enumerator.createCapturer(name, null);
            if (capturer != null) {
                return capturer;
            }
        }
        return null;
    }

    public void showError(String message) {
        Timber.e("Conference: %s", message);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The local microphone track is what the conference starts with. An audio call joins the
     * group's room here (the setup joins a video call itself); a socket not yet open joins from
     * onOpen.
     */
    public void initAudioCall() {
        localId = UserSession.getId();
        if (peerConnectionManager != null) {
            // The factory is built on the same background queue, so the track is made after it.
            PeerConnectionManager manager = peerConnectionManager;
            sdk.core.SdkHelper.executeOnBackground(manager::createAudioTrack);
            manager.setAudioEnabled(!isMicMuted);
        }
        callStartTime = System.currentTimeMillis();
        if (!isVideoCall && WebSocketSignallingManager.state == WebSocketSignallingManager.WebSocketConnectionState.REGISTERED) {
            startCall(phoneNumber);
        }
    }

    /** Joins the group's room on the signalling web socket. */
    public void startCall(String number) {
        signallingManager = socketManager;
        webSocketSignallingManager = socketManager;
        if (socketManager == null) {
            return;
        }
        sendConferenceCommand("joinconference", conferenceId, number);
        showConnecting(true);
    }

    public void sendConferenceCommand(String command, String conference, String member) {
        if (socketManager == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("type", command);
            message.put("conferenceId", conference);
            message.put("member", member);
            message.put("uid", UserSession.getNumber());
            socketManager.send(message);
        } catch (Exception e) {
            showError(e.getMessage());
        }
    }

    public void updateCallUi(boolean connected, boolean video) {
        if (connected) {
            handler.removeCallbacks(timer);
            handler.post(timer);
        }
        if (videoButton != null) {
            videoButton.setSelected(video);
        }
        if (switchButton != null) {
            switchButton.setVisibility(video ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void selectAudioSource(AudioSource source) {
        audioState.audioSource = source;
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(source == AudioSource.SPEAKER);
        if (speakerButton != null) {
            speakerButton.setSelected(source == AudioSource.SPEAKER);
        }
    }

    public void handleSpeaker(View view) {
        selectAudioSource(audioState.audioSource == AudioSource.SPEAKER ? AudioSource.HEADSET_EARPIECE : AudioSource.SPEAKER);
    }

    public void setMicMuted(boolean muted, boolean notify) {
        isMicMuted = muted;
        if (peerConnectionManager != null) {
            peerConnectionManager.setAudioEnabled(!muted);
        }
        if (muteButton != null) {
            muteButton.setSelected(muted);
        }
        if (notify) {
            sendConferenceCommand(muted ? "mute" : "unmute", conferenceId, UserSession.getNumber());
        }
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
        setControlsVisible(toggled);
    }

    public void setVideoOn(boolean on) {
        isVideoOn = on;
        videoState = on;
        if (peerConnectionManager != null) {
            if (on) {
                peerConnectionManager.startCapture();
            } else {
                peerConnectionManager.stopCapture();
            }
        }
        showVideoView(on);
        updateCallUi(true, on);
    }

    public void showVideoView(boolean show) {
        if (localVideo != null) {
            localVideo.root.setVisibility(show ? View.VISIBLE : View.GONE);
            localVideo.renderer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (remoteVideo != null) {
            remoteVideo.renderer.setVisibility(show ? View.VISIBLE : View.GONE);
            remoteVideo.avatar.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /** Brings the first thumbnail to the main view (or back). */
    public void switchMainVideo(boolean toThumbnail) {
        if (thumbnailContainer != null && thumbnailContainer.getChildCount() > 0) {
            thumbnailContainer.getChildAt(0).performClick();
        }
    }

    public void showConnecting(boolean connecting) {
        if (loadingView != null) {
            loadingView.setVisibility(connecting ? View.VISIBLE : View.GONE);
        }
    }

    public void setProgressVisible(boolean visible) {
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setControlsVisible(boolean visible) {
        if (controlsLayout != null) {
            controlsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void scheduleButtonsHide(long delayMs) {
        handler.postDelayed(() -> setControlsVisible(false), delayMs);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideProgressDialog() {
        dismissProgressDialog();
    }

    public void refreshGroupImage() {
        pendingGroupImage = null;
        if (remoteVideo != null) {
            new Thread(new app.call.GroupImageLoader(this, contactName, remoteVideo.avatar)).start();
        }
    }

    /** One sink per member; made the first time the member shows up. */
    public ProxyVideoSink createRemoteSink(String number) {
        Participant participant = participants.get(number);
        if (participant == null) {
            participant = new Participant(number);
            participants.put(number, participant);
            View tile = inflateVideoLayout(this);
            tile.setTag(number);
            VideoViewHolder holder = new VideoViewHolder(tile);
            if (eglBase != null) {
                holder.renderer.init(eglBase.getEglBaseContext(), null);
            }
            participant.videoSink.setSink(holder.renderer);
            if (thumbnailContainer != null) {
                thumbnailContainer.addView(tile);
            }
            refreshLayout();
        }
        return participant.videoSink;
    }

    public ProxyVideoSink findVideoSink(String number) {
        Participant participant = participants.get(number);
        return participant == null ? null : participant.videoSink;
    }

    public ProxyVideoSink getVideoSink(String number) {
        return createRemoteSink(number);
    }

    /** Lays the member tiles out again (after one joins or leaves). */
    public void refreshLayout() {
        if (participantGrid != null) {
            participantGrid.requestLayout();
        }
        if (parentLayout != null) {
            parentLayout.requestLayout();
        }
    }

    public void handleAddMember(View view) {
        sendConferenceCommand("addgroupmember", conferenceId, "");
    }

    public void openChat(String number) {
        com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity.start(this, number, null, false, false, false, null);
    }

    public void updateOptionViews() {
        if (statusView != null) {
            statusView.setText(selectedContacts.size() + "");
        }
    }

    /** Leaves the conference and closes the screen. */
    public void endCall(String reason) {
        sendConferenceCommand("leaveconference", conferenceId, UserSession.getNumber());
        if (reason != null) {
            Timber.i("Conference ended: %s", reason);
        }
        finish();
    }

    // ---- peer connections ------------------------------------------------------------------

    /** Offers, answers and candidates go to the member over the room's web socket. */
    private void sendToMember(String type, String member, JSONObject payload) {
        if (socketManager == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("type", type);
            message.put("conferenceId", conferenceId);
            message.put("to", member);
            message.put("uid", UserSession.getNumber());
            message.put("payload", payload);
            socketManager.send(message);
        } catch (Exception e) {
            Timber.e(e, "conference signalling");
        }
    }

    @Override
    public void onLocalDescription(String roomId, String senderId, String callId, org.webrtc.SessionDescription sdp) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("type", sdp.type.canonicalForm());
            payload.put("sdp", sdp.description);
            sendToMember("sdp", senderId, payload);
        } catch (Exception e) {
            Timber.e(e, "local description");
        }
    }

    @Override
    public void onIceCandidate(String roomId, String senderId, String callId, org.webrtc.IceCandidate candidate) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("sdpMid", candidate.sdpMid);
            payload.put("sdpMLineIndex", candidate.sdpMLineIndex);
            payload.put("candidate", candidate.sdp);
            sendToMember("candidate", senderId, payload);
        } catch (Exception e) {
            Timber.e(e, "ice candidate");
        }
    }

    @Override
    public void onChannelOpened(String roomId, String senderId, String callId) {
        runOnUiThread(() -> {
            showConnecting(false);
            updateCallUi(true, isVideoOn);
        });
    }

    @Override
    public void onChannelStarted(String roomId, String senderId, String callId) {
        runOnUiThread(() -> setProgressVisible(false));
    }

    @Override
    public void onPeerConnectionError(String roomId, String senderId, String callId) {
        runOnUiThread(() -> showError(getString(R.string.network_dialog_title)));
    }

    /** A member's connection closed: the member's client goes, so a new offer builds a new one. */
    @Override
    public void onPeerConnectionClosed(String roomId, String senderId, String callId) {
        participantClients.remove(roomId);
    }

    // ---- web socket ------------------------------------------------------------------------

    @Override
    public void onOpen() {
        startCall(phoneNumber);
    }

    @Override
    public void onError(String error, Exception exc) {
        if (!errorLogged) {
            errorLogged = true;
            showError(error);
        }
    }

    /** Members joining and leaving the room. */
    @Override
    public void onMessage(JSONObject message) {
        String type = message.optString("type");
        String member = message.optString("member");
        if ("memberjoined".equals(type)) {
            createRemoteSink(member);
            showConnecting(false);
            updateCallUi(true, isVideoOn);
        } else if ("memberleft".equals(type)) {
            RtcCallManager manager = participantClients.remove(member);
            if (manager != null) {
                manager.close();
            }
            participants.remove(member);
            // The member's tile leaves the row with its renderer released; a rejoin makes a new one.
            View tile = thumbnailContainer == null ? null : thumbnailContainer.findViewWithTag(member);
            if (tile != null) {
                new VideoViewHolder(tile).renderer.release();
                thumbnailContainer.removeView(tile);
            }
            refreshLayout();
        } else if ("conferenceended".equals(type)) {
            WebSocketSignallingManager.activeGroupCallIds.remove(groupId);
            endCall("ended by server");
        }
    }
}
