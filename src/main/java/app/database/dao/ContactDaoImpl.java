/*
 * Stores contacts in the `contacts` table and reads a contact id back from it through Room. The
 * constructor builds one insertion adapter and four prepared update statements around the given
 * RoomDatabase, and every later call runs against that same database. Each insert runs inside a
 * transaction that is marked successful only after the adapter returns, so an exception rolls the
 * whole call back. The lookup borrows a pooled query, reads at most one row, then closes the
 * cursor and hands the query back.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;


import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ContactDaoImpl implements ContactDao2 {
  public final RoomDatabase database;

  /**
   * Binds each Contact into an INSERT OR REPLACE, so a row that collides with an existing key
   * replaces the old row instead of failing the insert.
   */
  public final EntityInsertionAdapter<Contact> insertionAdapter;

  /**
   * Compiled once and reused; writes a new phoneNumber into every row whose processed_number
   * equals the bound key. CONTACTS names the same table as `contacts`, since SQLite table names
   * ignore case.
   */
  public final SharedSQLiteStatement updatePhoneNumberStatement;

  /**
   * Sets is_favourite to 1 for every row matching the bound processed_number, so more than one row
   * can change.
   */
  public final SharedSQLiteStatement markFavoriteStatement;

  /**
   * Sets is_favourite to 0 for the matching rows; it mirrors the statement above.
   */
  public final SharedSQLiteStatement unmarkFavoriteStatement;

  /**
   * Takes the flag as its first argument and the key as its second, so binding 1 and then a key
   * has the same effect as markFavoriteStatement.
   */
  public final SharedSQLiteStatement updateFavoriteStatement;

  public ContactDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below: the k-th column takes index k. For
        // example, is_favourite is the 7th column and is bound at 7.
        return "INSERT OR REPLACE INTO `contacts` (`number`,`name`,`lookup_key`,`contact_id`,`photo_uri`,`processed_number`,`is_favourite`,`publicKey`,`seed`,`designation`,`officeName`,`isDeleted`,`isSignedUp`,`profilePicture`,`profileHash`,`email`,`phoneNumber`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        // Each nullable string field is bound as SQL NULL when absent, because bindString does not
        // accept null.
        if (value.number == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.number);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.lookupKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lookupKey);
        }
        if (value.contactId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.contactId);
        }
        if (value.photoUri == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.photoUri);
        }
        if (value.processedNumber == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.processedNumber);
        }
        final int _tmp;
        // The flag is stored as an integer: true is bound as 1 and false as 0.
        _tmp = value.isFavorite ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.publicKey == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.publicKey);
        }
        if (value.seed == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.seed);
        }
        if (value.designation == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.designation);
        }
        if (value.officeName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.officeName);
        }
        // isDeleted (index 12) and isSignedUp (index 13) use the same 1/0 mapping.
        final int _tmp_1;
        _tmp_1 = value.isDeleted ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSignedUp ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        if (value.profilePicture == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.profilePicture);
        }
        if (value.profileHash == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.profileHash);
        }
        if (value.email == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.email);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.phoneNumber);
        }
        if (value.sortOrder == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.sortOrder);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.updatePhoneNumberStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET phoneNumber=? WHERE processed_number=?";
        return _query;
      }
    };
    this.markFavoriteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET is_favourite=1 WHERE processed_number=?";
        return _query;
      }
    };
    this.unmarkFavoriteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET is_favourite=0 WHERE processed_number=?";
        return _query;
      }
    };
    this.updateFavoriteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET is_favourite=? WHERE processed_number=?";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public long insert(Contact contact) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      long result = insertionAdapter.insertAndReturnId(contact);
      // This must run before endTransaction in the finally block. Without it the transaction rolls
      // back and the insert is lost.
      database.setTransactionSuccessful();
      return result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<Contact> contacts) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns one row id per contact, in list order. The whole list shares one transaction, so a
      // failure partway through also undoes the rows already written.
      List<Long> result = insertionAdapter.insertAndReturnIdsList(contacts);
      database.setTransactionSuccessful();
      return result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public String getContactId(String processedNumber) {
    // LIMIT 1 keeps a single match when several contacts share a processed number. With no ORDER
    // BY, which of them comes first is not fixed.
    final String _sql = "SELECT contact_id from contacts where processed_number=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and processed_number=NULL is never true in SQL. A null input
    // therefore always ends with a null result.
    if (processedNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processedNumber);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      // No matching row yields null. A matching row whose contact_id is NULL can also yield null,
      // so callers cannot tell these two cases apart.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first; only then is the pooled query handed back, once its results
      // are no longer being read.
      _cursor.close();
      _statement.release();
    }
  }

}
