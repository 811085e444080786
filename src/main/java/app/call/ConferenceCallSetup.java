/*
 * Builds the conference call screen once permissions are granted, writing every view, manager and
 * flag into fields of the AVConferenceCallActivity it wraps. onPermissionGranted registers
 * Bluetooth, headset and connectivity receivers, then builds a full-screen remote video tile, a
 * local preview a third of the screen wide and a scrolling thumbnail strip. It then opens a camera
 * capturer, joins the signalling manager's listeners and creates the peer connection manager and
 * its factory. Last, it wires the call buttons, picks an audio route, shows video or avatars by
 * call type and passes the intent extras to the activity. onPermissionRejected cancels the running
 * call notification and closes the activity.
 */
package app.call;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.camera.camera2.internal.n1_2;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import app.account2.UserSession;
import app.actions.ActionClickListener;
import app.events.EventBus;
import app.permissions.PermissionCallback;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.apprtc.CallParameters;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionManager;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.dialer.AudioSource;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import emoji.picker.ChatClickListener;
import emoji.picker.MenuActionListener;
import emoji.picker.NavigationClickListener;
import emoji.picker.ToolbarClickListener;

import org.webrtc.Camera2Enumerator;
import org.webrtc.CustomCamera1Enumerator;
import org.webrtc.CustomCamera2Enumerator;
import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;

import sdk.core.SdkHelper;

import timber.log.Timber;

public class ConferenceCallSetup implements PermissionCallback  {

    /**
     * All state produced here lives on this activity, so the activity's own methods read what this
     * class sets up.
     */
    private final AVConferenceCallActivity activity;

    public ConferenceCallSetup(AVConferenceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {

        // One filter sends Bluetooth link, headset audio and connection state, vendor headset
        // events and wired headset plugging to bluetoothReceiver, so audio routing can follow
        // device changes; the maximum priority puts it first for ordered broadcasts.
        IntentFilter filter2 = new IntentFilter();
        filter2.setPriority(Integer.MAX_VALUE);
        filter2.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter2.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        filter2.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter2.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        filter2.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter2.addAction(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT);
        filter2.addAction(Intent.ACTION_HEADSET_PLUG);
        this.activity.registerReceiver(this.activity.bluetoothReceiver, filter2);

        IntentFilter filterCon = new IntentFilter();
        filterCon.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.activity.registerReceiver(this.activity.connectivityReceiver, filterCon);

        this.activity.parentLayout = (RelativeLayout) this.activity.findViewById(R.id.parentLayout);
        this.activity.buttonsContainer = (RelativeLayout) this.activity.findViewById(R.id.callConnectButtonsContainer);

        // Touches on the call screen reach the activity's CallLifecycleCallback through this
        // detector.
        this.activity.callLifecycle = new GestureDetectorCompat(this.activity, this.activity.new CallLifecycleCallback());

        // The EGL context must exist before the renderers are initialised below and before it is
        // passed to the PeerConnectionManager.
        this.activity.eglBase = EglBase.create();
        this.activity.remoteVideo = this.activity.new VideoViewHolder(this.activity.inflateVideoLayout(this.activity));

        RelativeLayout.LayoutParams remoteParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        remoteParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        remoteParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        this.activity.remoteVideo.root.setLayoutParams(remoteParams);

        // Index 0 puts remote video behind every later child; the local preview goes in at 1 and
        // the thumbnail strip at 2.
        this.activity.parentLayout.addView(this.activity.remoteVideo.root, 0);

        Resources r = this.activity.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();

        Display display = this.activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);

        // The preview takes a third of the screen width with a 3:4 portrait shape, using integer
        // division; for a 1080 px wide screen, localW is 360 and localH is 480.
        this.activity.screenHeight = metrics.heightPixels;
        int scrWidth = metrics.widthPixels;
        int localW = scrWidth / 3;
        int localH = localW * 4 / 3;

        this.activity.localVideo = this.activity.new VideoViewHolder(this.activity.inflateVideoLayout(this.activity));

        RelativeLayout.LayoutParams localParams = new RelativeLayout.LayoutParams(localW, localH);
        localParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        localParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        this.activity.localVideo.root.setLayoutParams(localParams);
        // A generated id is needed because the thumbnail strip is placed RIGHT_OF this view.
        this.activity.localVideo.root.setId(ViewCompat.generateViewId());
        // The renderer reuses the root's params object, so it gets the same 360 by 480 size in the
        // example above.
        this.activity.localVideo.renderer.setLayoutParams(localParams);
        // The local tile is tagged with the session's user id.
        this.activity.localVideo.root.setTag(UserSession.getId());

        this.activity.localVideo.placeholder.setVisibility(View.GONE);

        this.activity.parentLayout.addView(this.activity.localVideo.root, 1);

        // The strip is as tall as the local preview and fills the rest of the top row to its
        // right.
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, localH);
        scrollParams.addRule(RelativeLayout.RIGHT_OF, this.activity.localVideo.root.getId());
        scrollParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        this.activity.scrollView = new HorizontalScrollView(this.activity);
        this.activity.scrollView.setLayoutParams(scrollParams);
        this.activity.parentLayout.addView(this.activity.scrollView, 2);


