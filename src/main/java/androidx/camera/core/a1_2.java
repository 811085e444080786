/*
 * Runs one of several unrelated tasks chosen by the number given at construction, with b and c as
 * that task's two inputs cast to the types the case expects. Case 0 notifies an image-reader
 * listener, case 1 posts a preview stream state and case 2 delivers a call-log entry. Cases 3 and
 * 4 update a chat window, case 5 fills a name view, and case 6 syncs subscriber numbers into the
 * account's raw contacts. Any other number drives the sign-up resend countdown.
 */
package androidx.camera.core;

import app.database.dao.GroupDaoImpl;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.accounts.Account;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.MutableLiveData;

import app.account2.ContactNames;
import ui.bridge.ActivityHolder;
import ui.bridge.UiHost;
import app.chat.window.BackgroundTask;
import app.chat.model.ChatMessage;
import app.contactdb.CallLogEntry;
import app.contactdb.MainHandler;
import app.signup.SignUpCountdownTask;
import app.sync2.ContactSyncAdapter;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.CallLog;
import com.elvalio.itelmobiledialer.appDatabase.entities.SwitchRunnable;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Timer;

import timber.log.Timber;

/**
 * 按 {@link #a_4} 分派执行的任务。
 */
public final class a1_2 implements Runnable {
    /**
     * Selects the case in run(); a value with no case of its own falls to the countdown.
     */
    public final int a_4;
    public final Object b;
    public final Object c;

    /**
     * Argument order differs from field order: task goes to b, value to c and number to a_4.
     */
    public a1_2(Object task, Object value, int number) {
        a_4 = number;
        b = task;
        c = value;
    }

