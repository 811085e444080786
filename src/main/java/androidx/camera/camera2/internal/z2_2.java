/*
 * Performs one of eleven deferred tasks chosen by a_4, using b and c as operands. Types 0 to 9
 * each have a case, and any other value falls through to the default, which starts a call. The
 * tasks cover camera session and control callbacks, completing a surface request, relaying network
 * responses, queuing or applying ICE candidates, group and contact UI work, a burst of UDP
 * packets, and launching a call. Case 9 sleeps between its sends, which blocks the running thread
 * for about 1.5 seconds.
 */
package androidx.camera.camera2.internal;

import android.app.Activity;
import android.content.Intent;
import android.view.Surface;
import android.widget.ImageView;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionClient;
import com.elvalio.itelmobiledialer.chat.groupcreation.GroupChatCreationActivity;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.CallSessionUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import app.events.GroupRemoved;
import app.chat.model.CallLauncher;
import app.contact.ContactInfo;
import network.ResponseCallback;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.List;

import org.json.JSONException;
import org.webrtc.IceCandidate;

import timber.log.Timber;

// Runs one of several deferred tasks: a_4 selects the task, b and c are its operands.
public final class z2_2 implements Runnable {
    public final int a_4;

    public final Object b;

    public final Object c;

    /**
     * Parameters arrive as (target, argument, type) and are stored as a_4=type, b=target,
     * c=argument.
     */
    public z2_2(Object target, Object argument, int type) {
        this.a_4 = type;
        this.b = target;
        this.c = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a_4) {
            case 0:
                SynchronizedCaptureSessionBaseImpl sessionImpl = (SynchronizedCaptureSessionBaseImpl) this.b;
                SynchronizedCaptureSession session = (SynchronizedCaptureSession) this.c;
                sessionImpl.f.r(session);
                return;
            case 1:
                ((androidx.camera.camera2.interop.Camera2CameraControl) this.b).b((CallbackToFutureAdapter.Completer) this.c);
                return;
            case 2:
                androidx.core.util.Consumer<androidx.camera.core.SurfaceRequest.Result> surfaceConsumer = (androidx.core.util.Consumer<androidx.camera.core.SurfaceRequest.Result>) this.b;
                Surface surface = (Surface) this.c;
                surfaceConsumer.accept(new androidx.camera.core.AutoValue_SurfaceRequest_Result(3, surface));
                return;
            case 3:
                ((ResponseCallback) this.b).onFailed(((JSONException) this.c).getMessage());
                return;
            case 4:
                ((ResponseCallback) this.b).onSuccess((String) this.c);
                return;
            case 5:
                PeerConnectionClient peerConnectionClient = (PeerConnectionClient) this.b;
                IceCandidate iceCandidate = (IceCandidate) this.c;
                // Candidates that arrive before a peer connection exists are dropped. While the
                // queue list is non-null they are buffered there; once it is null they go straight
                // to the connection.
                if (peerConnectionClient.peerConnection != null) {
                    List<IceCandidate> queuedCandidates = peerConnectionClient.queuedRemoteCandidates;
                    if (queuedCandidates != null) {
                        queuedCandidates.add(iceCandidate);
                        return;
                    } else {
                        peerConnectionClient.peerConnection.addIceCandidate(iceCandidate);
                        return;
                    }
                }
                return;
            case 6:
                GroupChatCreationActivity groupChatCreationActivity = (GroupChatCreationActivity) this.b;
                GroupRemoved groupRemoved = (GroupRemoved) this.c;
                CallLauncher.launch(groupChatCreationActivity, groupRemoved.groupId, true, true, false, false);
                // Finishing after the launch takes the creation screen off the back stack.
                groupChatCreationActivity.finish();
                return;
            case 7:
                Contact contact = (Contact) this.b;
                ContactInfo.ContactInfoBuilder contactInfoBuilder = (ContactInfo.ContactInfoBuilder) this.c;
                String presence = androidx.camera.core.d_2.G(AppContext.getInstance().context, contact.phoneNumber);
                // A null lookup result is stored as Offline's name, so presenceState is never left
                // null here.
                if (presence == null) {
                    contactInfoBuilder.presenceState = PresenceState.Offline.name();
                    return;
                } else {
                    contactInfoBuilder.presenceState = presence;
                    return;
                }
            case 8:
                String imageUrl = (String) this.b;
                ImageView imageView = (ImageView) this.c;
                ImageUtil.loadImage(imageUrl, imageView, R.drawable.ic_group);
                return;
            case 9:
                InetSocketAddress inetSocketAddress = (InetSocketAddress) this.b;
                DatagramSocket datagramSocket = (DatagramSocket) this.c;
                // Sends 15 packets 100 ms apart, about 1.5 s in total; an exception in one round
                // is logged and the loop goes on.
                for (int i = 0; i < 15; i++) {
                    byte[] bytes = ("DUMMY-VIDEO-" + i + "-54686520636f6e74726f6c73206174747269627574652061645342354234234324234235346457568523412412312312342342364656f3e2848683450656c656d656e742e").getBytes();
                    int length = bytes.length;
                    // For a non-negative value from j(), packetLength is in 30..length-11 and
                    // never exceeds the buffer; with a 180-byte payload it ranges from 30 to 169.
                    int packetLength = com.google.common.math.e_2.j() % (length - 40) + 30;
                    DatagramPacket datagramPacket = new DatagramPacket(bytes, packetLength);
                    datagramPacket.setSocketAddress(inetSocketAddress);
                    try {
                        // A null or closed socket skips the send, but the loop still sleeps.
                        if (datagramSocket != null && !datagramSocket.isClosed()) {
                            datagramSocket.send(datagramPacket);
                            Timber.w("Sending dummy video data to create video channel. dataLength: " + packetLength + " to: " + inetSocketAddress + " from: " + datagramSocket.getLocalPort(), new Object[0]);
                        }
                        Thread.sleep(100L);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
                return;
            default:
                Activity activity = (Activity) this.b;
                String number = (String) this.c;
                if (PhoneNumberFormatter.isReadyForCall(activity)) {
                    // The call type is set globally before the broadcast so receivers see
                    // FREE_CALL.
                    CallSessionUtil.currentCallType = CallSessionUtil.CallType.FREE_CALL;
                    Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                    intent.putExtra("startcall", number);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                } else {
                    // When the number isn't ready for a call, the user is told and no intent is
                    // sent.
                    PhoneNumberFormatter.showCallNotPossible(activity);
                }
                return;
        }
    }

}
