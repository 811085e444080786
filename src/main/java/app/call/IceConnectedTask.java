/*
 * Applies the UI and state changes for an established ICE connection and logs the delay it was
 * given. Audio-only mode is chosen when neither remote nor local video is on. The connecting view
 * is hidden unless the SIP state is 200 OK. Only when the call manager is ready does it hide the
 * connection status, report media connected and set iceConnected on the activity.
 */
package app.call;

import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.CallState;

import timber.log.Timber;

public final class IceConnectedTask implements Runnable {

    public final CallFrameGUIActivityAppRTC activity;
    public final long delayMs;

    public IceConnectedTask(CallFrameGUIActivityAppRTC activity, long delayMs){
        this.activity = activity;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        Timber.w("ICE Call connected, delay=" + delayMs + "ms");

        CallManager callManager = activity.callManager;
        activity.setAudioOnlyMode(!callManager.isRemoteVideoOn && !callManager.isLocalVideoOn);

        if (SIPProvider.callState != CallState._200_OK) {
            activity.connectingView.setVisibility(View.GONE);
        }

        if (activity.callManager.isReady) {
            View mConnectionStatus = activity.findViewById(R.id.connectionStatus);

            Timber.w("Connected status: onIceConnected");
            mConnectionStatus.setVisibility(View.GONE);

            activity.callManager.onMediaConnected();
            activity.iceConnected = true;
        }
    }

}
