/*
 * Background job with two uses, chosen by kind. Kind 0 copies content from a Uri into a new media
 * file whose name starts with the current time in milliseconds, then posts an x_2 task with that
 * file to the main handler, or shows a failure toast. Any other kind handles a remote SDP offer in
 * a conference call: it finds or creates the RtcCallManager for the sending number and gives it
 * the offer. host, name and payload mean the Context, file name and Uri for kind 0, and the
 * conference activity, peer number and offer JSON otherwise.
 */
package app.chat.handlers;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import androidx.camera.camera2.internal.x_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.apprtc.ProxyVideoSink;
import com.elvalio.itelmobiledialer.apprtc.RtcCallManager;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.contactdb.MainHandler;
import app.media.images.ImageFiles;
import app.webrtc.sdp.SessionDescriptionJson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

import timber.log.Timber;

public final class SurfaceEvent implements Runnable {

    public final Object host;

    public final String name;

    public final Object payload;

    public final int kind;

    public SurfaceEvent(Context host, String name, Object payload, int kind) {
        this.kind = kind;
        this.host = host;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Context context = (Context) host;
                String fileName = name;
                final Uri uri = (Uri) payload;
                try {
                    // The millisecond prefix keeps copies of the same file name apart, so doc.pdf
                    // is saved as <millis>_doc.pdf.
                    File file = ImageFiles.getMediaFile(context, System.currentTimeMillis() + "_" + fileName);
                    try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
                         FileOutputStream outputStream = new FileOutputStream(file)) {
                        byte[] buf = new byte[1024];
                        int len;
                        // openInputStream can return null; then nothing is copied, yet the empty
                        // file is still flushed and the x_2 task is still posted.
                        if (inputStream != null) {
                            while ((len = inputStream.read(buf, 0, buf.length)) != -1) {
                                outputStream.write(buf, 0, len);
                            }

                            inputStream.close();
                        }
                        outputStream.flush();
                        outputStream.close();
                    }
                    // Posted only after try-with-resources has closed both streams, so the copy is
                    // complete when x_2 runs.
                    MainHandler.getInstance().mainHandler.post(new x_2(context, file, 3));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // A failure to open or to copy ends here without posting, and the user sees
                    // the same sending-failed toast in either case.
                    Toast.makeText(context, context.getString(R.string.ft_sending_failed), Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, context.getString(R.string.ft_sending_failed), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                AVConferenceCallActivity owner = (AVConferenceCallActivity) host;
                String number = name;
                JSONObject jsonObject2 = (JSONObject) payload;
                // The progress indicator is hidden before the offer is checked, even when handling
                // the offer later fails.
                owner.setProgressVisible(false);
                Timber.i("processOffer from number: " + number);
                try {
                    // Lookup, creation and insertion happen under the map's lock, so two offers
                    // for the same number handled here cannot both create a manager.
                    synchronized (owner.participantClients) {
                        RtcCallManager callManager = owner.participantClients.get(number);
                        // callManager is null when new offer peerId is received
                        if (callManager == null) {
                            final ProxyVideoSink sink = owner.getVideoSink(number);
                            // Without a video sink for the number, no manager is created and the
                            // offer is dropped without any message.
                            if (sink != null) {
                                callManager = new RtcCallManager(owner, owner.localId, number, "", sink, owner.peerConnectionManager, owner.connectParams);
                                callManager.callback = owner;
                                owner.participantClients.put(number, callManager);
                            }
                        }
                        if (callManager != null) {
                          // The JSONObject is turned back into a string for
                          // SessionDescriptionJson.fromJson.
                          callManager.setRemoteSdp(SessionDescriptionJson.fromJson(jsonObject2.toString()), false);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a parse failure or one thrown by setRemoteSdp,
                    // shows the whole offer text and is logged.
                    ToastUtil.showError("Invalid offer from server : " + jsonObject2.toString());
                    Timber.e(e, "invalid offer from server: ");
                }
        }
    }
}