    @Override
    public final void run() {
        switch (this.a_4) {
            case 0: {
                // Case 0 notifies listener c that reader b has an image. MetadataImageReader.h posts this case
                // when a listener executor is set.
                MetadataImageReader imageReader = (MetadataImageReader) this.b;
                ((a0.ImageReaderProxy.a) this.c).a(imageReader);
                break;
            }

            case 1: {
                // CameraX's own step: its LiveDataObservable hands the camera's new state to
                // PreviewView's stream-state observer. Both are private to CameraX (which stands in
                // here, in stubs/androidx/camera), so b is the stream state that observer keeps (the
                // LiveData behind PreviewView.getPreviewStreamState()) and c the camera's state.
                MutableLiveData<PreviewView.StreamState> streamState = (MutableLiveData<PreviewView.StreamState>) this.b;
                CameraInternal.State state = (CameraInternal.State) this.c;
                // Any closing or closed state reports IDLE. An opening or open camera reports IDLE
                // too: CameraX's observer then waits for the first drawn frame to report STREAMING,
                // and no camera draws into the stand-in preview.
                if (state == CameraInternal.State.CLOSING || state == CameraInternal.State.CLOSED || state == CameraInternal.State.RELEASING || state == CameraInternal.State.RELEASED) {
                    // postValue can be called from any thread; observers get the value on the main
                    // thread. A state in neither list leaves the stream state unchanged.
                    streamState.postValue(PreviewView.StreamState.IDLE);
                } else if (state == CameraInternal.State.OPENING || state == CameraInternal.State.OPEN || state == CameraInternal.State.PENDING_OPEN) {
                    streamState.postValue(PreviewView.StreamState.IDLE);
                }
                break;
            }

            case 2:
                // Hands the call-log entry in c to the call log in b.
                CallLog.deliver((CallLog) this.b, (CallLogEntry) this.c);
                break;

            case 3: {
                ChatWindowEvent chatWindowEvent = (ChatWindowEvent) this.b;
                ActivityHolder activityHolder = UiHost.activity;
                // This acts only while UiHost holds an activity, which is cast to
                // ChatWindowActivity.
                if (activityHolder != null) {
                    ChatWindowActivity chatWindowActivity = (ChatWindowActivity) activityHolder;
                    ChatWindowEvent searchEvent = ChatWindowEvent.Search;
                    if (chatWindowEvent == searchEvent) {
                        // Only the Search event starts work: a BackgroundTask in mode 0 on the
                        // cached pool. Any other event does nothing.
                        androidx.camera.camera2.internal.n1_2.runOnCachedPool(new BackgroundTask(chatWindowActivity, 0));
                        break;
                    }
                }
                break;
            }

            case 4: {
                ChatWindowActivity chatWindowActivity = (ChatWindowActivity) this.b;
                PresenceState presenceState = (PresenceState) this.c;
                androidx.appcompat.app.AlertDialog.Builder compatDelegate = ChatWindowActivity.compatDelegate;
                // Each presence value sets a matching icon and label. A value not listed here
                // leaves the previous icon and text in place.
                if (presenceState == PresenceState.Online) {
                    chatWindowActivity.presenceIcon.setBackgroundResource(R.drawable.ic_presence_online);
                    chatWindowActivity.presenceText.setText(chatWindowActivity.getString(R.string.online));
                } else if (presenceState == PresenceState.Busy) {
                    chatWindowActivity.presenceIcon.setBackgroundResource(R.drawable.ic_presence_busy);
                    chatWindowActivity.presenceText.setText(chatWindowActivity.getString(R.string.busy));
                } else if (presenceState == PresenceState.Away) {
                    chatWindowActivity.presenceIcon.setBackgroundResource(R.drawable.ic_presence_away);
                    chatWindowActivity.presenceText.setText(chatWindowActivity.getString(R.string.away));
                } else if (presenceState == PresenceState.Sleep) {
                    chatWindowActivity.presenceIcon.setBackgroundResource(R.drawable.ic_presence_sleeping);
                    chatWindowActivity.presenceText.setText(chatWindowActivity.getString(R.string.sleeping));
                } else if (presenceState == PresenceState.VoiceMail) {
                    chatWindowActivity.presenceIcon.setBackgroundResource(R.drawable.ic_presence_voicemail);
                    chatWindowActivity.presenceText.setText(chatWindowActivity.getString(R.string.voicemail_only));
                }
                break;
            }

            case 5: {
                ChatMessage chatContact = (ChatMessage) this.b;
                TextView textView = (TextView) this.c;
                String displayName = ContactNames.getDisplayName(chatContact.number);
                // With no stored display name, the raw number is shown instead, with "+" in front
                // when needsPlusPrefix says it needs one.
                if (TextUtils.isEmpty(displayName)) {
                    String str = chatContact.number;
                    if (PhoneNumberFormatter.needsPlusPrefix(str)) {
                        displayName = "+" + str;
                    } else {
                        displayName = str;
                    }
                }
                // The text is set through the main handler, so this case itself may run on a
                // worker thread; SwitchRunnable in mode 2 receives the view and the name.
                MainHandler.getInstance().mainHandler.post(new SwitchRunnable(textView, displayName, 2));
                break;
            }

            case 6: {
                ContactSyncAdapter contactSyncAdapter = (ContactSyncAdapter) this.b;
                Account account = (Account) this.c;
                ContentResolver contentResolver = ContactSyncAdapter.resolver;
                // The whole sync holds the adapter's monitor, so two runs cannot interleave their
                // updates to names, altNumbers, numbers and matches.
                synchronized (contactSyncAdapter) {
                    Timber.d("syncContact 5 processContact start");
                    GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
                    RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT number FROM SUBSCRIBER", 0);
                    groupDao.database.assertNotSuspendingTransaction();
                    Cursor cursor = DBUtil.query(groupDao.database, roomQuery, false, null);
                    ArrayList<String> subscriberNumbers;
                    // The finally block closes the cursor and releases the query even when reading
                    // throws.
                    try {
                        subscriberNumbers = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            subscriberNumbers.add(cursor.getString(0));
                        }
                    } finally {
                        cursor.close();
                        roomQuery.release();
                    }
                    for (String str2 : subscriberNumbers) {
                        // Each subscriber number is added once: it goes into names as is and into
                        // altNumbers with "+" when needed, and numbers already in names are
                        // skipped.
                        if (!contactSyncAdapter.names.contains(str2)) {
                            contactSyncAdapter.names.add(str2);
                            StringBuilder sb = new StringBuilder();
                            sb.append(PhoneNumberFormatter.needsPlusPrefix(str2) ? "+" : "");
                            sb.append(str2);
                            contactSyncAdapter.altNumbers.add(sb.toString());
                        }
                    }
                    Timber.d("syncContact 6 SubscriberNumbers " + contactSyncAdapter.altNumbers.size() + Arrays.toString(contactSyncAdapter.altNumbers.toArray()));
                    // The loop below reads contactSyncAdapter.matches, after findMatchingContacts
                    // has run on the collected names.
                    contactSyncAdapter.findMatchingContacts(contactSyncAdapter.names);
                    // Raw contacts of this account only, chosen by its name and type; column 1
                    // (sync1) of each row goes into numbers.
                    Uri build = ContactsContract.RawContacts.CONTENT_URI.buildUpon().appendQueryParameter("account_name", account.name).appendQueryParameter("account_type", account.type).build();
                    Cursor query = ContactSyncAdapter.resolver.query(build, new String[]{"_id", "sync1"}, null, null, null);
                    while (query.moveToNext()) {
                        contactSyncAdapter.numbers.add(query.getString(1));
                    }
                    query.close();
                    try {
                        for (String str3 : contactSyncAdapter.matches) {
                            // A match already found among the account's sync1 values is only
                            // logged; any other match gets new contact rows.
                            if (!contactSyncAdapter.numbers.contains(str3)) {
                                // Each match is colon-separated. Field 1 goes to readRawContact
                                // and field 2 is the number. An entry with fewer than three fields
                                // throws, and that entry alone is skipped.
                                try {
                                String[] split = str3.split(":");
                                contactSyncAdapter.addContactRows(account, str3, contactSyncAdapter.readRawContact(split[1]),
                                        new StringBuilder()
                                                .append(PhoneNumberFormatter.needsPlusPrefix(split[2]) ? "+" : "")
                                                .append(split[2]).toString());
                                Timber.d("syncContact 8 updateContact: account not exist %s", str3);
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                            } else {
                                Timber.d("syncContact 8 updateContact: account exist");
                            }
                        }
                        Timber.d("syncContact 9 finished successfully");
                        // This case ends with return rather than break, in both the success and
                        // the error path.
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        Timber.d("syncContact 9 finished error");
                        return;
                    }
                }
            }

            default: {
                SignUpCountdownTask signUpTimerTask = (SignUpCountdownTask) this.b;
                Timer timer = (Timer) this.c;
                SignUpActivity signUpActivity = signUpTimerTask.activity;
                // The count is shown while it is above zero; this case only reads it and never
                // lowers it.
                int secondsLeft = signUpActivity.resendTimerAmount;
                if (secondsLeft > 0) {
                    // Locale.ENGLISH keeps the digits in Western form whatever the device locale.
                    signUpActivity.tvCounter.setText(String.format(Locale.ENGLISH, "%d", Integer.valueOf(secondsLeft)));
                } else {
                    // At zero or below, the timer is cancelled, the counter hidden, both resend
                    // options made clickable and the button row made fully opaque.
                    signUpTimerTask.activity.setAutoSignup(false);
                    timer.cancel();
                    signUpTimerTask.activity.tvCounter.setVisibility(View.GONE);
                    signUpTimerTask.activity.cvResendSMS.setClickable(true);
                    signUpTimerTask.activity.cvGetCall.setClickable(true);
                    signUpTimerTask.activity.getLlButton().setAlpha(1.0f);
                }
                break;
            }
        }
    }
}
