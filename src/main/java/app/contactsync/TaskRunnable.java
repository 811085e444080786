/*
 * Holds up to five untyped arguments and a mode, and when run casts them back for one of three
 * jobs. Mode 0 starts a dialog timeout, posts a block-state observer to the main thread, then
 * unblocks or blocks the number. Mode 1 filters, saves and registers a page of synced contacts,
 * then reports whether more pages remain. Every other mode stores a custom notification setting
 * and, on API 26 and up, creates its channel. Callers must pass arguments in the order each mode
 * casts them, or run throws ClassCastException.
 */
package app.contactsync;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.account2.UserSession;
import app.chat.SubscriberRepo;
import kotlin.jvm.internal.Intrinsics;
import app.contactdb.MainHandler;
import blocklist.BlockListManager;
import app.database.dao.ContactDaoImpl;
import app.database.dao.CustomNotificationParamDaoImpl;
import notification.NotificationHelper;
import keepalive.KeepAliveHelper;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.appDatabase.entities.CustomNotificationParam;
import com.elvalio.itelmobiledialer.contact.directorysearch.DirectorySearchFragment;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncLocalStatusListener;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncResponse;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * Runs one of three deferred tasks chosen by mode:
 * 0 updates the block state of a number, 1 saves synced directory contacts,
 * 2 stores a custom notification setting and creates its channel.
 */
public final class TaskRunnable implements Runnable {
  /**
   * 0 and 1 pick their cases; every other value, including the 2 set by the last constructor,
   * falls to the default branch.
   */
  public final int mode;
  /**
   * Mode 0 reads controller, number, dialog and activity here; mode 1 reads contact list,
   * fragment, response and listener; other modes read helper, target ID, param and channel name.
   */
  public final Object firstArg;
  public final Object secondArg;
  public final Object thirdArg;
  public final Object fourthArg;
  /** Mode 0: the flag that the block dialog's dismiss reports, set to the number's block state. */
  public final Object fifthArg;

  /**
   * Leaves fifthArg null, which suits mode 1 and the default branch; mode 0 passes fifthArg on as
   * its shared flag, so it needs the six-argument form.
   */
  public TaskRunnable(Object first, Object second, Object third, Object fourth, int mode) {
    this(first, second, third, fourth, null, mode);
  }

