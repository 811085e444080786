/*
 * Prepares what an ongoing-call notification needs, but does not post it. The constructor resolves
 * a display name and a round avatar, then builds PendingIntents that reopen the call screen or
 * dismiss the call. Video calls treat the number as a group id and route to the conference
 * activity. Other calls look the number up in the contacts table and route to the single-call
 * activity. The results stay in public fields for the caller to read.
 */
package app.notification;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.database.dao.ContactDaoImpl;
import app.database.dao.GroupDaoImpl;


import sdk.core.SdkHelper;

import notification.NotificationHelper;

public class CallNotification {

    public Context context;
    public String number;
    public boolean outgoing;
    public boolean video;
    public Service service;
    public String contactName;
    public Bitmap avatar;
    public PendingIntent contentIntent;
    public PendingIntent dismissIntent;

    public CallNotification(final CallNotificationParams params) {
        this.context = params.context;
        this.number = params.number;
        this.outgoing = params.outgoing;
        this.video = params.video;

        int idBase = NotificationHelper.idBase;
        service = params.service;

        // For video calls both the name and the image come from the group row, which is read
        // through two separate getGroupById calls.
        if (video) {
            GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
            Group group = groupDao.getGroupById(number);
            contactName = new com.elvalio.itelmobiledialer.chat.chatWindow.group.Group(
                    group).name;

            groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
            group = groupDao.getGroupById(number);
            String groupImagePath =
                    new com.elvalio.itelmobiledialer.chat.chatWindow.group.Group(
                            group).groupImagePath;

            // A group with no image path leaves avatar null, which leads to the initials fallback
            // below.
            if (!TextUtils.isEmpty(groupImagePath)) {
                avatar = BitmapFactory.decodeFile(groupImagePath);
            }
        }
        else {
            // Look up the saved contact name for the number
            ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
            // The same number fills all three placeholders, so a match on any of the three number
            // columns finds the contact, and LIMIT 1 keeps the first match. A null number binds
            // SQL NULL, which compares equal to nothing, so no row comes back.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT name FROM CONTACTS WHERE number=? or processed_number=? or phoneNumber=? LIMIT 1", 3);
            if (number == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, number);
            }
            if (number == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, number);
            }
            if (number == null) {
                query.bindNull(3);
            } else {
                query.bindString(3, number);
            }
            // The query runs synchronously on the calling thread, and Room rejects it here if a
            // suspending transaction is active.
            contactDao.database.assertNotSuspendingTransaction();
            RoomDatabase db = contactDao.database;
            String name = null;
            Cursor cursor = DBUtil.query(db, query, false, null);
            try {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } finally {
                // Closing the cursor and releasing the pooled query in finally runs even if
                // reading the row throws.
                cursor.close();
                query.release();
            }
            contactName = name;
            // With no saved contact, the raw number is shown, prefixed with '+' when
            // PhoneNumberFormatter.isFullNumber accepts it.
            if (contactName == null)
                contactName = PhoneNumberFormatter.isFullNumber(number) ? '+' + number : number;

            avatar = SdkHelper.decodeBitmap(context, number);
        }

        if (avatar == null) {
            // Builds an initials avatar from contactName at size 128.
            avatar = ImageUtil.InitialsAvatar.createDefaultAvatarBitmap(contactName, 128);
        }
        avatar = ImageUtil.toCircleBitmap(avatar);

        if (video) {
            Intent contentIntent =new Intent(context, AVConferenceCallActivity.class);
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

            // The content and dismiss intents target the same activity with no action or data, so
            // they are filter-equal. Request codes 0 and 1 keep their PendingIntents apart. With
            // one shared code, FLAG_UPDATE_CURRENT would merge them and the dismiss extras would
            // land on the tap action.
            this.contentIntent = PendingIntent.getActivity(
                    context,
                    0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent dismissIntent =new Intent(context, AVConferenceCallActivity.class);
            contentIntent.setAction(Long.toString(System.currentTimeMillis()));
            dismissIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            // The dismiss PendingIntent differs from the content one only by these extras and its
            // request code; for video it also carries the outgoing flag.
            dismissIntent.putExtra("app.intent.running_call", "dismiss");
            dismissIntent.putExtra("isoutgoingcall", outgoing);

            this.dismissIntent = PendingIntent.getActivity(
                    context,
                    1, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent contentIntent =new Intent(context, CallFrameGUIActivityAppRTC.class);
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            this.contentIntent = PendingIntent.getActivity(
                    context,
                    0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent dismissIntent =new Intent(context, CallFrameGUIActivityAppRTC.class);
            contentIntent.setAction(Long.toString(System.currentTimeMillis()));
            dismissIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            dismissIntent.putExtra("app.intent.running_call", "dismiss");
            this.dismissIntent = PendingIntent.getActivity(
                    context,
                    1, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

    }

    /**
     * Holds the constructor's inputs; video and outgoing default to false.
     */
    public static final class CallNotificationParams {
        public Context context;
        public Service service;
        public String number;
        public boolean video = false;
        public boolean outgoing = false;

        public CallNotificationParams() {
        }
    }
}