        // The inner container wraps its content width, so it can grow past the screen and the
        // HorizontalScrollView can scroll it.
        FrameLayout.LayoutParams HsvParams = new FrameLayout.LayoutParams(HorizontalScrollView.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.activity.thumbnailContainer = new LinearLayout(this.activity);
        this.activity.thumbnailContainer.setLayoutParams(HsvParams);
        this.activity.scrollView.addView(this.activity.thumbnailContainer);

        // Camera2 is used where the device supports it; otherwise the camera1 enumerator is used.
        if (Camera2Enumerator.isSupported(this.activity)) {
            Timber.d("Creating capturer using camera2 API.");
            this.activity.videoCapturer = this.activity.openCapturer(new CustomCamera2Enumerator(this.activity));
        } else {
            Timber.d("Creating capturer using camera1 API.");
            this.activity.videoCapturer = this.activity.openCapturer(new CustomCamera1Enumerator(true));
        }

        // A missing capturer only shows an error; setup goes on, and the null capturer is later
        // handed to the PeerConnectionManager.
        if (this.activity.videoCapturer == null) {
            this.activity.showError("Failed to open camera");
            this.activity.videoCapturer = null;
        }

        // The local preview fits its whole frame inside the tile, while the remote view fills the
        // screen and crops.
        this.activity.localVideo.renderer.init(this.activity.eglBase.getEglBaseContext(), null);
        this.activity.localVideo.renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);

        this.activity.localVideo.root.setOnClickListener(new ActionClickListener(this.activity, 1));

        this.activity.remoteVideo.renderer.init(this.activity.eglBase.getEglBaseContext(), null);
        this.activity.remoteVideo.renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        this.activity.remoteVideo.root.setTag(UserSession.getId());

        this.activity.remoteVideo.placeholder.setVisibility(View.GONE);

        this.activity.selfId = UserSession.getId();

        // Both renderers are surfaces, and the media overlay flag makes the small local preview
        // draw above the full-screen remote one.
        this.activity.localVideo.renderer.setZOrderMediaOverlay(true);
        this.activity.localVideo.renderer.setEnableHardwareScaler(true);
        this.activity.remoteVideo.renderer.setEnableHardwareScaler(true);

        // The listener list is shared with the signalling manager, so adding the activity is done
        // while holding the list's lock.
        this.activity.socketManager = WebSocketSignallingManager.getInstance(this.activity.handler, this.activity, this.activity.phoneNumber, UserSession.getToken());
        synchronized (this.activity.socketManager.listeners) {
            this.activity.socketManager.listeners.add(this.activity);
        }

        // If any mandatory permission is missing, the activity finishes and the method returns at
        // once, so nothing after this loop runs; receivers and views above are already set up by
        // then.
        for (String permission : AVConferenceCallActivity.mandatoryPermissions) {
            if (this.activity.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                Timber.i("Permission " + permission + " is not granted");
                this.activity.finish();
                Timber.w(" finish from MANDATORY_PERMISSIONS");
                return;
            }
        }

        // The arguments are positional, so their order must match the CallParameters constructor.
        CallParameters callParameters = new CallParameters(true, true, false,
                false, 320, 240, 15, 512, "H264", PhoneNumberFormatter.format("H264"),
                false, 32, "opus", false, false, false, false,
                false, false, false, false, false,
                false, null, true);

        this.activity.peerConnectionManager = new PeerConnectionManager(this.activity.getApplicationContext(), this.activity.eglBase, callParameters, this.activity.videoSource, this.activity.videoCapturer);

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        // The factory is created with default options before the audio call and any video call
        // start.
        this.activity.peerConnectionManager.createPeerConnectionFactory(options);

        this.activity.initAudioCall();

        this.activity.audioManager = (AudioManager) this.activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Only video calls start here; an exception shows an error, finishes the activity and
        // returns before any button is wired.
        if (this.activity.isVideoCall) {
            try {
                this.activity.startCall(this.activity.phoneNumber);
            } catch (Exception e) {
                e.printStackTrace();
                this.activity.showError("Failed to start call");
                this.activity.finish();
                return;
            }
        }
        // Each call button gets a listener bound to the activity with an integer code.
        this.activity.muteButton = (ImageButton) this.activity.findViewById(R.id.mute_button);

