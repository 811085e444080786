package com.elvalio.itelmobiledialer.dialer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import broadcast.LocalBroadcast;
import preview.CameraPreview;

/**
 * The call screen of calls whose media runs over the app's own RTP streams (the SIP call
 * sessions), with the camera preview and the decoded remote video in two surfaces. It drives the
 * call through the dialer service's broadcasts.
 */
public class CallFrameGUIActivity extends BaseActivity {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public String callId = "";
    public String phoneNumber = "";
    public String remoteNumber = "";
    public boolean isVideoCall;
    public boolean videoActive;
    public boolean popupVisible;
    public boolean transferEnabled = true;
    public int previewWidth = 320;
    public int previewHeight = 240;
    public CameraPreview cameraPreview;
    public View mainLayout;
    public View popupView;
    public View transferButton;
    public ImageView videoButton;
    public ImageView contactImage;
    public SurfaceView localVideoView;
    public SurfaceView remoteVideoView;
    public View localPlaceholder;
    public View remotePlaceholder;
    public TextView textView;
    public TextView dtmfInputView;
    public final DtmfInput dtmfInput = new DtmfInput();
    public final CallFrameGUIActivityAppRTC.DtmfPlayer dtmfTonePlayer = new CallFrameGUIActivityAppRTC.DtmfPlayer();
    /** Hides the in-call panel after a while; removed when the screen closes. */
    public final Runnable scheduledRunnable = () -> {
        if (popupView != null) {
            popupView.setVisibility(View.GONE);
            popupVisible = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_frame_gui);
        mainLayout = findViewById(R.id.call_root);
        popupView = findViewById(R.id.call_popup);
        transferButton = findViewById(R.id.transfer_button);
        videoButton = findViewById(R.id.video_button);
        contactImage = findViewById(R.id.contact_image);
        localVideoView = findViewById(R.id.local_video_view);
        remoteVideoView = findViewById(R.id.remote_video_view);
        localPlaceholder = findViewById(R.id.local_placeholder);
        remotePlaceholder = findViewById(R.id.remote_placeholder);
        textView = findViewById(R.id.status_text);
        dtmfInputView = findViewById(R.id.dtmf_input);
        Intent intent = getIntent();
        remoteNumber = intent.getStringExtra("number") != null ? intent.getStringExtra("number") : DialerService.currentNumber;
        phoneNumber = remoteNumber;
        callId = remoteNumber;
        isVideoCall = intent.getBooleanExtra("video", false);
        findViewById(R.id.end_call_button).setOnClickListener(v -> endCall());
        updateVideoLayout();
        refreshCallUi();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(scheduledRunnable);
        dtmfTonePlayer.release();
        super.onDestroy();
    }

    /** One request to the dialer service (the extra's name says which). */
    public void sendMessageToDialer(String key, String value) {
        LocalBroadcast.getInstance(this).sendBroadcast(new Intent(DialerService.ACTION_GUI).putExtra(key, value));
    }

    /** Video on (1) or off (0) for the other side of the call. */
    public void sendVideoState(String callId, int state) {
        sendMessageToDialer("sendinterterminalmessage", "video=" + state);
    }

    public void endCall() {
        sendMessageToDialer("stop_rtp_for_call", remoteNumber);
        handler.post(new EndActivityRunnable(null));
    }

    public void prepareVideoViews() {
        localPlaceholder.setVisibility(View.GONE);
        remotePlaceholder.setVisibility(View.GONE);
        videoActive = true;
    }

    public void updateVideoLayout() {
        boolean video = isVideoCall && videoActive;
        localVideoView.setVisibility(video ? View.VISIBLE : View.GONE);
        remoteVideoView.setVisibility(video ? View.VISIBLE : View.GONE);
        localPlaceholder.setVisibility(video ? View.GONE : View.VISIBLE);
        remotePlaceholder.setVisibility(video ? View.GONE : View.VISIBLE);
        contactImage.setVisibility(video ? View.GONE : View.VISIBLE);
    }

    public void refreshCallUi() {
        videoButton.setSelected(isVideoCall);
        transferButton.setAlpha(transferEnabled ? 1.0f : 0.4f);
    }

    public class EndActivityRunnable implements Runnable {
        public final String reason;

        public EndActivityRunnable(String reason) {
            this.reason = reason;
        }

        @Override
        public void run() {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    /** The digits typed during the call. */
    public class DtmfInput {
        public void appendDigit(String digit) {
            if (dtmfInputView != null) {
                dtmfInputView.append(digit);
            }
        }
    }
}
