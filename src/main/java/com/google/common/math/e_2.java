package com.google.common.math;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.Random;

import app.database.dao.BlockDao;

/** The block list store (its single instance) and small shared helpers: random numbers, e-mail, join. */
public final class e_2 {
    private static final e_2 INSTANCE = new e_2();
    private static final Random RANDOM = new Random();

    public static e_2 c() {
        return INSTANCE;
    }

    /** Whether the number is on the block list. */
    public boolean g(String number) {
        BlockDao blockDao = (BlockDao) AppDatabase.getInstance().blockDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from block where number=?", 1);
        if (number == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, number);
        }
        blockDao.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(blockDao.__db, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** A random non-negative int. */
    public static int j() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }

    /** A random int from 0 to bound - 1. */
    public static int k(int bound) {
        return RANDOM.nextInt(bound);
    }

    /** The parts joined with the separator. */
    public static String i(String separator, String[] parts) {
        return TextUtils.join(separator, parts);
    }

    /** The e-mail address held in the sign-up field, without surrounding blanks. */
    public static String e(String value) {
        return value == null ? "" : value.trim();
    }

    /** Whether the text is an e-mail address. */
    public static boolean h(String value) {
        return !TextUtils.isEmpty(value) && Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    /** Whether a network connection is available. */
    public static boolean f(Context context) {
        return PhoneNumberFormatter.isNetworkAvailable(context);
    }
}
