/*
 * Runs one of seven numbered jobs, or a fallback job, on a single payload whose type is fixed by
 * the job number. Jobs 0 and 2 read the Room database on the calling thread with pooled
 * RoomSQLiteQuery objects, then post CreationDateUpdater or ContactDetailsUpdater to MainHandler's
 * mainHandler so the activity is updated there. The other jobs act on their payload directly: they
 * dismiss dialogs and open the burn timer, load a caller image, show toasts, start or resume a
 * ReceiverThread, or delete a Block row. Callers must pair taskType with the matching payload
 * type, because run casts the payload without checking.
 */
package app.broadcast;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Block;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.appDatabase.entities.Subscriber;
import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingSetNumberActivity;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateActivity;
import com.elvalio.itelmobiledialer.util.IntentUtil;
import com.elvalio.itelmobiledialer.util.AppContext;

import app.database.dao.MessageDao;
import app.database.dao.BlockDao;
import app.database.dao.ContactDaoImpl;
import app.database.dao.SubscriberDaoImpl;

import app.chat.window.ChatWindowHolder;
import app.burn.BurnTimerDialog;
import app.contactdb.MainHandler;
import app.contact.ContactInfo;
import app.contact.ContactDetailsUpdater;
import app.account2.ContactCache;
import app.audio.MediaReceiver;
import app.rtp.ReceiverThread;
import sdk.core.SdkHelper;


import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * Runs one of several background tasks on the given payload, chosen by {@code taskType}.
 */
public final class BackgroundTask implements Runnable {
  /**
   * Payload pairing: 0 takes a BroadcastChatDetailsActivity, 1 a ChatWindowHolder, 2 a
   * ContactDetailsActivity, 3 a CallFrameGUIActivityAppRTC, 4 a CallForwardingSetNumberActivity, 5
   * a MediaReceiver, 6 a String number, and any other value a
   * ProfileInfoUpdateActivity.NidUploadCallback.
   */
  public final int taskType;
  /**
   * A payload of the wrong type throws ClassCastException at the cast in run, and a null payload
   * fails with NullPointerException in every branch except 6.
   */
  public final Object payload;

