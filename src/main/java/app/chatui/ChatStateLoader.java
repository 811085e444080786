/*
 * Gathers the state that the chat context menu depends on, doing blocking database reads inside
 * run. For a one-to-one chat it formats the number with the user's country code and counts
 * matching contact rows. It also asks the block check about the raw number. Groups count as
 * neither blocked nor in contacts. It then counts shortcut_entity rows by group_id or by number.
 * Finally it posts a ChatMenuBuilder with these three flags to the main handler, where the dialog
 * is built and shown.
 */
package app.chatui;

import androidx.room.RoomSQLiteQuery;

import app.database.dao.ShortcutDaoImpl;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.appcompat.app.AlertDialog;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.account2.UserSession;
import app.chat.AudioActivityDetector;
import app.contactdb.MainHandler;
import app.database.dao.ContactDaoImpl;

import java.util.ArrayList;

public final class ChatStateLoader implements Runnable {
    public final ShortcutRegistry host;
    public final ChatListItem item;
    public final ArrayList items;
    public final AlertDialog.Builder dialogBuilder;
    public final int position;

    public ChatStateLoader(ShortcutRegistry host, ChatListItem item, ArrayList items, AlertDialog.Builder dialogBuilder, int position) {
        this.host = host;
        this.item = item;
        this.items = items;
        this.dialogBuilder = dialogBuilder;
        this.position = position;
    }

    @Override
    public final void run() {
        // isShortcutAdded stays false when the count query returns no row. isBlocked and
        // inContacts are set in both branches below.
        boolean isShortcutAdded = false, isBlocked, inContacts;
        if (!item.isGroup) {
            // The contacts lookup uses the formatted number, while the block check and shortcut
            // lookup below use the raw numberOrGroupId.
            String number = PhoneNumberFormatter.formatNumber(item.numberOrGroupId, UserSession.getCountryCode());
            ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
            // The same formatted number is bound to both placeholders, so a row counts whether it
            // matches on processed_number or on phoneNumber.
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM CONTACTS WHERE processed_number=? OR phoneNumber=?", 2);
            // A null formatted number binds NULL, and "= NULL" never matches in SQL, so the count
            // is 0.
            if (number == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, number);
            }
            if (number == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, number);
            }
            contactDao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(contactDao.database, statement, false, null);
            try {
                // A missing first row leaves inContacts false; otherwise the count in column 0
                // goes through d_2.Q.
                inContacts = cursor.moveToFirst() ? androidx.camera.core.d_2.Q(cursor.getInt(0)) : false;
            } finally {
                // The cursor is closed and the statement released even when reading fails, which
                // returns the statement to Room's pool.
                cursor.close();
                statement.release();
            }
            isBlocked = com.google.common.math.e_2.c().g(item.numberOrGroupId);
        } else {
            isBlocked = false;
            inContacts = false;
        }

        if (item.isGroup) {
            AudioActivityDetector.getInstance();
            String groupId = item.numberOrGroupId;
            ShortcutDaoImpl shortcutDao = (ShortcutDaoImpl) AppDatabase.getInstance().shortcutDao();
            // The group lookup counts shortcut rows by group_id. The one-to-one branch below
            // counts by number, using the unformatted value.
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select count(*) from shortcut_entity where group_id=?", 1);
            if (groupId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, groupId);
            }
            shortcutDao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(shortcutDao.database, statement, false, null);
            try {
                if (cursor.moveToFirst()) {
                    isShortcutAdded = androidx.camera.core.d_2.Q(cursor.getInt(0));
                }
            } finally {
                cursor.close();
                statement.release();
            }
        } else {
            AudioActivityDetector.getInstance();
            String number = item.numberOrGroupId;
            ShortcutDaoImpl shortcutDao = (ShortcutDaoImpl) AppDatabase.getInstance().shortcutDao();
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select count(*) from shortcut_entity where number=?", 1);
            if (number == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, number);
            }
            shortcutDao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(shortcutDao.database, statement, false, null);
            try {
                if (cursor.moveToFirst()) {
                    isShortcutAdded = androidx.camera.core.d_2.Q(cursor.getInt(0));
                }
            } finally {
                cursor.close();
                statement.release();
            }
        }

        // The flags are passed to the main thread so that the dialog is created and shown there,
        // not on the thread that ran the queries.
        MainHandler.getInstance().mainHandler.post(new ChatMenuBuilder(host, item, items, isShortcutAdded, isBlocked, inContacts, dialogBuilder, position));
    }
}
