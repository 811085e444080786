/*
 * Runs one of two jobs chosen by mode, with payload and extra holding that job's inputs. Mode 0
 * normalizes a phone number, looks up its contact id in the contacts table, and posts a
 * ContactResultRunnable that either shows details or offers to add the contact. Any other mode
 * takes a fragment and a DID list, stores the list, and checks whether the session's DID is still
 * present and unexpired. If it is not, it resets the session phone value and the saved DID id.
 * Both jobs pass their result to the UI by posting a runnable through MainHandler's handler.
 */
package app.chat.model;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.content.Context;
import android.database.Cursor;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.broadcast.BroadcastRunnable;
import app.chat.DidRepository;
import app.contactdb.MainHandler;
import app.database.dao.ContactDaoImpl;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.did.api.models.DID;
import com.elvalio.itelmobiledialer.did.forwardDID.ForwardDidNumbersFragment;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.List;

import timber.log.Timber;

public final class ContactAndDidTask implements Runnable {

    public final int mode;
    public final Object payload;
    public final Object extra;

    /**
     * The argument order differs from the field names. profile becomes payload, context becomes
     * extra, and flag becomes mode. Callers must match the casts in run for the mode they pick.
     */
    public ContactAndDidTask(Object profile,Object context,int flag) {
        mode = flag;
        payload = profile;
        extra = context;
    }



    @Override
    public final void run() {
        switch (mode) {
            case 0:
                String contactNum = (String)payload;
                Context context =   (Context)extra;
                final String number = PhoneNumberFormatter.normalize(contactNum);
                // Look up the contact id stored for the normalized number
                ContactDaoImpl dao = (ContactDaoImpl) AppDatabase.getInstance().getContactDao();
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT contact_id from contacts where phoneNumber=?", 1);
                // A null number binds SQL NULL, and "phoneNumber = NULL" never matches in SQLite.
                // The lookup then yields a null contactId, which leads to the add-contact dialog.
                if (number == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, number);
                }
                dao.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(dao.database, statement, false, null);
                String contactId;
                try {
                    // Only the first matching row is read. If several contacts share the number,
                    // whichever row SQLite returns first wins.
                    contactId = cursor.moveToFirst() ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                    statement.release();
                }
                // The cursor is already closed here, and the statement is already released. Only
                // plain strings are posted: the normalized number for details and the original
                // input for adding.
                MainHandler.getInstance().mainHandler.post(
                        new ContactResultRunnable(contactId, context, number, contactNum));
                break;
           default:
                ForwardDidNumbersFragment forwardDidNumbersFragment = (ForwardDidNumbersFragment) payload;
                List<DID> _didList = (List<DID>)extra;
                DID freeDid = null;
                // The incoming list replaces the stored DIDs before the scan. Even an empty list
                // is stored, and with no DIDs the session DID is then always reset below.
                DidRepository.replaceDids(_didList);
                if( _didList.size() > 0){
                    for (int j =0; j < _didList.size(); j++){
                        // Each element's failure is caught separately, so one bad DID does not
                        // stop the scan. The loop does not break on a match, so the last matching
                        // DID is kept.
                        try {
                            Timber.v("mydidss" + _didList.get(j).getDidNumber() + " ExpireDate: " + _didList.get(j).getExpireDate() + " ExpireTime: " + androidx.camera.core.impl.utils.b_2.Z(_didList.get(j).getExpireDate()));

                            if (UserSession.getDid().equals(_didList.get(j).getDidNumber())) {
                                freeDid = _didList.get(j);
                            }
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                // The session DID is dropped both when it is missing from the list and when its
                // remaining time is zero or negative. For example, an expireAfterInSec of 0 counts
                // as expired.
                if (freeDid == null || freeDid.getExpireAfterInSec() <= 0) {
                    UserSession.putSessionValue("phone", UserSession.getSessionKey());
                    PrefsStore.putEncryptedText("did_id", "-1");
                }

                // The broadcast with code 2 is posted in every case, whether or not the DID was
                // reset.
                MainHandler.getInstance().mainHandler.post(new BroadcastRunnable(forwardDidNumbersFragment, 2));
                break;
        }
    }

}