  public BackgroundTask(Object payload, int taskType) {
    this.taskType = taskType;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (taskType) {
      case 0: // load the broadcast list's creation date
        final BroadcastChatDetailsActivity activity = (BroadcastChatDetailsActivity) payload;

        final String groupId = activity.getGroupId();

        final MessageDao messageDao = AppDatabase.getInstance().messageDao();
        // One bind slot; MIN(date) over every message of this group gives the earliest message
        // time, which CreationDateUpdater later formats as epoch milliseconds.
        final RoomSQLiteQuery creationQuery = RoomSQLiteQuery.acquire("SELECT MIN(date) FROM messages WHERE groupid=?", 1);
        creationQuery.bindString(1, groupId);
        // Room's check throws IllegalStateException if the calling thread is inside a suspending
        // transaction; the same check comes before each query in this method.
        messageDao.database.assertNotSuspendingTransaction();
        final Cursor creationCursor = DBUtil.query(messageDao.database, creationQuery, false, null);
        long creationTime;
        try {
          // An aggregate query returns a row even when no message matches, so the 0L fallback
          // covers only a cursor with no rows.
          creationTime = creationCursor.moveToFirst() ? creationCursor.getLong(0) : 0L;
        } finally {
          // Closing the cursor and releasing the query back to Room's pool sit in finally so both
          // happen even when reading throws; the query must not be used after release.
          creationCursor.close();
          creationQuery.release();
        }

        final MainHandler instance = MainHandler.getInstance();

        // Only the read runs here; the creation date text is set later by CreationDateUpdater when
        // the handler runs it.
        instance.mainHandler.post(new CreationDateUpdater(
            activity,
            creationTime
        ));

        break;
      case 1: // handle burn message click
        final ChatWindowHolder holder = (ChatWindowHolder) payload;

        final ChatWindowActivity chatWindowActivity = holder.activity;

        // optionsDialog is used without a null check, so this job expects the options dialog to
        // exist.
        chatWindowActivity.optionsDialog.dismiss();

        Timber.i("hideKeyBoard from onBurnMessageClick");

        chatWindowActivity.hideKeyboard();
        chatWindowActivity.hideInputPanels();

        BurnTimerDialog.show(chatWindowActivity, chatWindowActivity.chatTarget);

        break;
      case 2: // calculate contact details
        final ContactDetailsActivity contactDetailsActivity =
            (ContactDetailsActivity) payload;

        Timber.i("onResume contactId " + contactDetailsActivity.contactId);
        Timber.i("onResume keyNumber =  " + contactDetailsActivity.keyNumber);
        Timber.i("onResume keyNumber " + contactDetailsActivity.keyNumber);
        Timber.i("onResume keyProcessedNumber " + contactDetailsActivity.keyProcessedNumber);

        final String contactId = contactDetailsActivity.contactId;
        final String key = contactDetailsActivity.keyProcessedNumber;
        // The cast to ContactDaoImpl is what gives access to its database field for the
        // hand-written query below.
        final ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
        // Rows must match both contact_id and processed_number, with two bind slots.
        final String string =
            "SELECT * FROM contacts where contact_id=? AND " + "processed_number=?";
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(string, 2);
        // A null id or key is bound as SQL NULL, and '=' never matches NULL, so either being null
        // yields an empty list.
        if (contactId == null) {
          acquire.bindNull(1);
        } else {
          acquire.bindString(1, contactId);
        }
        if (key == null) {
          acquire.bindNull(2);
        } else {
          acquire.bindString(2, key);
        }
        contactDao.database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(
            contactDao.database,
            acquire,
            false,
            null
        );

        List<Contact> list;

        try {

          // Column positions are resolved once before the loop; getColumnIndexOrThrow throws
          // IllegalArgumentException if the result lacks any of these columns.
          final int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "number");
          final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "name");
          final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "lookup_key");
          final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "contact_id");
          final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "photo_uri");
          final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "processed_number");
          final int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "is_favourite");
          final int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "publicKey");
          final int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "seed");
          final int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "designation");
          final int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "officeName");
          final int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "isDeleted");
          final int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "isSignedUp");
          final int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "profilePicture");
          final int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "profileHash");
          final int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "email");
          final int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "phoneNumber");
          final int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "sortOrder");

          // getCount sizes the list up front; the loop then copies all 18 columns of each row into
          // a new Contact.
          list = new ArrayList<>(query.getCount());

          while (query.moveToNext()) {

            final Contact item = new Contact();

            item.number = query.getString(columnIndex);
            item.name = query.getString(columnIndex2);
            item.lookupKey = query.getString(columnIndex3);
            item.contactId = query.getString(columnIndex4);
            item.photoUri = query.getString(columnIndex5);
            item.processedNumber = query.getString(columnIndex6);

            final int fav = query.getInt(columnIndex7);
            item.isFavorite = androidx.camera.core.d_2.Q(fav);

            item.publicKey = query.getString(columnIndex8);
            item.seed = query.getString(columnIndex9);
            item.designation = query.getString(columnIndex10);
            item.officeName = query.getString(columnIndex11);

            item.isDeleted = androidx.camera.core.d_2.Q(query.getInt(columnIndex12));

            item.isSignedUp = androidx.camera.core.d_2.Q(query.getInt(columnIndex13));

            item.profilePicture = query.getString(columnIndex14);
            item.profileHash = query.getString(columnIndex15);
            item.email = query.getString(columnIndex16);
            item.phoneNumber = query.getString(columnIndex17);
            item.sortOrder = query.getString(columnIndex18);

            list.add(item);
          }
        } finally {
          query.close();
          acquire.release();
        }

        Timber.i("onResume List<Contact> contacts size "
            + list.size());
        Timber.i("onResume List<Contact> contacts => "
            + list.toString());

        // contactInfo is replaced by the value built from these rows; the logging and loop below
        // read its fields and lists without null checks, so fromContacts must return an object
        // whose numbers, processedNumbers and phoneNumbers are non-null.
        contactDetailsActivity.contactInfo = ContactInfo.fromContacts(list);

        Timber.i("contactDetails info...");
        Timber.i("contactDetails getName "
            + contactDetailsActivity.contactInfo.displayName);
        Timber.i("contactDetails getLastOnline  "
            + contactDetailsActivity.contactInfo.presenceState);
        Timber.i("contactDetails getNumbers().size() "
            + contactDetailsActivity.contactInfo.numbers.size());
        Timber.i("contactDetails getProcessedNumbers().size() "
            + contactDetailsActivity.contactInfo.processedNumbers.size());
        Timber.i("contactDetails getPhoneNumbers().size() "
            + contactDetailsActivity.contactInfo.phoneNumbers.size());
        Timber.i("contactDetails getImageUrl "
            + contactDetailsActivity.contactInfo.photoUri);

        // tempList grows by one number per pass and is used only in the log line, so each log
        // shows every number seen so far.
        ArrayList<String> tempList = new ArrayList<>();
        for (String nm : contactDetailsActivity.contactInfo.phoneNumbers) {
          tempList.add(nm);
          Timber.i("loadSubscriberData() translated number "
              + tempList);
          // A number counts as subscribed when the subscriber table has a row for it; only those
          // are appended to the activity's subscribedList, which the two loops below read.
          if (((SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao())
              .findByNumber(nm) != null) {
            Timber.i("loadSubscriberData() subscribed number adding in subscribedList "
                + nm);
            contactDetailsActivity.subscribedList.add(nm);
          } else {
            Timber.i("loadSubscriberData() NOT subscribed number NOT adding in subscribedList "
                + nm);
          }
        }

        if (contactDetailsActivity.subscribedList != null) {
          Timber.i("loadSubscriberData() subscribedList Size "
              + contactDetailsActivity.subscribedList.size()
              + "subscribedList "
              + contactDetailsActivity.subscribedList);
          for (String number : contactDetailsActivity.subscribedList) {
            // For each subscribed number a subscribe request is sent with the application context,
            // then a new main-looper Handler and a PresenceRunnable for that number are stored on
            // the activity right before startPresenceUpdates is called; each pass replaces the
            // previous pass's handler and runnable.
            IntentUtil.sendSubscribeForNumber(AppContext.getInstance().context, number);
            contactDetailsActivity.presenceHandler = new Handler(Looper.getMainLooper());
            contactDetailsActivity.presenceRunnable = contactDetailsActivity.new PresenceRunnable(
                number);
            contactDetailsActivity.startPresenceUpdates();
          }
          // statusMessage is overwritten on each pass. It ends up holding the last number's note, or
          // null if that number has no row.
          for (String number : contactDetailsActivity.subscribedList) {
            Timber.i("loadSubscriberData() get statusNote & lastOnlineTime for number "
                + number);
            final SubscriberDaoImpl statusDao =
                (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
            // Reads only the presence note for this number, with one bind slot and null bound as
            // SQL NULL.
            final RoomSQLiteQuery noteQuery = RoomSQLiteQuery.acquire("SELECT presencenote FROM SUBSCRIBER WHERE number=?", 1);
            if (number == null) {
              noteQuery.bindNull(1);
            } else {
              noteQuery.bindString(1, number);
            }
            statusDao.database.assertNotSuspendingTransaction();
            final Cursor noteCursor = DBUtil.query(statusDao.database, noteQuery, false, null);
            String statusNote;
            try {
              statusNote = noteCursor.moveToFirst() ? noteCursor.getString(0) : null;
            } finally {
              noteCursor.close();
              noteQuery.release();
            }
            contactDetailsActivity.statusMessage = statusNote;
            if (!androidx.camera.core.d_2.J(number)) {
              androidx.camera.core.d_2.G(contactDetailsActivity, number);
            }
          }
        }

        final String keyNumber = contactDetailsActivity.keyNumber;
        final MessageDao importantMessageDao = AppDatabase.getInstance().messageDao();
        // Counts messages for keyNumber that are outside any group (groupid is null), not
        // scheduled for later (futuresendtime<=0), ready for view and marked with
        // importance_status=1; this uses keyNumber, while the contact query above used
        // keyProcessedNumber.
        final RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire(
            "SELECT COUNT(callerid) FROM messages where number=? AND groupid is null AND futuresendtime<=0  AND is_im_ready_for_view=1  and importance_status=1  order by date desc",
            1);
        if (keyNumber == null) {
          countQuery.bindNull(1);
        } else {
          countQuery.bindString(1, keyNumber);
        }
        importantMessageDao.database.assertNotSuspendingTransaction();
        final Cursor countCursor = DBUtil.query(importantMessageDao.database, countQuery, false, null);
        int importantMessageCount;
        try {
          // COUNT always yields one row, so the 0 fallback only covers a cursor with no rows; a
          // null keyNumber matches nothing and counts 0.
          importantMessageCount = countCursor.moveToFirst() ? countCursor.getInt(0) : 0;
        } finally {
          countCursor.close();
          countQuery.release();
        }

        // The subscriber lookup also goes by the raw keyNumber.
        String subscriberNumber = contactDetailsActivity.keyNumber;
        Subscriber subscriberEntity = ((SubscriberDaoImpl) AppDatabase.getInstance()
                                                                   .subscriberDao())
            .findByNumber(subscriberNumber);

        // If there is no subscriber row for keyNumber, presenceStatus and presenceEnabled keep
        // their earlier values.
        if (subscriberEntity != null) {
          contactDetailsActivity.presenceStatus = subscriberEntity.presencesState;
          // presenceEnabled is only ever set to true by this job, never cleared.
          contactDetailsActivity.presenceEnabled = true;
        }

        final MainHandler instance1 = MainHandler.getInstance();

        // The count and the activity fields set above reach the screen through
        // ContactDetailsUpdater, posted after all database work is done.
        instance1.mainHandler.post(new ContactDetailsUpdater(
            contactDetailsActivity,
            importantMessageCount
        ));

        break;
      case 3: // load other user's image
        final CallFrameGUIActivityAppRTC callFrameGUIActivityAppRTC =
            (CallFrameGUIActivityAppRTC) payload;

        final String photoPath =
            SdkHelper.getImagePath(callFrameGUIActivityAppRTC, callFrameGUIActivityAppRTC.callInfo.number);

        String pathOrCached = photoPath;

        // The path SdkHelper returns for the caller's number wins; on null the
        // ContactCache.contactPictures entry for that number is used instead, which may also be
        // null, and the person drawable is handed to ImageUtil as the default resource.
        if (photoPath == null) {
          pathOrCached = ContactCache.contactPictures
              .get(callFrameGUIActivityAppRTC.callInfo.number);
        }

        ImageUtil.loadImage(
            callFrameGUIActivityAppRTC,
            pathOrCached,
            callFrameGUIActivityAppRTC.contactImageView,
            R.drawable.person
        );

        break;
      case 4:
        // No call forwarding response has arrived yet: stop waiting and show a network error.
        final CallForwardingSetNumberActivity callForwardingSetNumberActivity =
            (CallForwardingSetNumberActivity) payload;

        // responseReceived decides whether this job does anything; once a response has arrived,
        // the progress dialog and toast are left alone.
        if (!callForwardingSetNumberActivity.responseReceived) {
          callForwardingSetNumberActivity.dismissProgressDialog();
          Toast.makeText(
              callForwardingSetNumberActivity.getApplicationContext(),
              R.string.network_dialog_title,
              Toast.LENGTH_SHORT
          ).show();
        }

        break;
      case 5:
        final MediaReceiver mediaReceiver = (MediaReceiver) payload;

        // check social bypass
        if (SIPProvider.getConfiguration().enableSocialBypass == 1
            && !mediaReceiver.socialBypassActive) {
          break;
        }

        // A new ReceiverThread is built only when none exists or the old one has finished, since a
        // Java Thread cannot be started twice; a live worker is reused.
        if (mediaReceiver.bypassWorker == null || !(
            mediaReceiver.bypassWorker.isAlive())) {

          mediaReceiver.bypassWorker = new ReceiverThread(
              mediaReceiver.provider,
              mediaReceiver.player,
              mediaReceiver,
              mediaReceiver.callSession.remoteAddress
          );

          mediaReceiver.bypassWorker.start();
        }

        // Runs for both a new and a reused worker, pointing it at the session's current remote
        // address.
        mediaReceiver.bypassWorker.resumeReceiving(
            mediaReceiver.callSession.remoteAddress
        );

        break;
      case 6:
        String targetNumber = (String) payload;

        // requireNonNull throws NullPointerException when the call returns null, which ends the
        // job before the delete.
        Objects.requireNonNull(com.google.common.math.e_2.c());

        // The Block handed to the DAO carries only the payload's number; a null payload leaves
        // that number null.
        final Block temp = new Block();
        temp.number = targetNumber;

        ((BlockDao) AppDatabase.getInstance()
                               .blockDao())
            .delete(temp);

        break;
      default:
        // Any taskType outside 0 to 6 lands here and shows the NID upload error as a long toast on
        // the callback's activity.
        Toast.makeText(
            ((ProfileInfoUpdateActivity.NidUploadCallback) payload).activity,
            R.string.cannot_upload_nid,
            Toast.LENGTH_LONG
        ).show();

        break;
    }
  }
}
