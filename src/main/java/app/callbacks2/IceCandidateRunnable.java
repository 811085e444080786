/*
 * Runs one of two jobs chosen by taskType. Type 0 asks the drive backup API to handle a backup
 * file, with peerId used as a file identifier and candidate used as a state listener. Any other
 * value delivers a remote ICE candidate to the call activity's peer connection for that peer id.
 * If no connection exists for that peer id, the candidate is logged and dropped.
 */
package app.callbacks2;

import com.elvalio.itelmobiledialer.apprtc.RtcCallManager;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.GoogleDriveChatBackupApi;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

import app.backup.BackupStateListener;

import org.webrtc.IceCandidate;

import timber.log.Timber;

public final class IceCandidateRunnable implements Runnable {

    public final int taskType;
    /**
     * Holds the backup API for type 0, or the call activity otherwise.
     */
    public final Object activity;
    public final String peerId;
    /**
     * Holds a BackupStateListener for type 0, or an IceCandidate otherwise.
     */
    public final Object candidate;

    public IceCandidateRunnable(Object activity,String peerId, Object candidate, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
        this.peerId = peerId;
        this.candidate = candidate;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                GoogleDriveChatBackupApi.handleBackupFile((GoogleDriveChatBackupApi) activity, peerId, (BackupStateListener) candidate);
                break;
            default:
                CallFrameGUIActivityAppRTC activityAppRTC = (CallFrameGUIActivityAppRTC)activity;
                String peerId = this.peerId;
                IceCandidate candidate = (IceCandidate) this.candidate;

                // Connections are looked up by peer id, so this candidate can only be applied once
                // the connection for that peer is in the map.
                RtcCallManager rtcCallManager = activityAppRTC.rtcClient.peerConnections.get(peerId);
                // A candidate that arrives before its connection exists is only logged, not
                // queued, so it is lost.
                if (rtcCallManager == null) {
                    Timber.e("Received ICE candidate for a non-initialized peer connection.");
                } else {
                    Timber.d("onRemoteIceCandidate Received candidate remote ");
                    rtcCallManager.addRemoteIceCandidate(candidate);
                }
        }

    }
}
