/*
 * Inserts message reactions into the reaction table inside a transaction and returns the new row
 * id. The constructor builds an insert adapter whose SQL replaces rows on conflict and a shared
 * UPDATE statement keyed by message id and sender. insert() casts its argument to Reaction and
 * runs the adapter between beginTransaction and endTransaction. The transaction is marked
 * successful only after the insert returns, so a failed insert is rolled back.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;


import com.elvalio.itelmobiledialer.appDatabase.entities.Reaction;

import java.util.concurrent.atomic.AtomicBoolean;


public final class ReactionDaoImpl implements ReactionDao {
    public final RoomDatabase database;
    /**
     * Binds a Reaction's five fields into the INSERT OR REPLACE statement whenever insert() runs.
     */
    public final EntityInsertionAdapter<Reaction> insertAdapter;
    public final SharedSQLiteStatement updateStatement;

    public ReactionDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<Reaction>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL in place of an id of 0 so the table can assign one,
                // while an id of 7 is bound as 7; OR REPLACE makes a row that conflicts on a
                // unique key overwrite the old one.
                return "INSERT OR REPLACE INTO `reaction` (`id`,`ocid`,`sender`,`reaction_time`,`reaction_index`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Reaction reaction) {
                // Bind positions 1 to 5 follow the column order in the INSERT text; ocid and
                // sender bind NULL when unset.
                supportSQLiteStatement.bindLong(1, reaction.id);
                String str = reaction.ocid;
                if (str == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, str);
                }
                String str2 = reaction.sender;
                if (str2 == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, str2);
                }
                supportSQLiteStatement.bindLong(4, reaction.reactionTime);
                supportSQLiteStatement.bindLong(5, reaction.reactionIndex);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Holds a reusable UPDATE statement for changing a reaction in place.
        this.updateStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Parameters bind in order reaction_index, reaction_time, ocid, sender; the row is
                // matched on ocid and sender together.
                return "UPDATE reaction SET reaction_index=?,reaction_time=? WHERE ocid=? and sender=?";
            }
        };
    }

    @Override
    public long insert(Object generic) {
        // Any argument that is not a Reaction fails here with ClassCastException before a
        // transaction is opened.
        final Reaction generic2 = (Reaction) generic;
        // thread checks and transaction start on the database
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the row id the INSERT produced.
            long insertAndReturnId = this.insertAdapter.insertAndReturnId(generic2);
            // This is reached only when the insert returned; endTransaction() in finally runs on both paths.
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        }
        finally {
            this.database.endTransaction();
        }
    }
}
