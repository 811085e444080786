/*
 * Runs one of several unrelated deferred tasks on a target object, picked by the integer task id
 * given at construction. Each case casts the target to the type it expects, so the id and target
 * must be paired or run throws ClassCastException. Ids 0 through 8 have their own branches, and
 * any other id treats the target as a String key to delete through the SDK database's second DAO.
 * Cases 3 and 4 query the database here and post their view updates to the main handler, while
 * cases 1 and 6 touch views directly inside run.
 */
package androidx.camera.core;

import app.database.dao.MarkerInterface2;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;

import androidx.room.RoomDatabase;

import app.account2.UserSession;
import app.contact.ContactNumber;
import app.contact.UnavailableLastComparator;
import app.database.dao.ContactDaoImpl;
import app.database.dao.SubscriberDaoImpl;
import app.events.EventBus;
import app.events.NumberChanged;
import app.contactdb.MainHandler;
import app.packages.PurchasesFragment;
import app.settings.AppConfig;
import app.callrecording.ui.SubscriberCallOptionUpdater;
import app.viewids.ViewIds;

import com.elvalio.itelmobiledialer.account.ChangeNumberActivityKt;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionManager;
import com.elvalio.itelmobiledialer.callog.callLogDetails.UserWiseFullCallLogActivity;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import timber.log.Timber;

