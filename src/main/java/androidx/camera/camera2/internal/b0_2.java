/*
 * Runs one of four tasks picked by the kind code a, casting b and c to what that task needs. The
 * tasks are: reporting a session error, sending WebSocket text, starting a peer connection to a
 * conference participant, and announcing a group_left event for a non-broadcast group. The
 * constructor takes the arguments in the order first, second, kind.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.SessionConfig;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.apprtc.ConnectionParams;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionManager;
import com.elvalio.itelmobiledialer.apprtc.ProxyVideoSink;
import com.elvalio.itelmobiledialer.apprtc.RtcCallManager;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.DialerServiceEvent;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.service.DialerService;

import ui.bridge.DialerServiceListeners;
import app.database.dao.GroupDaoImpl;

import java.util.Objects;

import timber.log.Timber;

public final class b0_2 implements Runnable {
	public final int a;

	public final Object b;
	public final Object c;

	public b0_2(Object first, Object second, int kind) {
		this.a = kind;
		this.b = first;
		this.c = second;
	}

	@Override
	public final void run() {
		// a selects which task this runnable performs.
		switch(a) {
			// Reports SESSION_ERROR_SURFACE_NEEDS_RESET for the SessionConfig in c to the c_2
			// listener in b.
			case 0: ((SessionConfig.c_2) this.b).a(
					((SessionConfig) this.c),
					SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET
			);
				return;

			case 1: {
				com.koushikdutta.async.http.WebSocketImpl connection = ((com.koushikdutta.async.http.WebSocketImpl) this.b);
				String message = ((String) this.c);

				// The socket's public send frames the text as UTF-8 and writes it on the socket's
				// server thread (the frame parser is internal to the library).
				connection.send(message);

				return;
			}

			case 2: {
				AVConferenceCallActivity conferenceCallActivity
						= ((AVConferenceCallActivity) this.b);
				String caller = (String) this.c;
				String[] permissions = AVConferenceCallActivity.PERMISSIONS;
				Objects.requireNonNull(conferenceCallActivity);
				Timber.i("Make call to number: " + caller);
				// A caller already in participantClients is skipped, so repeated runs open no
				// second connection. When createRemoteSink returns null, no entry is stored and a
				// later run can try again.
				if (!conferenceCallActivity.participantClients.containsKey(caller)) {
					final ProxyVideoSink remoteRenderer = conferenceCallActivity.createRemoteSink(caller);
					if (remoteRenderer != null) {
						String localId = conferenceCallActivity.localId;
						PeerConnectionManager factory = conferenceCallActivity.peerConnectionManager;
						ConnectionParams connectParams = conferenceCallActivity.connectParams;
						final RtcCallManager rtcCallManager;
						// The manager is fully set up (callback, cleared remote description,
						// gatherIceAndConnect(null, true)) before it is put in the map.
						rtcCallManager = new RtcCallManager(conferenceCallActivity, localId, caller, "", remoteRenderer, factory, connectParams);
						rtcCallManager.callback = conferenceCallActivity;
						rtcCallManager.remoteDescription = null;
						rtcCallManager.gatherIceAndConnect(null, true);
						conferenceCallActivity.participantClients.put(caller, rtcCallManager);
					}
				}
				return;
			}

			default: {
				final DialerService dialerService = ((DialerService) this.b);
				final String groupId = ((String) this.c);

				Objects.requireNonNull(dialerService);

				GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
				// Broadcast groups are skipped; for others, listeners get GroupLeftOrJoined before
				// the "group_left" broadcast goes out.
				if (!groupDao.isBroadcastGroup(groupId)) {
					Timber.i("notifyNewGroupLeft " + groupId);
					DialerServiceListeners.notifyListeners(DialerServiceEvent.GroupLeftOrJoined, groupId);
					dialerService.broadcastMessage("group_left", groupId);
				}
				return;
			}
		}
	}
}
