/*
 * One Runnable carries a task code and two objects; run() casts the objects to the types that code
 * expects and does one of nine unrelated tasks. The tasks include delivering a capture failure,
 * running a video capture's audio encoding loop, reporting failures, reacting to ICE connection
 * state and looking up a contact's processed number. Codes 0 to 7 pick a case and any other code
 * takes the default. A wrong object type for a code fails with ClassCastException when run()
 * executes.
 */
package androidx.camera.camera2.internal;

import app.database.dao.ContactDao2;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.app.Activity;
import android.database.Cursor;
import android.media.MediaCodec;

import androidx.camera.core.VideoCapture;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.room.RoomDatabase;

import network.ResponseCallback;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionClient;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionEvents;
import com.elvalio.itelmobiledialer.apprtc.RtcCallManager;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.DialerServiceEvent;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.rates.RateResultListener;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import app.database.dao.ContactDaoImpl;
import app.database.dao.GroupDaoImpl;
import ui.bridge.DialerServiceListeners;
import app.contactdb.MainHandler;

import java.nio.ByteBuffer;

import org.webrtc.PeerConnection;

import timber.log.Timber;

public final class q_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                ((a0.CameraCaptureCallback) this.b).c((CameraCaptureFailure) this.c);
                return;
            case 1:
                VideoCapture videoCapture = (VideoCapture) this.b;
                final VideoCapture.f_2 saveCallback = (VideoCapture.f_2) this.c;
                VideoCapture.d_2 defaults = VideoCapture.R;
                boolean endOfStream = false;
                long lastPresentationTimeUs = 0;
                while (!endOfStream && videoCapture.I) {
                    if (videoCapture.o.get()) {
                        videoCapture.o.set(false);
                        videoCapture.I = false;
                    }
                    if (videoCapture.y != null && videoCapture.G != null) {
                        try {
                            // A timeout of -1 makes dequeueInputBuffer wait until an input buffer
                            // is free. Codec and state errors are logged, and the pass goes on to
                            // drain output.
                            int dequeueInputBuffer = videoCapture.y.dequeueInputBuffer(-1);
                            if (dequeueInputBuffer >= 0) {
                                ByteBuffer inputBuffer = videoCapture.y.getInputBuffer(dequeueInputBuffer);
                                inputBuffer.clear();
                                int read = videoCapture.G.read(inputBuffer, videoCapture.H);
                                // Only reads that returned bytes are queued. The timestamp is
                                // System.nanoTime() in microseconds: 5,000,000,000 ns becomes
                                // 5,000,000 µs.
                                if (read > 0) {
                                    videoCapture.y.queueInputBuffer(dequeueInputBuffer, 0, read, System.nanoTime() / 1000, videoCapture.I ? 0 : 4);
                                }
                            }
                        } catch (MediaCodec.CodecException e) {
                            androidx.camera.core.Logger.d("VideoCapture", "audio dequeueInputBuffer CodecException " + e.getMessage());
                        } catch (IllegalStateException e) {
                            androidx.camera.core.Logger.d("VideoCapture", "audio dequeueInputBuffer IllegalStateException " + e.getMessage());
                        }
                        int dequeueOutputBuffer;
                        // Output is drained without waiting (timeout 0) until dequeueOutputBuffer
                        // returns a negative code. After a format change (-2) or no ready output
                        // (-1), draining resumes on the next pass.
                        do {
                            dequeueOutputBuffer = videoCapture.y.dequeueOutputBuffer(videoCapture.q, 0);
                            // On MediaCodec's output-format-changed code, the audio track is added
                            // to B under lock m. B is started and C set only once D is also
                            // non-negative.
                            if (dequeueOutputBuffer == -2) {
                                synchronized (videoCapture.m) {
                                    videoCapture.E = videoCapture.B.addTrack(videoCapture.y.getOutputFormat());
                                    if (videoCapture.E >= 0 && videoCapture.D >= 0) {
                                        androidx.camera.core.Logger.d("VideoCapture", "MediaMuxer start on audio encoder thread.");
                                        videoCapture.B.start();
                                        videoCapture.C.set(true);
                                    }
                                }
                            } else if (dequeueOutputBuffer != -1) {
                                // Output whose timestamp is not greater than the last accepted one
                                // is released unwritten: with last 1000 µs, a buffer at 1000 µs is
                                // dropped and one at 1001 µs is kept.
                                if (videoCapture.q.presentationTimeUs > lastPresentationTimeUs) {
                                    ByteBuffer outputBuffer = videoCapture.y.getOutputBuffer(dequeueOutputBuffer);
                                    outputBuffer.position(videoCapture.q.offset);
                                    // Until C is set, buffers pass the ordering check but are
                                    // released without being written. Empty or zero-timestamp
                                    // buffers are logged instead of written.
                                    if (videoCapture.C.get()) {
                                        try {
                                            MediaCodec.BufferInfo bufferInfo = videoCapture.q;
                                            if (bufferInfo.size <= 0 || bufferInfo.presentationTimeUs <= 0) {
                                                androidx.camera.core.Logger.d("VideoCapture", "mAudioBufferInfo size: " + videoCapture.q.size + " presentationTimeUs: " + videoCapture.q.presentationTimeUs);
                                            } else {
                                                synchronized (videoCapture.m) {
                                                    if (!videoCapture.s.get()) {
                                                        androidx.camera.core.Logger.d("VideoCapture", "First audio sample written.");
                                                        videoCapture.s.set(true);
                                                    }
                                                    videoCapture.B.writeSampleData(videoCapture.E, outputBuffer, videoCapture.q);
                                                }
                                            }
                                        } catch (Exception e) {
                                            // A failed write is logged with the buffer's size,
                                            // offset and timestamp. The buffer is still released
                                            // and the loop goes on.
                                            androidx.camera.core.Logger.b("VideoCapture", "audio error:size=" + videoCapture.q.size + "/offset=" + videoCapture.q.offset + "/timeUs=" + videoCapture.q.presentationTimeUs);
                                            e.printStackTrace();
                                        }
                                    }
                                    videoCapture.y.releaseOutputBuffer(dequeueOutputBuffer, false);
                                    MediaCodec.BufferInfo bufferInfo = videoCapture.q;
                                    // End of stream and the last timestamp are taken from every
                                    // accepted buffer, whether or not it was written.
                                    endOfStream = (bufferInfo.flags & 4) != 0;
                                    lastPresentationTimeUs = bufferInfo.presentationTimeUs;
                                } else {
                                    androidx.camera.core.Logger.h("VideoCapture", "Drops frame, current frame's timestamp " + videoCapture.q.presentationTimeUs + " is earlier that last frame " + lastPresentationTimeUs);
                                    videoCapture.y.releaseOutputBuffer(dequeueOutputBuffer, false);
                                }
                            }
                        } while (dequeueOutputBuffer >= 0 && !endOfStream);
                    }
                }
                // The recorder and the encoder are stopped in separate try blocks. A failure
                // stopping G is reported through saveCallback with code 1, and y is still stopped.
                try {
                    androidx.camera.core.Logger.d("VideoCapture", "audioRecorder stop");
                    videoCapture.G.stop();
                } catch (IllegalStateException e) {
                    saveCallback.a(1, "Audio recorder stop failed!", e);
                }
                try {
                    videoCapture.y.stop();
                } catch (IllegalStateException e) {
                    saveCallback.a(1, "Audio encoder stop failed!", e);
                }
                androidx.camera.core.Logger.d("VideoCapture", "Audio encode thread end");
                // n is set after both stop attempts, whether they succeeded or not.
                videoCapture.n.set(true);
                return;
            case 2:
                ((ResponseCallback) this.b).onFailed((String) this.c);
                return;
            case 3:
                PeerConnectionClient.PeerConnectionObserverImpl observer = (PeerConnectionClient.PeerConnectionObserverImpl) this.b;
                final PeerConnection.IceConnectionState iceConnectionState = (PeerConnection.IceConnectionState) this.c;
                Timber.tag("librtc_" + PeerConnectionClient.TAG).i("IceConnectionState: " + iceConnectionState, new Object[0]);
                // CONNECTED cancels the reconnect and the timeout and sets negotiating to true
                // before telling the callback the channel opened. States other than the three
                // checked here are only logged.
                if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
                    RtcCallManager rtcCallManager = (RtcCallManager) observer.client.events;
                    Timber.tag("librtc_" + rtcCallManager.logTag).w("ICE Call connected", new Object[0]);
                    rtcCallManager.cancelReconnect();
                    rtcCallManager.cancelTimeout();
                    rtcCallManager.negotiating = true;
                    PeerConnectionEvents peerConnectionEvents = rtcCallManager.callback;
                    if (peerConnectionEvents != null) {
                        peerConnectionEvents.onChannelOpened(rtcCallManager.roomId, rtcCallManager.callerId, rtcCallManager.sessionKey);
                    }
                } else if (iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED) {
                    RtcCallManager rtcCallManager2 = (RtcCallManager) observer.client.events;
                    Timber.tag("librtc_" + rtcCallManager2.logTag).w("ICE disconnected", new Object[0]);
                    rtcCallManager2.negotiating = false;
                    Timber.tag("librtc_" + rtcCallManager2.logTag).e("message : Poor internet connection", new Object[0]);
                    PeerConnectionEvents peerConnectionEvents2 = rtcCallManager2.callback;
                    if (peerConnectionEvents2 != null) {
                        peerConnectionEvents2.onChannelStarted(rtcCallManager2.roomId, rtcCallManager2.callerId, rtcCallManager2.sessionKey);
                    }
                    // The timeout is cancelled first, and timeoutTask is then posted to run in
                    // 50,000 ms (50 s) unless cancelled again, as a later CONNECTED state does.
                    rtcCallManager2.cancelTimeout();
                    rtcCallManager2.mainHandler.postDelayed(rtcCallManager2.timeoutTask, 50000L);
                } else if (iceConnectionState == PeerConnection.IceConnectionState.FAILED) {
                    observer.client.reportError("ICE connection failed.");
                }
                return;
            case 4:
                CallFrameGUIActivityAppRTC callFrameGUIActivityAppRTC = (CallFrameGUIActivityAppRTC) this.b;
                String str = (String) this.c;
                // The first error sets errorReported, so only that error is logged and later ones
                // for the same activity are dropped.
                if (!callFrameGUIActivityAppRTC.errorReported) {
                    callFrameGUIActivityAppRTC.errorReported = true;
                    Timber.e(str, new Object[0]);
                    return;
                }
                return;
            // The rates are reported as received, with the string as the first value and "n/a" for
            // the other three.
            case 5:
                ((RateResultListener) this.b).onRatesReceived(true, (String) this.c, "n/a", "n/a", "n/a");
                return;
            case 6:
                DialerService dialerService = (DialerService) this.b;
                String groupId = (String) this.c;
                // Broadcast groups are skipped. For any other group, the listeners are notified
                // and a group-member update is broadcast with the group id.
                if (!((GroupDaoImpl) AppDatabase.getInstance().groupDao()).isBroadcastGroup(groupId)) {
                    Timber.i("notifyNewGroupMembers  groupId " + groupId, new Object[0]);
                    DialerServiceListeners.notifyListeners(DialerServiceEvent.GroupLeftOrJoined, groupId);
                    dialerService.broadcastMessage("update_group_members", groupId);
                    return;
                }
                return;
            case 7:
                MessageHandler.transmit((MessageHandler) this.b, (Message) this.c);
                return;
            default:
                String rawNumber = (String) this.b;
                Activity activity = (Activity) this.c;
                ContactDao2 contactDao = AppDatabase.getInstance().contactDao();
                // The number is trimmed and, unless shouldKeepAsIs accepts it, reduced to its
                // digits: "12-34 56" becomes "123456".
                String number = rawNumber.trim();
                if (!PhoneNumberFormatter.shouldKeepAsIs(number)) {
                    number = number.replaceAll("\\D", "");
                }
                ContactDaoImpl contactDaoImpl = (ContactDaoImpl) contactDao;
                // The same normalized number is bound to both parameters, so it matches either the
                // stored phone number or the processed one.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT processed_number from contacts where phoneNumber=? or processed_number=?", 2);
                if (number == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, number);
                }
                if (number == null) {
                    query.bindNull(2);
                } else {
                    query.bindString(2, number);
                }
                contactDaoImpl.database.assertNotSuspendingTransaction();
                RoomDatabase database = contactDaoImpl.database;
                String translatedNumber = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Only the first row's processed number is used. With no match,
                    // translatedNumber stays null and is still passed on. The cursor and query are
                    // released in the finally block even if reading fails.
                    if (cursor.moveToFirst()) {
                        translatedNumber = cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                Timber.i("makePaidNotShowingCallRate translatedNumber " + translatedNumber, new Object[0]);
                MainHandler mainHandler = MainHandler.getInstance();
                // The lookup runs on the thread that runs this task. The result is then posted to
                // the main handler inside a v_2 task with code 6.
                v_2 callRateTask = new v_2(activity, translatedNumber, 6);
                mainHandler.mainHandler.post(callRateTask);
                return;
        }
    }

    public q_2(Object obj, Object obj2, int i) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }
}
