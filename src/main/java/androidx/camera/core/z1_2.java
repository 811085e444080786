/*
 * Holds two arguments and a case id, and run() casts them and performs the matching task. The
 * tasks report a surface result, forward a failure message, rewrite and apply a remote session
 * description, back up a message, save a shortcut record, or send a JSON message through the web
 * socket manager. The session-description case does most of the work. It may reorder codec
 * preference, then makes sure the opus payload type carries a maxaveragebitrate parameter before
 * setting the description on the peer connection.
 */
package androidx.camera.core;

import android.view.Surface;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.ShortcutEntity;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionClient;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.GoogleDriveChatBackupApi;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.JsonMessageData;
import com.elvalio.itelmobiledialer.service.DialerService;

import network.ResponseCallback;
import app.chatui.ChatListItem;
import app.chatui.ShortcutRegistry;
import app.database.dao.ShortcutDaoImpl;
import app.chat.AudioActivityDetector;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.webrtc.SessionDescription;

import timber.log.Timber;

public final class z1_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public z1_2(Object first, Object second, int caseId) {
        this.a = caseId;
        this.b = first;
        this.c = second;
    }

    // Runs the task selected by the case id on the two captured arguments.
    @Override
    public final void run() {
        // Shared by two cases: it holds the opus payload type in case 2, and the shortcut's number
        // in case 4, where it stays null for groups.
        String str = null;
        switch (this.a) {
            case 0:
                androidx.core.util.Consumer<SurfaceRequest.Result> surfaceConsumer = (androidx.core.util.Consumer<SurfaceRequest.Result>) this.b;
                Surface surface = (Surface) this.c;
                // Wraps the surface in a result built with code 4 and hands it to the consumer.
                surfaceConsumer.accept(new AutoValue_SurfaceRequest_Result(4, surface));
                return;
            case 1:
                ((ResponseCallback) this.b).onFailed((String) this.c);
                return;
            case 2:
                PeerConnectionClient peerConnectionClient = (PeerConnectionClient) this.b;
                SessionDescription sessionDescription = (SessionDescription) this.c;
                // If there is no peer connection the description is dropped and nothing is set.
                if (peerConnectionClient.peerConnection != null) {
                    String description = sessionDescription.description;
                    // ISAC is preferred first, then H264 for video calls; each preferCodec call
                    // works on the text returned by the one before.
                    if (peerConnectionClient.preferIsac) {
                        description = PeerConnectionClient.preferCodec(description, "ISAC", true);
                    }
                    if (peerConnectionClient.isVideoCallEnabled()) {
                        Objects.requireNonNull(peerConnectionClient.peerConnectionParameters);
                        description = PeerConnectionClient.preferCodec(description, PeerConnectionClient.sdpVideoCodecName("H264"), false);
                    }
                    Objects.requireNonNull(peerConnectionClient.peerConnectionParameters);
                    // Splits on CRLF, the SDP line ending, and rejoins with CRLF below, so every
                    // line in the result, the last included, ends with CRLF.
                    String[] lines = description.split("\r\n");
                    // Finds the first opus rtpmap line and captures its payload type number; i
                    // keeps that line's index, or -1 when none matches.
                    Pattern rtpmapPattern = Pattern.compile("^a=rtpmap:(\\d+) opus(/\\d+)+[\r]?$");
                    int i = 0;
                    while (true) {
                        if (i >= lines.length) {
                            i = -1;
                            break;
                        }
                        Matcher matcher = rtpmapPattern.matcher(lines[i]);
                        if (matcher.matches()) {
                            str = matcher.group(1);
                            break;
                        }
                        i++;
                    }
                    if (str != null) {
                        Timber.d("Found opus rtpmap " + str + " at " + lines[i]);
                        // Matches an fmtp line for that payload type that already holds at least
                        // one key=number parameter. For payload 111, 'a=fmtp:111
                        // minptime=10;useinbandfec=1' matches and gets '; maxaveragebitrate=32000'
                        // appended.
                        Pattern fmtpPattern = Pattern.compile("^a=fmtp:" + str + " \\w+=\\d+.*[\r]?$");
                        boolean updated = false;
                        int i2 = 0;
                        while (true) {
                            if (i2 >= lines.length) {
                                break;
                            } else if (fmtpPattern.matcher(lines[i2]).matches()) {
                                Timber.d("Found opus " + lines[i2]);
                                lines[i2] = lines[i2] + "; maxaveragebitrate=32000";
                                Timber.tag("librtc_" + PeerConnectionClient.TAG).d("Update remote SDP line: " + lines[i2]);
                                updated = true;
                                break;
                            } else {
                                i2++;
                            }
                        }
                        StringBuilder builder = new StringBuilder();
                        for (int i3 = 0; i3 < lines.length; i3++) {
                            builder.append(lines[i3]);
                            builder.append("\r\n");
                            // When no fmtp line was updated, a new one is inserted right after the
                            // rtpmap line at index i, for example 'a=fmtp:111
                            // maxaveragebitrate=32000'.
                            if (!updated && i3 == i) {
                                String line = "a=fmtp:" + str + " maxaveragebitrate=32000";
                                Timber.tag("librtc_" + PeerConnectionClient.TAG).d("Add remote SDP line: " + line);
                                builder.append(line);
                                builder.append("\r\n");
                            }
                        }
                        description = builder.toString();
                    } else {
                        // Without an opus rtpmap the description is set with only the codec
                        // reordering applied.
                        Timber.w("No rtpmap for opus codec", new Object[0]);
                    }
                    Timber.tag("librtc_" + PeerConnectionClient.TAG).d("Set remote SDP.");
                    // A new SessionDescription of the same type carries the rewritten text, and
                    // sdpObserver receives the outcome.
                    peerConnectionClient.peerConnection.setRemoteDescription(peerConnectionClient.sdpObserver, new SessionDescription(sessionDescription.type, description));
                    return;
                }
                return;
            case 3:
                GoogleDriveChatBackupApi.backupMessage((GoogleDriveChatBackupApi) this.b, (JsonMessageData) this.c);
                return;
            case 4:
                ChatListItem chatListItem = (ChatListItem) this.b;
                String shortcutId = (String) this.c;
                androidx.recyclerview.widget.DiffUtil.ItemCallback<ChatListItem> itemCallback = ShortcutRegistry.itemCallback;
                AudioActivityDetector.getInstance();
                String numberOrGroupId = chatListItem.numberOrGroupId;
                boolean isGroup = chatListItem.isGroup;
                ShortcutEntity shortcutEntity = new ShortcutEntity();
                // A group stores its id with a null number, and a single contact stores its number
                // with a null group id.
                shortcutEntity.setGroupId(isGroup ? numberOrGroupId : null);
                if (!isGroup) {
                    str = numberOrGroupId;
                }
                shortcutEntity.setNumber(str);
                shortcutEntity.setShortcutId(shortcutId);
                ((ShortcutDaoImpl) AppDatabase.getInstance().shortcutDao()).insert(shortcutEntity);
                return;
            default:
                DialerService dialerService = (DialerService) this.b;
                JSONObject message = (JSONObject) this.c;
                Objects.requireNonNull(dialerService);
                // Sends only when the static web socket manager exists; otherwise the message is
                // dropped without any log.
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.send(message);
                        // The flag is set only after send returns without throwing. On an
                        // exception the stack trace is printed and the flag keeps its old value.
                        dialerService.accountDeleteInProgress = true;
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
