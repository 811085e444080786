/*
 * Runs one of eight actions chosen by the int a, with b and c carrying that action's arguments,
 * cast in run() to the types each case needs. The actions are: bundle a captured image for a
 * processor's session listener, pass an item to a video-capture target, send bytes over a web
 * socket, and build the WebRTC peer-connection factory and its tracks. The rest look up a contact
 * id and post a follow-up to the main thread, refresh a group name, build the remote caller's info
 * view, and carry a message's delivery update over to its broadcast copies.
 */
package androidx.camera.core;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.View;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.apprtc.AudioRecordErrorReporter;
import com.elvalio.itelmobiledialer.apprtc.AudioSampleRecorder;
import com.elvalio.itelmobiledialer.apprtc.AudioTrackErrorReporter;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionManager;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.signalling.data.MessageDeliveryStatus;

import app.chat.MessageRepository;
import app.contactdb.MainHandler;
import app.database.dao.ContactDaoImpl;
import app.call.CallInfoData;
import app.groupcreate.GroupLookup;
import app.settings.ScreenGuiConfig;
import app.settings.CallInfoLayouts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

import timber.log.Timber;

public final class v_2 implements Runnable{


    /**
     * Case selector. Values 0 to 6 are named, and any other value runs the message-update default.
     */
    public final int a;
    public final Object b, c;


    /**
     * Kind comes last in the constructor, so the argument order differs from the field order.
     */
    public v_2(Object obj, Object option, int kind) {
        this.a = kind;
        this.b = obj;
        this.c = option;
    }

