/*
 * Runs one of six unrelated jobs, chosen by a_4, on two untyped fields that each case casts to its
 * own types, so a creator must pair the mode with matching objects. Cases 0 and 1 forward a
 * capture result or a response string to a callback, and case 2 passes removed ICE candidates to
 * the owning call. Case 3 counts the groups that mention a contact and posts the count to the main
 * thread, case 4 fills a popup's name and picture, and any other mode sends the device location
 * for a message entry.
 */
package androidx.camera.camera2.internal;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;

import app.databinding.ContactDetailsBinding;

import network.ResponseCallback;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionClient;
import com.elvalio.itelmobiledialer.apprtc.RtcCallManager;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.dialogues.IMPopupDialog;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.ims.LocationSender;
import com.elvalio.itelmobiledialer.service.DialerService;

import app.database.dao.GroupDaoImpl;


import app.chatwindow.LocationMessageSender;

import app.message.MessageEntry;

import androidx.core.content.ContextCompat;

import sdk.core.SdkHelper;


import app.upload.UiActionTask;

import app.contactdb.MainHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.webrtc.IceCandidate;

import timber.log.Timber;

public final class r_2 implements Runnable {
    public final int a_4;

    public final Object b;

    public final Object c;

    public r_2(Object target, Object arg, int n) {
        this.a_4 = n;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void run() {
        // Only case 3 uses this counter, which starts at zero on each run.
        int n = 0;
        switch (a_4) {
            case 0: {
                ((a0.CameraCaptureCallback)this.b).b((a0.CameraCaptureResult)this.c);
                return;
            }
            case 1: {
                ((ResponseCallback)this.b).onSuccess((String)this.c);
                return;
            }
            case 2: {
                final PeerConnectionClient.PeerConnectionObserverImpl observer = (PeerConnectionClient.PeerConnectionObserverImpl)this.b;
                final IceCandidate[] candidates = (IceCandidate[])this.c;
                // The call that owns the connection hears its events.
                final RtcCallManager client = observer.client.events;
                Objects.requireNonNull(client);
                Timber.tag("librtc_" + client.logTag).v("onIceCandidatesRemoved removed candidates: " + Arrays.toString(candidates));
                // The room's signalling has no removal message; the call takes the removal itself.
                client.onIceCandidatesRemoved(candidates);
                return;
            }
            case 3: {
                final ContactDetailsActivity target = (ContactDetailsActivity)this.b;
                final ContactDetailsBinding binding = (ContactDetailsBinding)this.c;
                final int state = ContactDetailsActivity.state;
                Objects.requireNonNull(target);
                final GroupDaoImpl groupDao = (GroupDaoImpl)AppDatabase.getInstance().groupDao();
                Objects.requireNonNull(groupDao);
                final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT number from GROUP_TABLE", 0);
                // Room throws here if the calling thread is inside a suspending transaction,
                // before the blocking query runs.
                groupDao.database.assertNotSuspendingTransaction();
                final Cursor cursor = DBUtil.query(groupDao.database, statement, false, null);
                ArrayList list;
                try {
                    list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0));
                    }
                }
                finally {
                    cursor.close();
                    statement.release();
                }
                // Count the groups whose member numbers include this contact
                for (final String s : (ArrayList<String>)list) {
                    // contains is a substring test on the stored number text, so contact 1234 also
                    // counts a group whose text holds 91234.
                    if (s.contains(target.contactNumber)) {
                        ++n;
                    }
                }
                // The count is posted to the main handler, so the binding is updated on that
                // handler's thread rather than on the one that ran the query.
                MainHandler.getInstance().mainHandler.post(new UiActionTask(binding, n, 1));
                return;
            }
            case 4: {
                final IMPopupDialog dialog = (IMPopupDialog)this.b;
                final AtomicReference atomicReference = (AtomicReference)this.c;
                Objects.requireNonNull(dialog);
                if (atomicReference.get() != null) {
                    dialog.nameView.setText((CharSequence)atomicReference.get());
                } else {
                    dialog.nameView.setText(dialog.number);
                }
                // With a null name the number is shown above and, below, only a blank initial
                // appears, even when a bitmap is available.
                final String name = (String)atomicReference.get();
                final Bitmap contactBitmap = SdkHelper.decodeBitmap(dialog, dialog.number);
                Bitmap bitmap = contactBitmap;
                // Falls back to the person drawable, so the initial letter is shown only when both
                // the decoded photo and that drawable are null.
                if (contactBitmap == null) {
                    bitmap = ImageUtil.fromDrawable(dialog, R.drawable.person);
                }
                if (name != null) {
                    if (bitmap != null) {
                        dialog.photoView.setImageBitmap(bitmap);
                        dialog.initialView.setVisibility(View.GONE);
                        dialog.photoView.setVisibility(View.VISIBLE);
                    } else {
                        // Shows the first character uppercased, so the name alice gives A.
                        dialog.initialView.setText(String.valueOf(name.charAt(0)).toUpperCase());
                        dialog.initialView.setVisibility(View.VISIBLE);
                        dialog.photoView.setVisibility(View.GONE);
                    }
                } else {
                    dialog.initialView.setText("");
                    dialog.initialView.setVisibility(View.VISIBLE);
                    dialog.photoView.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                final DialerService service = (DialerService)this.b;
                final MessageEntry entry = (MessageEntry)this.c;
                String tag = DialerService.tag;
                Objects.requireNonNull(service);
                // 0 is PackageManager.PERMISSION_GRANTED; without fine location permission nothing
                // is sent and no error is reported.
                if (ContextCompat.checkSelfPermission(service, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    String number = entry.number;
                    new LocationSender().send(service, new LocationMessageSender(number));
                }
                return;
            }
        }
    }
}