        this.activity.muteButton.setOnClickListener(new ChatClickListener(this.activity, 4));

        this.activity.speakerButton = (ImageButton) this.activity.findViewById(R.id.speaker_button);

        this.activity.speakerButton.setOnClickListener(new ToolbarClickListener(this.activity, 3));

        this.activity.videoButton = (ImageButton) this.activity.findViewById(R.id.video_button);

        this.activity.videoButton.setOnClickListener(new NavigationClickListener(this.activity, 4));

        this.activity.switchButton = (ImageButton) this.activity.findViewById(R.id.switch_button);

        this.activity.switchButton.setOnClickListener(new MenuActionListener(this.activity, 3));

        this.activity.updateCallUi(false, false);
        // Video is on at start only when callType is 1; isVideoCall is separate and is used again
        // below.
        this.activity.startWithVideo = this.activity.callType == 1;

        AudioManager audioManager = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);
        // A wired headset or A2DP route keeps the current audio output. Otherwise the Bluetooth
        // headset profile is checked, and the speaker is chosen only if no headset is connected.
        if (audioManager.isWiredHeadsetOn()) {

        } else if (this.activity.audioManager.isBluetoothA2dpOn()) {

        } else {
            boolean connected = false;
            // On a device with no Bluetooth adapter this is null, so connected stays false and the
            // speaker path runs.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

            if (adapter != null) {
                if (adapter.isEnabled() && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
                    connected = true;
                }
            }
            // Without a headset, fall back to the speaker
            if (!connected) {
                // An existing choice other than NONE is kept; only NONE is replaced by SPEAKER
                // before the source is applied.
                if (this.activity.audioState.audioSource == AudioSource.NONE) {
                    this.activity.audioState.audioSource = AudioSource.SPEAKER;
                }
                this.activity.selectAudioSource(this.activity.audioState.audioSource);
            }
        }

        // INVISIBLE keeps the switch button's layout space, so the button row does not shift when
        // video is off.
        if (this.activity.startWithVideo) {
            this.activity.videoButton.setSelected(true);
            this.activity.switchButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.videoButton.setSelected(false);
            this.activity.switchButton.setVisibility(View.INVISIBLE);

        }
        // The capture call needs the PeerConnectionManager created above.
        if (this.activity.startWithVideo) {
            this.activity.peerConnectionManager.startCapture();
            this.activity.remoteVideo.renderer.setVisibility(View.VISIBLE);
        } else {
            this.activity.peerConnectionManager.stopCapture();
            this.activity.remoteVideo.renderer.setVisibility(View.GONE);

            // Without video, the user's own avatar is loaded into the hidden local tile with the
            // person drawable as fallback, and the contact's image is loaded for the remote avatar
            // on a background pool.
            ImageUtil.loadCachedImage(SdkHelper.getOwnFilePath(), this.activity.localVideo.avatar, R.drawable.person);
            this.activity.localVideo.root.setVisibility(View.GONE);
            this.activity.localVideo.renderer.setVisibility(View.GONE);
            n1_2.runOnCachedPool(new GroupImageLoader(this.activity, this.activity.contactName, this.activity.remoteVideo.avatar));
        }

        // Audio calls show only the remote tile, with its renderer hidden and the avatar shown in
        // its place.
        if (this.activity.isVideoCall) {
            this.activity.showVideoView(true);
        } else {
            this.activity.localVideo.root.setVisibility(View.GONE);
            this.activity.remoteVideo.root.setVisibility(View.VISIBLE);
            this.activity.remoteVideo.renderer.setVisibility(View.GONE);
            this.activity.remoteVideo.avatar.setVisibility(View.VISIBLE);
            n1_2.runOnCachedPool(new GroupImageLoader(this.activity, this.activity.contactName, this.activity.remoteVideo.avatar));
        }

        // Raising both button bars to elevation 8 keeps them drawn above the video views added to
        // the parent layout.
        ViewCompat.setElevation(this.activity.findViewById(R.id.single_button_space), 8.0f);
        ViewCompat.setElevation(this.activity.findViewById(R.id.double_button_space), 8.0f);


        this.activity.parentLayout.invalidate();
        // Intent extras are handled last, when every view, receiver and manager they might use
        // already exists.
        this.activity.handleIntentExtras(this.activity.getIntent().getExtras());
    }

    @Override
    public void onPermissionRejected() {
        // On rejection the running call notification is cancelled before the activity finishes, so
        // it does not outlive the screen.
        EventBus.getInstance().dispatchEvent(DialerEvent.CancelRunningCallNotification, null);
        this.activity.finish();
    }
}
