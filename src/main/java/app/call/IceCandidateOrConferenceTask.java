/*
 * Runs one of two call-setup jobs, chosen by mode. Mode 0 turns a local ICE candidate into a
 * signaling message for the activity's current call, then either passes it to
 * NetUtil.broadcastWsMessage or parks it in the call manager's pending list. Any other mode
 * rebuilds the conference entry in CallManager.instance from DialerService.pendingNumbers. It
 * stores the joined names, per-number photo paths and participant count, broadcasts the conference
 * start with display names, and flags the SIP session as having SDP. The target and data fields
 * are cast according to mode, so the constructor arguments must match it.
 */
package app.call;

import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;

import app.account2.ContactNames;
import app.account2.UserSession;
import app.chat.ContactQueries;
import app.db.converters.NetUtil;
import broadcast.LocalBroadcast;
import sdk.core.SdkHelper;
import sip.call.CallSession;
import sip.call.CallSessionManager;

import timber.log.Timber;

public final class IceCandidateOrConferenceTask implements Runnable {

    public final Object target;
    public final Object data;
    public final int mode;

    public IceCandidateOrConferenceTask(ContextWrapper activity, Object candidate, int mode) {
        this.mode = mode;
        this.target = activity;
        this.data = candidate;
    }

    @Override
    public void run() {
        switch (mode) {
            // Mode 0 expects the activity as target and an IceCandidate as data; any other pairing
            // throws ClassCastException.
            case 0: {
                CallFrameGUIActivityAppRTC activity = (CallFrameGUIActivityAppRTC) target;
                IceCandidate candidate = (IceCandidate) data;

                try {
                    JSONObject canObj = activity.createSignalingMessage(activity.callManager.callId, "candidate",
                            androidx.camera.core.impl.utils.b_2.W(candidate));
                    // A null message is dropped without logging.
                    if (canObj != null) {
                        CallManager callManager = activity.callManager;
                        if (callManager.isCaller) {
                            // As caller, candidates are held back while the SIP state is still
                            // INVITE, READY or 180 ringing; in any other state they are sent at
                            // once.
                            if (SIPProvider.callState == CallState.INVITE
                                    || SIPProvider.callState == CallState.READY
                                    || SIPProvider.callState == CallState._180_RING) {
                                // The candidate goes into both pendingCandidates and
                                // candidateBackup; toString(4) pretty-prints the JSON with a
                                // four-space indent.
                                callManager.pendingCandidates.add(canObj.toString(4));
                                callManager.candidateBackup.add(canObj.toString(4));

                                Timber.d("Saving candidate in local list: ");
                            } else {
                                NetUtil.broadcastWsMessage(activity, canObj.toString(4));

                                Timber.i("Sending candidate in local list: ");
                            }

                        }else if (callManager.isReady){
                            // As callee, a candidate is sent only once the call manager reports
                            // ready.
                            NetUtil.broadcastWsMessage(activity, canObj.toString(4));

                            Timber.i("Sending candidate in local list: ");
                        } else {
                            // Before then the candidate is only queued, without the backup copy
                            // the caller side keeps.
                            callManager.pendingCandidates.add(canObj.toString(4));

                            Timber.d("Saving candidate in local list: ");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Any other mode expects a DialerService as target and the call id string as data.
            default: {
                DialerService target = (DialerService) this.target;
                String callId = (String) data;

                // With a single session, its key is taken as the call id.
                if (CallSessionManager.getSessionCount() == 1) {
                    for (String key : Collections.list(CallSessionManager.INSTANCE.mSessions.keys())) {
                        callId = key;
                    }
                }

                // Snapshot of the pending participant numbers; every later step works on this
                // array.
                String[] sessions = DialerService.pendingNumbers.toArray(new String[0]);

                // Existing entries are dropped, so the map ends up holding only this conference's
                // entry.
                CallManager.instance.callsByKey.clear();

                String fullNumber = PhoneNumberFormatter.join(",", sessions);
                CallInfoData callInfo = new CallInfoData(callId, fullNumber);

                StringBuilder constructedString = new StringBuilder();
                for (String session : sessions) {

                    // Every '+' is removed before the lookups, so the names and the extras keys
                    // use the plain number.
                    String number = session.replace("+", "");
                    String contName = ContactQueries.getNameByNumber(number);
                    // A name the contacts query does not find falls back to ContactNames.
                    if (TextUtils.isEmpty(contName)) {
                        contName = ContactNames.getDisplayName(number);
                    }
                    constructedString.append(contName);
                    constructedString.append(" & ");

                    // The photo is looked up by each participant's own number.
                    String str = SdkHelper.getFilePath(number);
                    if (null == str) {
                        Contact contact = ContactQueries.findByProcessedNumber(number);

                        if (contact != null) {
                            str = contact.photoUri;
                        }
                    }

                    // The stored path may be null when neither the SDK file nor a contact photo
                    // exists.
                    callInfo.extras.put(number, str);
                }

                String constructName;
                // Drops the trailing ' & ' separator, so 'Ann & Bob & ' becomes 'Ann & Bob'.
                if (constructedString.length() > 3) {
                    constructName = constructedString.substring(0, constructedString.length() - 3);
                } else {
                    constructName = constructedString.toString();
                }

                callInfo.subtitle = constructName;
                CallManager.instance.callsByKey.put(callId, callInfo);

                // The raw numbers are kept before the array is overwritten with display names,
                // because the self check below compares them with the user's number.
                String[] rawNumbers = sessions.clone();
                for (int i = 0; i < sessions.length; i++) {
                    sessions[i] = ContactNames.getDisplayName(sessions[i]);
                }
                
                Intent newIntent2 = new Intent("com.elvalio.dialer.broadcastfromdialer");
                newIntent2.putExtra("conference_started", sessions);
                newIntent2.putExtra("callid", callId);
                LocalBroadcast.getInstance(target).send(newIntent2);

                // The local user is not counted as a conference participant.
                boolean containsMyself = false;

                for (String session : rawNumbers) {
                    if (UserSession.getUserNumber().equals(session)) {
                        containsMyself = true;
                    }
                }

                // For example, three numbers that include the user's own give a count of 2.
                CallManager.instance.conferenceCount = containsMyself ? sessions.length - 1 : sessions.length;

                // A missing session is skipped; otherwise it is marked as having SDP.
                CallSession call = CallSessionManager.INSTANCE.getSession(callId);
                if (call != null) {
                    call.hasSdp = true;
                }

                break;
            }
        }
    }

}