  public TaskRunnable(Object first, Object second, Object third, Object fourth, Object fifth, int mode) {
    this.mode = mode;
    this.firstArg = first;
    this.secondArg = second;
    this.thirdArg = third;
    this.fourthArg = fourth;
    this.fifthArg = fifth;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      default: {
        NotificationHelper helper = (NotificationHelper) this.firstArg;
        CustomNotificationParam customNotificationParam = (CustomNotificationParam) this.thirdArg;
        String cID = (String) this.secondArg;
        String channelName = (String) this.fourthArg;
        String channelID;
        int getTag = NotificationHelper.idCounter;
        Objects.requireNonNull(helper);
        // The same target gets a new ID from helper.incrementTag on the stored one, and a new
        // target restarts at suffix 0, e.g. abc gives abc-0. Android keeps a created channel's
        // sound and vibration fixed, so reusing the stored ID would keep the old ones.
        if (customNotificationParam.target.equals(cID)) {
          channelID = helper.incrementTag(customNotificationParam.notificationChannelID);
        } else {
          channelID = cID + "-0";
        }
        customNotificationParam.target = cID;
        customNotificationParam.notificationChannelID = channelID;
        customNotificationParam.isCustomNotificationEnable = true;
        ((CustomNotificationParamDaoImpl) AppDatabase.getInstance().customNotificationParamDao()).insert(customNotificationParam);
        // Channels exist only from API 26, so older devices get just the stored row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          NotificationChannel notificationChannel = new NotificationChannel(customNotificationParam.notificationChannelID, channelName, NotificationManager.IMPORTANCE_HIGH);
          AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(4).setUsage(5).build();
          notificationChannel.setSound(Uri.parse(customNotificationParam.messageRingTone), audioAttributes);
          int vibrationMode = customNotificationParam.messageVibrationMode;
          // A mode of 0 turns vibration off; any other value picks its pattern from
          // NotificationHelper.vibrationPatterns, e.g. 2 uses the entry for 2.
          if (vibrationMode == 0) {
            notificationChannel.enableVibration(false);
          } else {
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(NotificationHelper.vibrationPatterns.get(vibrationMode));
          }
          notificationChannel.enableLights(true);
          helper.notificationManager.createNotificationChannel(notificationChannel);
          return;
        }
        return;
      }
      case 1: {
        List contacts = (List) this.firstArg;
        DirectorySearchFragment fragment = (DirectorySearchFragment) this.secondArg;
        ContactSyncResponse response = (ContactSyncResponse) this.thirdArg;
        ContactSyncLocalStatusListener listener = (ContactSyncLocalStatusListener) this.fourthArg;
        int number = DirectorySearchFragment.staticMarker;
        Intrinsics.checkNotNull(fragment, "this$0");
        Intrinsics.checkNotNull(response, "$response");
        Intrinsics.checkNotNull(listener, "$contactSyncStatusListener");
        List arrayList = new ArrayList();
        Iterator it = contacts.iterator();
        // The fallbacks run on every contact, even skipped ones. Kept contacts are the same
        // objects, so saved rows still get them, e.g. an empty name with processedNumber 5550100
        // is saved as 5550100.
        while (it.hasNext()) {
          Contact contact = (Contact) it.next();
          // Own number and deleted contacts are not saved
          if (!contact.isDeleted) {
            // areEqual is null-safe, so a null processedNumber is dropped only when the own number
            // is null too.
            if (!Intrinsics.areEqual(UserSession.getOwnNumber(), contact.processedNumber)) {
              arrayList.add(contact);
            }
          }
          if (TextUtils.isEmpty(contact.name)) {
            contact.name = contact.processedNumber;
          }
          if (TextUtils.isEmpty(contact.phoneNumber)) {
            contact.phoneNumber = contact.processedNumber;
          }
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
          Contact contact = (Contact) it2.next();
          // sanity runs on every kept contact before insertAll, so the batch is saved in the state
          // it leaves.
          contact.sanity();
        }
        List insertAll = ((ContactDaoImpl) AppDatabase.getInstance().contactDao()).insertAll(arrayList);
        Timber.Forest.i("loadAndSave saved " + ((ArrayList) insertAll).size() + " contacts", new Object[0]);
        // Registration follows the insert, and each contact has its own try, so a failure goes to
        // fragment.errorHandler and the loop continues.
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
          Contact contact = (Contact) it3.next();
          try {
            contact.sanity();
            String processedNumber = contact.processedNumber;
            SubscriberRepo.addSubscriberWithCallerId(processedNumber, processedNumber);
            // Only when getMode returns 1 is the number also given to KeepAliveHelper.
            if (PhoneNumberFormatter.getMode() == 1) {
              KeepAliveHelper.addNumber(contact.processedNumber);
            }
          } catch (Exception e) {
            e.printStackTrace();
            fragment.errorHandler.handle(e);
          }
        }
        // Page count is ceil(total / pageSize), e.g. 250 and 100 give 3, so page 2 reports more
        // data. Otherwise onDone
        // runs when no pages are left or pageSize is 0 or less.
        if (response.getPageSize() > 0) {
          // The double cast avoids integer division; a total of 0 gives 0 pages, so the listener
          // gets onDone.
          if (((int) Math.ceil((((double) response.getTotal()) * 1.0d) / ((double) response.getPageSize()))) > response.getCurrentPage()) {
            listener.hasMoreData();
            return;
          }
          listener.onDone(response.getSyncTime());
          return;
        }
        listener.onDone(response.getSyncTime());
        return;
      }
      case 0: {
        SyncDialogController controller = (SyncDialogController) this.firstArg;
        String blockValue = (String) this.secondArg;
        ProgressDialog progressDialog = (ProgressDialog) this.thirdArg;
        Activity activity = (Activity) this.fourthArg;
        AtomicBoolean blocked = (AtomicBoolean) this.fifthArg;
        Objects.requireNonNull(controller);
        // A true result leads to unblocking below and false to blocking; the observer gets the
        // same value.
        boolean isValidNumber = com.google.common.math.e_2.c().g(blockValue);
        SyncDialogController.Callback dialogHolder = new DialogHolder(controller, progressDialog);
        // Each run makes its own Timer, which fires once after 3000 ms; the finally cancels it so
        // its thread ends even if the timeout task throws.
        final Timer timer = new Timer();
        final DialogTimeoutTask timeoutTask = new DialogTimeoutTask(controller, dialogHolder);
        timer.schedule(new TimerTask() {
          @Override
          public void run() {
            try {
              timeoutTask.run();
            } finally {
              timer.cancel();
            }
          }
        }, 3000);
        // Posted because ViewModelProvider and LiveData.observe must run on the main thread.
        MainHandler.getInstance().mainHandler.post(new ViewModelObserverRunnable(activity, blockValue, isValidNumber, dialogHolder, blocked));
        if (isValidNumber) {
          // Unblocking runs on this pool thread, while blocking runs on a new thread, so this task
          // can return before the block finishes.
          BlockListManager.getInstance().unblockContact(blockValue);
        } else {
          BlockListManager blockListManager = BlockListManager.getInstance();
          new Thread(blockListManager.new BlockTask(blockValue)).start();
        }
        return;
      }
    }
  }

  public TaskRunnable(NotificationHelper helper, CustomNotificationParam param, String target, String channelName) {
    // Stored crosswise, param in thirdArg and target in secondArg, to match the casts in run's
    // default branch.
    this.mode = 2;
    this.firstArg = helper;
    this.thirdArg = param;
    this.secondArg = target;
    this.fourthArg = channelName;
    this.fifthArg = null;
  }
}