    @Override
    public final void run() {

        int kind = this.a;

        switch (kind) {
            case 0: {

                w_2 processor = (w_2) this.b;
                t0_2 image = (t0_2) this.c;
                Objects.requireNonNull(processor);
                final Size size =
                        new Size(image.getWidth(), image.getHeight());

                // processor.f must be set when this runs. It is read here and then cleared, so a
                // second run against the same processor fails this check.
                Objects.requireNonNull(processor.f);



                // Takes the first tag key from f's bundle and the Integer stored under it as the
                // stage id. An empty key set throws NoSuchElementException.
                final String tagBundleKey = (String) processor.f.a().b().iterator().next();
                final int stageId = (Integer) processor.f.a().a(tagBundleKey);

                final SettableImageProxy settableImageProxyBundle =
                        new SettableImageProxy(image, size, processor.f);
                // Cleared after the proxy has taken f, so the processor no longer holds it.
                processor.f = null;






               // Builds a one-stage bundle keyed by that stage id and tag. c() adds the proxy, and
               // then the bundle becomes processor.b's session listener.
               final SettableImageProxyBundle imageProxyBundle = new SettableImageProxyBundle(Collections.singletonList(stageId),
                        tagBundleKey);
                imageProxyBundle.c(settableImageProxyBundle);


                processor.b.setSessionListener(imageProxyBundle);
                break;
            }
            case 1: {
                final VideoCapture.i_2 target =
                        (VideoCapture.i_2) this.b;
                final VideoCapture.h_2 item =
                        (VideoCapture.h_2) this.c;
                target.b.b(item);
                break;
            }
            case 2: {

                writeFrame((com.koushikdutta.async.http.WebSocketImpl) this.b, (byte[]) this.c);
                break;
            }
            case 3:
                PeerConnectionManager man = (PeerConnectionManager) this.b;
                PeerConnectionFactory.Options options = (PeerConnectionFactory.Options) this.c;


                AudioDeviceModule adm = null;

                Objects.requireNonNull(man.callParameters);
                Objects.requireNonNull(man.callParameters);

                // options may be null. It is logged only when present, but it is passed to
                // setOptions either way.
                if (options != null) {
                    Timber.tag("librtc_LibRTCManager").i("Factory networkIgnoreMask option: " + options.networkIgnoreMask);
                }
                final PeerConnectionFactory.Builder builder =
                        PeerConnectionFactory.builder()
                                .setOptions(options);
                // With useOpenSles set, a Java audio device module is built and installed on the
                // builder. It uses hardware echo cancellation and noise suppression, recorder
                // sample callbacks, and error reporters tied to man. Otherwise no module is set.
                if (man.callParameters.useOpenSles) {
                    Timber.tag("librtc_LibRTCManager").w("External OpenSLES ADM not implemented yet.");


                    AudioRecordErrorReporter errorCallback = new AudioRecordErrorReporter(man);
                    AudioTrackErrorReporter audioTrackStateCallback=new AudioTrackErrorReporter(man);

                    adm =
                            JavaAudioDeviceModule.builder(man.context)
                                    .setSamplesReadyCallback(man.recorder)
                                    .setUseHardwareAcousticEchoCanceler(true)
                                    .setUseHardwareNoiseSuppressor(true)
                                    .setAudioRecordErrorCallback(errorCallback)
                                    .setAudioTrackErrorCallback(audioTrackStateCallback)
                                    .createAudioDeviceModule();

                    builder.setAudioDeviceModule(adm);
                }

                if (man.isVideoCallEnabled()) {
                    Objects.requireNonNull(man.callParameters);
                    "H264 High".equals("H264");
                    VideoEncoderFactory encoderFactory;
                    VideoDecoderFactory decoderFactory;
                    // Hardware acceleration picks the EGL-backed default factories, where the two
                    // true flags turn on the encoder factory's optional encoders. Otherwise
                    // software codecs are used, which need no EGL context.
                    if (man.callParameters.videoCodecHwAcceleration) {
                        encoderFactory =
                                new DefaultVideoEncoderFactory(man.eglBase.getEglBaseContext(), true, true);
                        decoderFactory = new DefaultVideoDecoderFactory(man.eglBase.getEglBaseContext());
                    } else {

                        encoderFactory = new SoftwareVideoEncoderFactory();
                        decoderFactory = new SoftwareVideoDecoderFactory();
                    }
                    builder.setVideoEncoderFactory(encoderFactory)
                            .setVideoDecoderFactory(decoderFactory);

                }

                // The factory is created from the builder's settings, and only then is the local
                // module released.
                man.factory = builder.createPeerConnectionFactory();
                Timber.tag("librtc_LibRTCManager").i("Peer connection factory created.");
                if (adm != null) {
                    adm.release();
                }

                AudioSampleRecorder recorder = man.recorder;
                if (recorder != null) {
                    Timber.tag("librtc_AudioRecordCont").d("start");
                    String isModeExt = Environment.getExternalStorageState();

                    boolean canStore = true;

                    // Recording is enabled, under recorder.owner's lock, only when external
                    // storage is mounted. canStore records that outcome for the log line below.
                    if (!Environment.MEDIA_MOUNTED.equals(isModeExt)) {
                        Timber.tag("librtc_AudioRecordCont").e("Writing to external media is not possible");
                        canStore = false;
                    } else {
                        synchronized (recorder.owner) {
                            recorder.enabled = true;
                        }

                    }

                    if (canStore) {
                        Timber.tag("librtc_LibRTCManager").i("Recording input audio to file is activated");
                    }
                }
                // Tracks are created only after the factory exists: video when a video call is
                // enabled, and audio only with useOpenSles.
                if (man.isVideoCallEnabled()) {
                    man.createVideoTrack(man.videoCapturer);
                }
                if (man.callParameters.useOpenSles) {
                    man.createAudioTrack();
                }
                break;
            case 4: {

                String msisdn = (String) this.b;

                Context context = (Context) this.c;


                final ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().getDaoU();
                // The lookup runs on the calling thread. The id, possibly null, is posted with
                // context and msisdn to the main handler as f0_2 kind 1.
                final String id = contactDao.getContactId(msisdn);

                MainHandler mainHandler = MainHandler.getInstance();
                mainHandler.mainHandler.post(new androidx.camera.camera2.internal.f0_2(context, id, msisdn, 1));
                break;
            }
            case 5: {

                final GroupDetailsActivity activity = (GroupDetailsActivity) this.b;
                String groupName = (String) this.c;


                // Re-reads the group by id and stores it on the activity before the text is built.
                // A null result makes the next line throw.
                activity.group = GroupLookup.findGroup(activity.groupId);

                // The old group name and the new name are joined with a fixed separator and handed
                // to p0_2 kind 2 on the main looper. For example, "Team" and "Crew" give
                // "Team_:::*:::_Crew".
                final String value = activity.group.name + "_:::*:::_" + groupName;
                new Handler(Looper.getMainLooper()).post(new p0_2(activity, value, 2));
                break;
            }
            case 6: {

                CallFrameGUIActivityAppRTC activity = (CallFrameGUIActivityAppRTC) this.b;
                CallInfoData info = (CallInfoData) this.c;

                boolean flagValue = CallFrameGUIActivityAppRTC.isActive;


                // A null info takes the unavailable path. Otherwise a fresh view holder is filled
                // from a newly inflated layout.
                if (info == null) {
                    activity.onCallInfoUnavailable();
                } else {
                    View remoteUserInfoLayout;

                    final CallFrameGUIActivityAppRTC.CallInfoViewHolder holder = activity.new CallInfoViewHolder(null);
                    remoteUserInfoLayout = View.inflate(activity, CallInfoLayouts.getCallInfoLayout(), null);
                    // For the Alaap GUI type on a paid call, the paid-call layout replaces the one
                    // from CallInfoLayouts, and the first inflation is discarded.
                    if (ScreenGuiConfig.guiType == GuiType.Alaap && activity.callState.isPaidCall) {
                        remoteUserInfoLayout = View.inflate(activity, R.layout.call_info_layout_alaap_paid_call, null);
                    }

                    holder.view = remoteUserInfoLayout;
                    holder.nameView = remoteUserInfoLayout.findViewById(R.id.nametview);
                    holder.statusView = remoteUserInfoLayout.findViewById(R.id.statustview);
                    TextView designationTtv = remoteUserInfoLayout.findViewById(R.id.tvDesignation);
                    TextView tvOfficeName = remoteUserInfoLayout.findViewById(R.id.tvOfficeName);
                    TextView tvLocation = remoteUserInfoLayout.findViewById(R.id.tvLocation);
                    // subtitle goes to the name view and displayName to the status view.
                    String userName = info.subtitle;

                    holder.nameView.setText(userName);

                    holder.statusView.setText(info.displayName);

                    // bindCallInfo receives the caller id together with the holder, and only then
                    // does updateCallInfoLayout run.
                    activity.bindCallInfo(info.callerId, holder);
                    activity.updateCallInfoLayout();
                }
                break;
            }
            default: {

                final Message message = (Message) this.b;
                final MessageDeliveryStatus deliveryStatus = (MessageDeliveryStatus) this.c;

                final MessageRepository instance = MessageRepository.instance;
                // The message itself is saved first, whatever its delivery status.
                instance.updateMessage(message);

                // Apply the update to the broadcast copies of this message as well
                if (instance.isBroadcastCallerId(message.callerId)) {
                    // Copies are fetched with the caller id plus a suffix ending in %. For
                    // example, callerId "42" gives "42_broadcast_im_%".
                    final ArrayList<Message> broadCasterMessages = (ArrayList) instance.getMessagesByCallerId(message.callerId + "_broadcast_im_%");
                    for (final Message message2 : broadCasterMessages) {
                        message2.date = message.date;
                        // Each copy takes the original's date. Its delivery status is overwritten
                        // only for statuses other than Successful and Seen, so those two never
                        // reach the copies.
                        if (deliveryStatus == MessageDeliveryStatus.Successful || deliveryStatus == MessageDeliveryStatus.Seen) {

                        } else {
                            message2.deliveryStatus = deliveryStatus.getValue();
                        }
                        MessageRepository.instance.updateMessage(message2);
                    }
                }
            }
        }

    }

    // The web socket's own send step: the library's public send writes the bytes as one binary
    // frame.
    private static void writeFrame(com.koushikdutta.async.http.WebSocketImpl task1, byte[] bytesn) {
        task1.send(bytesn);
    }
}
