/*
 * Queues small UI and database actions as a Runnable: actionId picks the branch and target holds
 * the object that branch casts to. Callers must pass a target of the type the chosen branch
 * expects, or the cast throws ClassCastException. Two branches post a UiActionTask as follow-up
 * work: one after a 50 ms delay, one through the main handler. AlphabetTouchListener uses kind 0
 * to hide the index overlay after a finger lifts.
 */
package app.support;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import al.jamil.suvo.alphabetindex.AlphabetIndexView;

import android.view.View;
import android.widget.Toast;

import androidx.room.RoomDatabase;

import app.chat.ContactQueries;
import app.chat.MessageRepository;
import app.contactdb.MainHandler;
import app.dashboard.actions.VirtualNumberCallback;
import app.database.dao.MessageDao;
import app.weldetra.ui.UiActionTask;

import com.cybtel.app.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.common.util.concurrent.ListenableFuture;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.bdWeldeTra.ProfileInfoUpdateWithNidActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.contact.details.PbxContactDetailsActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.ims.LocationSendActivity;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import com.elvalio.itelmobiledialer.util.UiHandler;



import java.util.Collections;

public final class ActionRunnable implements Runnable {
  /**
   * Kinds 0, 1 and 3 through 8 have their own branch. Any other value, including 2, reaches the
   * default branch and is cast to LocationSendActivity.
   */
  public final int actionId;
  /**
   * Its runtime type must match actionId, for example a ListenableFuture for kind 1 or a
   * GroupDetailsActivity for kind 5.
   */
  public final Object target;


  public ActionRunnable(Object obj, int i) {
    this.actionId = i;
    this.target = obj;
  }

  @Override
  public final void run() {
    switch (this.actionId) {
      case 0:
        AlphabetIndexView alphabetIndexView = (AlphabetIndexView) this.target;
        // Hides both overlay views that AlphabetTouchListener made visible during the drag.
        alphabetIndexView.a_4.n.setVisibility(View.GONE);
        alphabetIndexView.a_4.p.setVisibility(View.GONE);
        return;
      case 1:
        ((ListenableFuture) this.target).cancel(true);
        return;
      // Kind 2 was Room's own query-callback step; it runs inside Room and nothing here makes it.
      case 3:
        ProfileInfoUpdateWithNidActivity.FrontImageUploadCallback biz = (ProfileInfoUpdateWithNidActivity.FrontImageUploadCallback) this.target;

        Toast.makeText(biz.activity, R.string.cannot_upload_profile_pic, Toast.LENGTH_LONG).show();
        return;
      case 4:
        ChatWindowActivity chatWindowActivity = (ChatWindowActivity) this.target;
        // Scrolls to the top first. The UiActionTask of kind 3 then runs 50 ms later through
        // UiHandler.
        chatWindowActivity.chatRecyclerView.scrollToPosition(0);
        UiHandler.getInstance().postDelayed(new UiActionTask((Object) chatWindowActivity, 3), 50L);
        return;
      case 5:
        GroupDetailsActivity groupDetailsActivity = (GroupDetailsActivity) this.target;
        String groupId = groupDetailsActivity.groupId;
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        // Room's guard against running this blocking statement inside a suspending transaction.
        messageDao.db.assertNotSuspendingTransaction();
        // Room's shared statement is acquired here and must go back through release; both exit
        // paths below release it.
        SupportSQLiteStatement statement = messageDao.groupStatement.acquire();
        // A null groupId is bound as SQL NULL rather than as text.
        if (groupId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, groupId);
        }
        RoomDatabase db = messageDao.db;
        db.beginTransaction();
        // endTransaction() runs on both the success and the failure path before returning or rethrowing.
        try {
          statement.executeUpdateDelete();
          // Without this mark, endTransaction rolls the update back instead of committing it.
          messageDao.db.setTransactionSuccessful();
        } catch (Throwable e) {
          messageDao.db.endTransaction();
          messageDao.groupStatement.release(statement);
          throw e;
        }
        messageDao.db.endTransaction();
        SharedSQLiteStatement sharedStatement = messageDao.groupStatement;
        sharedStatement.release(statement);
        return;
      case 6:
        PbxContactDetailsActivity pbxContactDetailsActivity = (PbxContactDetailsActivity) this.target;
        // When skipContactLookup is set, the activity keeps its current contactDetails and
        // isFavorite, but the UI task below is still posted.
        if (!pbxContactDetailsActivity.skipContactLookup) {
          Contact contact = ContactQueries.findByProcessedNumber(pbxContactDetailsActivity.keyNumber);
          pbxContactDetailsActivity.contactDetails = contact;
          pbxContactDetailsActivity.isFavorite = contact.isFavorite;
        }
        // UiActionTask kind 5 runs on the main handler's thread after the fields above are set.
        MainHandler.getInstance().mainHandler.post(new UiActionTask(pbxContactDetailsActivity, 5));
        return;
      case 7:
        ToastUtil.show(((VirtualNumberCallback) this.target).owner.getString(R.string.somethingWentWrong), true);
        return;
      case 8:
        // Passes the activity's current conferenceInfo to the shared MessageRepository.
        MessageRepository.instance.updateConference(((AVConferenceCallActivity) this.target).conferenceInfo);
        return;
      default:
        LocationSendActivity locationSendActivity = (LocationSendActivity) this.target;
        // mapRequested makes the map request happen once per activity; later runs of this branch
        // do nothing.
        if (!locationSendActivity.mapRequested) {
          locationSendActivity.mapRequested = true;
          ((SupportMapFragment) locationSendActivity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(locationSendActivity);
          // A location that was waiting is shown right after the map is requested, without waiting
          // for the map callback.
          if (locationSendActivity.locationPending) {
            locationSendActivity.showLocation();
            return;
          }
          return;
        }
        return;
    }
  }
}
