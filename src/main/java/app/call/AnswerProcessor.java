/*
 * Applies a conference participant's SDP answer for the call activity. It first shows the
 * conference layout and ends the connecting state, so run has to execute on the UI thread. It then
 * finds or creates the RtcCallManager for the sender's number in the activity's shared
 * participantClients map and hands it the parsed answer.
 */
package app.call;

import android.view.View;

import com.elvalio.itelmobiledialer.apprtc.ProxyVideoSink;
import com.elvalio.itelmobiledialer.apprtc.RtcCallManager;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;

import org.json.JSONObject;

import app.webrtc.sdp.SessionDescriptionJson;

import timber.log.Timber;

public final class AnswerProcessor implements Runnable {
    public final AVConferenceCallActivity activity;
    public final String number;
    public final JSONObject answer;

    public AnswerProcessor(AVConferenceCallActivity activity,
                    String number,
                    JSONObject answer) {
        this.activity = activity;
        this.number = number;
        this.answer = answer;
    }

    @Override
    public final void run() {
        activity.conferenceLayout.setVisibility(View.VISIBLE);
        activity.showConnecting(false);
        Timber.i("processAnswer from number: " + number);
        try {
            // Lookup and insert happen under one lock on the map, so two answers for the same
            // number cannot each create a client.
            synchronized (activity.participantClients) {
                RtcCallManager client = activity.participantClients.get(number);
                if (client == null) {
                    ProxyVideoSink videoSink = activity.findVideoSink(number);
                    // With no video sink for the number, no client is made and the answer is
                    // dropped without a log.
                    if (videoSink != null) {
                        client = new RtcCallManager(activity, activity.localId, number, "", videoSink,
                                activity.peerConnectionManager, activity.connectParams);
                        client.callback = activity;
                        activity.participantClients.put(number, client);
                    }
                }
                if (client != null) {
                    client.setRemoteSdp(SessionDescriptionJson.fromJson(answer.toString()), true);
                }
            }
        } catch (Exception e) {
            Timber.e(android.support.v4.media.e_2.f("invalid answer from server : ").append(answer.toString()).toString());
            Timber.e(e, "invalid answer from server: ");
        }
    }
}
