/*
 * Resolves a number to the phone number stored for a contact. It matches against either the stored
 * or the processed form, writes the answer into the first slot of the caller's array, then posts
 * an OpenChatRunnable with that array. The array is shared, not copied, so the caller's array sees
 * the new value.
 */
package app.chat.model;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomDatabase;

import app.contactdb.MainHandler;
import app.database.dao.ContactDaoImpl;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

public final class ResolveNumberRunnable implements Runnable {
	public final String[] contact;
	public final String number;
	public final Context context;
    public final boolean openChat, openDetails;

	@Override
	public final void run() {
		final String[] result = contact;

		// Find the stored phone number matching either the raw or the processed form
		ContactDaoImpl dao = (ContactDaoImpl) AppDatabase.getInstance().getContactDao();
		// The same input fills both placeholders. This lets "15551234" match a row whose
		// processed_number is "15551234" even when its phoneNumber is stored as "+15551234".
		RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT phoneNumber from contacts where phoneNumber=? or processed_number=?", 2);
		if (number == null) {
			statement.bindNull(1);
		} else {
			statement.bindString(1, number);
		}
		// With a null number, both comparisons are against NULL and never match. The result
		// therefore falls back to null itself.
		if (number == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, number);
		}
		dao.database.assertNotSuspendingTransaction();
		RoomDatabase db = dao.database;
		String storedNumber = null;
		Cursor cursor = DBUtil.query(db, statement, false, null);
		try {
			if (cursor.moveToFirst()) {
				storedNumber = cursor.getString(0);
			}
		} finally {
			cursor.close();
			statement.release();
		}
		// A found number replaces the input, and an empty or missing match keeps the input. For
		// example, with no row found, result[0] becomes the number that was passed in.
		result[0] = !TextUtils.isEmpty(storedNumber) ? storedNumber : number;
		// openChat and openDetails are passed in the constructor positions named clearHistory and
		// scrollToEnd.
		MainHandler.getInstance().mainHandler.post(new OpenChatRunnable(context, result, openChat,openDetails));
	}
	public ResolveNumberRunnable(String[] contact, String number, Context context, boolean openChat, boolean openDetails) {
		this.contact = contact;
		this.number = number;
		this.context = context;
		this.openChat = openChat;
		this.openDetails = openDetails;
	}
}
