/*
 * Runnable for three unrelated jobs chosen by kind. Kind 0 fills in and shows a referral bonus
 * alert. Kind 1 starts a call from the dialer, passing as one CallLauncher flag whether the number
 * is missing from the subscriber table. Any other kind compares a received profile image hash with
 * the stored one and queues a ProfilePicUpdateTask on the DialerService handler when they differ.
 * The kind given to the four-argument constructor must match the types of target and extra, or run
 * throws ClassCastException.
 */
package app.dashboard.actions;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.chat.model.CallLauncher;
import app.dialer.tasks.ProfilePicUpdateTask;
import app.database.dao.SubscriberDaoImpl;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import dialer.input.DialerFragment;

import java.util.Objects;

public final class DispatchTask implements Runnable {
  public final Object target;
  public final String arg;
  public final Object extra;
  public final int kind;

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        // ReferralBonusCallback posts this through runOnUiThread, so the builder is filled and
        // shown on the main thread. arg is the stored referral sender number and may be empty.
        ReferralBonusCallback callback = (ReferralBonusCallback) target;
        AlertDialog.Builder hallAlertBinder = (AlertDialog.Builder) extra;
        String referralNumber = arg;
        hallAlertBinder.setTitle(callback.owner.getString(R.string.referral_bonus));
        hallAlertBinder.setMessage(String.format(
          callback.owner.getString(R.string.referral_bonus_from),
          referralNumber
        ));
        hallAlertBinder.setIcon(R.drawable.ic_refer);
        hallAlertBinder.show();
        return;
      }

      case 1: {
        DialerFragment fragment = (DialerFragment) target;
        String subscriberNumber = arg;
        String formattedNumber = (String) extra;

        Objects.requireNonNull(fragment);

        // The lookup uses subscriberNumber, but the call goes to formattedNumber after
        // PhoneNumberFormatter.formatNumber; the caller supplies the two strings separately.
        boolean isSubscriber = ((SubscriberDaoImpl) AppDatabase.getInstance().getSubscriberDao())
          .findByNumber(subscriberNumber) != null;
        CallLauncher.launch(
          fragment.getContext(),
          PhoneNumberFormatter.formatNumber(formattedNumber),
          false,
          false,
          !isSubscriber,
          false
        );
        return;
      }

      default: {
        DialerService dialerService = (DialerService) target;
        String subscriberNumber = arg;
        String imageHash = (String) extra;

        Objects.requireNonNull(dialerService);

        SubscriberDaoImpl subscriberDao = (SubscriberDaoImpl) AppDatabase.getInstance()
          .getSubscriberDao();
        Objects.requireNonNull(subscriberDao);

        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire(
          "SELECT subscriberimagehash FROM SUBSCRIBER WHERE number=?",
          1
        );
        // Room binds parameters from index 1. A null number binds SQL NULL, which number=? never
        // matches, so the stored hash stays null.
        if (subscriberNumber == null) {
          sqLiteQuery.bindNull(1);
        } else {
          sqLiteQuery.bindString(1, subscriberNumber);
        }

        subscriberDao.database.assertNotSuspendingTransaction();
        String subscriberImageHash = null;
        Cursor cursor = DBUtil.query(subscriberDao.database, sqLiteQuery, false, null);
        try {
          // Only the first matching row is read. With no row, subscriberImageHash stays null and
          // the check below treats it as an empty hash.
          if (cursor.moveToFirst()) {
            subscriberImageHash = cursor.getString(0);
          }
        } finally {
          // finally closes the cursor and returns the query to Room's pool even when reading
          // throws.
          cursor.close();
          sqLiteQuery.release();
        }

        // Stops when the incoming hash is empty, equals the stored one, or an update for this
        // number is already pending. Example: stored "abc" and incoming "abc" does nothing;
        // incoming "abd" adds the number to pendingAckList and posts the task.
        if (TextUtils.isEmpty(imageHash) || imageHash.equals(
          subscriberImageHash != null ? subscriberImageHash : ""
        ) || dialerService.pendingAckList.contains(subscriberNumber)) {
          return;
        }

        // The number joins pendingAckList before the task is posted, so a later call for the same
        // number returns at the check above instead of queuing a second update.
        dialerService.pendingAckList.add(subscriberNumber);
        dialerService.handler.post(new ProfilePicUpdateTask(
          dialerService,
          subscriberNumber,
          imageHash
        ));
        return;
      }
    }
  }

  public DispatchTask(Object target, String arg, String extra, int kind) {
    this.kind = kind;
    this.target = target;
    this.arg = arg;
    this.extra = extra;
  }

  /**
   * Fixes kind 0, matching the referral dialog branch of run.
   */
  public DispatchTask(ReferralBonusCallback target, AlertDialog.Builder extra, String arg) {
    this.kind = 0;
    this.target = target;
    this.extra = extra;
    this.arg = arg;
  }
}