public final class f2_2 implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 8 falls to the default delete.
     */
    public final int taskId;
    /**
     * Object each branch casts to its own type; for id 7 a JSONObject and for the default a
     * String.
     */
    public final Object target;

    public f2_2(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                VideoCapture videoCapture = (VideoCapture) target;
                videoCapture.t.quitSafely();
                videoCapture.C();
                if (videoCapture.F != null) {
                    videoCapture.D(true);
                }
                break;
            }
            case 1: {
                ChangeNumberActivityKt activity = (ChangeNumberActivityKt) target;
                ((LinearLayout) activity.findViewById(ViewIds.on_progress_verify)).setVisibility(View.GONE);
                activity.showLayout(ChangeNumberActivityKt.DisplayLayoutPage.CHANGE_ON_PROGRESS);
                Timber.Forest forest = Timber.Forest;
                forest.w("Showing DisplayLayoutPage.CHANGE_ON_PROGRESS ");
                // The READY_TO_SEND_SUBSCRIBE flag is set in the session before the username
                // changes.
                UserSession.putBoolean("READY_TO_SEND_SUBSCRIBE", true);
                // The old username must be read before setUserName overwrites it, because the
                // NumberChanged event carries both numbers.
                String oldNumber = UserSession.getUserName();
                // the new number is stored without a leading plus sign
                if (kotlin.text.StringsKt.startsWith(activity.newNumber, "+", false)) {
                    // For example "+15550100" becomes "15550100"; the stripped value is written
                    // back to the activity as well as stored in the session.
                    activity.newNumber = activity.newNumber.substring(1);
                }
                UserSession.setUserName(activity.newNumber);
                forest.w("updated user %s ", activity.newNumber);
                // The event is dispatched after the session already holds the new username, so
                // listeners that read the session see the new one.
                EventBus.getInstance().dispatchEvent(DialerEvent.WsRequestToChangeNumber,
                        new NumberChanged(activity.newNumber, oldNumber));
                break;
            }
            case 2: {
                PeerConnectionManager manager = (PeerConnectionManager) target;
                // videoCaptureStarted is set here and cleared by the restart, so this is a one-time
                // stop. Later runs, or a missing capturer, do nothing.
                if (manager.videoCapturer != null && !manager.videoCaptureStarted) {
                    Timber.tag("librtc_LibRTCManager").i("Stop video source.");
                    try {
                        manager.videoCapturer.stopCapture();
                    } catch (InterruptedException e) {
                        // the source is marked as stopped even when interrupted
                    }
                    manager.videoCaptureStarted = true;
                }
                break;
            }
            case 3: {
                UserWiseFullCallLogActivity activity = (UserWiseFullCallLogActivity) target;
                MarkerInterface2 subscriberDao = AppDatabase.getInstance().subscriberDao();
                // The existence check runs on the calling thread; only the resulting flag is
                // posted, with the activity, to the main handler.
                boolean subscriber = ((SubscriberDaoImpl) subscriberDao).existsByNumber(activity.number);
                MainHandler.getInstance().mainHandler.post(new SubscriberCallOptionUpdater(activity, subscriber));
                break;
            }
            case 4: {
                ContactDetailsActivity activity = (ContactDetailsActivity) target;
                Set<String> numbers = activity.contactInfo.numbers;
                Timber.i("**********getNumberListItem numbers = " + numbers);
                ArrayList<ContactNumber> list = new ArrayList<>();
                // Reset before the loop so the flag reflects only the current number set; any one
                // subscribed number sets it true.
                activity.hasSubscriberNumber = false;
                for (String number : numbers) {
                    // Each number gets its own single-row lookup of the stored phoneNumber; a
                    // number with no matching row leaves phoneNumber null.
                    ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT phoneNumber from contacts where number=?", 1);
                    // A null entry is bound as SQL NULL, which never matches with =, so its
                    // phoneNumber stays null.
                    if (number == null) {
                        query.bindNull(1);
                    } else {
                        query.bindString(1, number);
                    }
                    // Room requires that no suspending transaction is open on this thread before a
                    // blocking query.
                    contactDao.database.assertNotSuspendingTransaction();
                    RoomDatabase database = contactDao.database;
                    String phoneNumber = null;
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    try {
                        if (cursor.moveToFirst()) {
                            phoneNumber = cursor.getString(0);
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    Timber.i("getNumberListItem() phoneNum " + phoneNumber + " number " + number);
                    ContactNumber item = new ContactNumber();
                    List<String> subscriberNumbers = activity.subscribedList;
                    // A null subscribed list means no number counts as a subscriber; a null
                    // phoneNumber matches only if the list itself holds null.
                    boolean isSubscriber = subscriberNumbers != null && subscriberNumbers.contains(phoneNumber);
                    if (isSubscriber) {
                        activity.hasSubscriberNumber = true;
                    }
                    item.subscriberIconVisibility = isSubscriber ? View.VISIBLE : View.GONE;
                    // The secondary action needs both a subscriber number and the AppConfig
                    // switch.
                    item.secondaryActionVisibility =
                            isSubscriber && AppConfig.secondaryActionEnabled ? View.VISIBLE : View.GONE;
                    item.subscriberActionVisibility = isSubscriber ? View.VISIBLE : View.GONE;
                    // the label is what the row's call, video call and chat buttons dial
                    item.label = PhoneNumberFormatter.getDisplayNumber(PhoneNumberFormatter.formatNumber(number));
                    item.number = number;
                    item.phoneNumber = phoneNumber;
                    list.add(item);
                }
                // The status text is shown only when the config allows it, some number is a
                // subscriber and the message is non-blank; when the config or subscriber check
                // fails, only the layout is hidden and statusText is left as it was.
                MainHandler.getInstance().mainHandler.post(() -> {
                if (AppConfig.showStatusMessage && activity.hasSubscriberNumber) {
                    String statusMessage = activity.statusMessage;
                    if (statusMessage != null && !statusMessage.trim().equals("")) {
                        activity.statusLayout.setVisibility(View.VISIBLE);
                        activity.statusText.setVisibility(View.VISIBLE);
                        activity.statusText.setText(activity.statusMessage);
                    } else {
                        activity.statusLayout.setVisibility(View.GONE);
                        activity.statusText.setVisibility(View.GONE);
                    }
                } else {
                    activity.statusLayout.setVisibility(View.GONE);
                }
                });
                // Sorting happens after the loop and before posting, so the list handed to the
                // main handler is already ordered by UnavailableLastComparator.
                Collections.sort(list, UnavailableLastComparator.INSTANCE);
                MainHandler.getInstance().mainHandler.post(new androidx.camera.camera2.internal.x_2(activity, list, 4));
                break;
            }
            case 5: {
                CallFrameGUIActivityAppRTC activity = (CallFrameGUIActivityAppRTC) target;
                // Marks the connection unstable, then schedules a follow-up task on the activity's
                // handler 500 milliseconds later.
                activity.callInfo.connectionStable = false;
                Timber.e("message : Poor internet connection");
                activity.handler.postDelayed(new androidx.camera.camera2.internal.h0_2(activity, 6), 500L);
                break;
            }
            case 6:
                ((PurchasesFragment) target).adapter.notifyDataSetChanged();
                break;
            case 7:
                JSONObject object = (JSONObject) target;
                // With no signalling manager the message is dropped; a failed send is only
                // printed, not rethrown.
                if(DialerService.signallingManager != null) {
                    try {
                        DialerService.signallingManager.send(object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 8: {
                DialerService.SignallingListener listener = (DialerService.SignallingListener) target;
                // Only the web socket transport schedules the service's web socket runnable, 500
                // milliseconds later on its handler; other transports do nothing.
                if (SIPProvider.configuration.transportType == TransportType.WEB_SOCKET) {
                    DialerService service = listener.service;
                    service.handler.postDelayed(service.webSocketRunnable, 500L);
                }
                break;
            }
            default:
                // Any id outside 0 to 8 lands here, including negative ids.
                SDKDatabase.getInstance().getSecondDao().delete((String) target);
                break;
        }
    }
}
