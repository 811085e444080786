/*
 * Prepares the display data and actions for an incoming-call notification, but does not post it.
 * The constructor resolves a name from contacts, or from the group for group calls, using the
 * number as the group id. It then picks an avatar. Finally it derives three activity
 * PendingIntents (open, dismiss, accept) from clones of the intent the caller supplies.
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
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.database.dao.ContactDaoImpl;
import app.database.dao.GroupDaoImpl;


import sdk.core.SdkHelper;

public class IncomingCallNotification {

    public Context context;
    public String number;
    public String contactName;
    public boolean muted = false;
    public boolean group;
    public boolean video;
    public Service service;
    public Intent intent;
    public PendingIntent contentIntent;
    public PendingIntent dismissIntent;
    public PendingIntent acceptIntent;
    public Bitmap avatar;

    public IncomingCallNotification(final IncomingCallParams params) {
        this.context = params.context;
        this.number = params.number;
        this.video = params.video;
        this.group = params.group;
        this.intent = params.intent;
        this.service = params.service;
        this.muted = params.muted;

        // Look up the saved contact name for the number
        ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
        // The number fills all three placeholders, so any of the three number columns can match; a
        // null number binds NULL and matches nothing.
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
        contactDao.database.assertNotSuspendingTransaction();
        RoomDatabase db = contactDao.database;
        String name = null;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } finally {
            // The cursor and pooled query are released even if reading the row throws.
            cursor.close();
            query.release();
        }
        contactName = name;
        if (contactName == null)
            contactName = PhoneNumberFormatter.isFullNumber(number) ? '+' + number : number;

        // For group calls, the group's name replaces the contact name found above.
        if (group) {
            GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
            Group group = groupDao.getGroupById(number);
            contactName = new com.elvalio.itelmobiledialer.chat.chatWindow.group.Group(
                    group).name;
        }

        avatar = SdkHelper.decodeBitmap(context, number);
        // A non-empty group image path overrides the avatar from SdkHelper; an empty path keeps
        // it.
        if (group) {
            GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
            Group group = groupDao.getGroupById(number);
            String groupImagePath =
                    new com.elvalio.itelmobiledialer.chat.chatWindow.group.Group(
                            group).groupImagePath;

            if (!TextUtils.isEmpty(groupImagePath)) {
                avatar = BitmapFactory.decodeFile(groupImagePath);
            }
        }
        if (avatar == null) {
            // Falls back to an initials avatar of size 128 when no image was found.
            avatar = ImageUtil.InitialsAvatar.createDefaultAvatarBitmap(contactName, 128);
        }
        avatar = ImageUtil.toCircleBitmap(avatar);

        // params.intent must be non-null. Cloning gives each PendingIntent its own copy, so the
        // flags and extras added below change neither the caller's intent nor each other.
        Intent contentIntent = (Intent) intent.clone();
        // The three clones are filter-equal, so request codes 1008, 1004 and 1005 keep the
        // PendingIntents apart. With one shared code, FLAG_UPDATE_CURRENT would merge them and the
        // accept extra would overwrite the dismiss one.
        this.contentIntent = PendingIntent.getActivity(
                context, 1008, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent dismissIntent = (Intent) intent.clone();
        contentIntent.setAction(Long.toString(System.currentTimeMillis()));
        dismissIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        dismissIntent.putExtra("app.intent.incoming_call", "dismiss");
        this.dismissIntent = PendingIntent.getActivity(
                context, 1004, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent acceptIntent =(Intent) intent.clone();
        acceptIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        acceptIntent.putExtra("app.intent.incoming_call", "accept");
        this.acceptIntent = PendingIntent.getActivity(
                context, 1005, acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Holds the constructor's inputs; video and group default to false.
     */
    public static final class IncomingCallParams {
        public Context context;
        public Service service;
        public String number;
        public boolean video = false;
        public boolean group = false;
        public Intent intent;
        public boolean muted;
    }
}
