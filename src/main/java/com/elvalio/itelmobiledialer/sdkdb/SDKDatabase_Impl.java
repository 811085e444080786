/*
 * Builds, checks and opens the SQLite schema behind SDKDatabase through Room, and hands out its
 * three DAOs. createOpenHelper wraps a RoomOpenHelper delegate. Its createAllTables,
 * onValidateSchema and onOpen hooks run as the database file is created, migrated or opened.
 * onOpen stores the open database and starts the InvalidationTracker from
 * createInvalidationTracker, which watches the same three tables the delegate creates. Each DAO
 * getter builds its implementation lazily and caches it in a volatile field. clearAllTables
 * empties the tables through the same open helper.
 */
package com.elvalio.itelmobiledialer.sdkdb;

import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import androidx.camera.camera2.internal.w0_2;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;


import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.messagestore.MessageHistoryDao;
import app.messagestore.MessageHistoryDaoImpl;
import app.messagestore.MultipartMessageDao;
import app.messagestore.MultipartMessageDaoImpl;
import app.messagestore.SdkMessageDao;
import app.messagestore.SdkMessageDaoImpl;

import util.NumberDao;

import androidx.room.migration.Migration;

/**
 * Unchecked warnings are suppressed because the raw HashSet values returned by NumberDao.putColumn
 * are passed where TableInfo expects a typed foreign-key set.
 */
@SuppressWarnings("unchecked")
public final class SDKDatabase_Impl extends SDKDatabase {
    /**
     * Caches the MultipartMessageDao returned by getThirdDao. It is volatile so the unsynchronized
     * first read in that getter sees a fully built instance or null, never a half-built one.
     */
    public volatile MultipartMessageDao messageDao;

    /**
     * Caches the SdkMessageDao returned by getSecondDao; volatile for the same double-checked
     * read.
     */
    public volatile SdkMessageDao historyDao;

    /**
     * Caches the MessageHistoryDao returned by getDao; volatile for the same double-checked read.
     */
    public volatile MessageHistoryDao multipartDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views, so every
        // tracked name is a plain table.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only writes to these three tables notify observers. A table added to createAllTables
        // must also be listed here, or queries on it will not be refreshed.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "messages","multipartmessages","messageHistoryTimeline");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 4 passed to the Delegate is the schema version. The first hash passed after the
        // delegate must equal the one createAllTables writes into room_master_table, because
        // RoomOpenHelper compares the stored hash with it on later opens. The second hash is the
        // legacy hash it also accepts.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Nullable TEXT columns default to '', and every INTEGER column is NOT NULL. Most
                // INTEGER defaults are 0, but broadCastID and burnTimerMillis default to -1, and
                // decrypted and fullMessageAvailable default to 1. callID is the only key, so
                // inserting a duplicate callID conflicts with the existing row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`callID` TEXT NOT NULL, `fromUser` TEXT DEFAULT '', `user` TEXT DEFAULT '', `branch` TEXT DEFAULT '', `fromTag` TEXT DEFAULT '', `toTag` TEXT DEFAULT '', `msgContent` TEXT DEFAULT '', `groupId` TEXT DEFAULT '', `groupName` TEXT DEFAULT '', `groupType` TEXT DEFAULT '', `filePath` TEXT DEFAULT '', `groupMembers` TEXT DEFAULT '', `timeStamp` INTEGER NOT NULL DEFAULT 0, `sendInFutureTimeStamp` INTEGER NOT NULL DEFAULT 0, `oldTimeStamp` INTEGER NOT NULL DEFAULT 0, `editCount` INTEGER NOT NULL DEFAULT 0, `e2E` INTEGER NOT NULL DEFAULT 0, `sequenceNumber` INTEGER NOT NULL DEFAULT 0, `successful` INTEGER NOT NULL DEFAULT 0, `msgType` TEXT NOT NULL DEFAULT '', `msgStatus` TEXT NOT NULL DEFAULT '', `multiPart` INTEGER NOT NULL DEFAULT 0, `multiPartNumber` TEXT DEFAULT '0', `decrypted` INTEGER NOT NULL DEFAULT 1, `ocid` TEXT DEFAULT '', `orgmessage` TEXT DEFAULT '', `qcid` TEXT DEFAULT '', `qMIMEType` TEXT DEFAULT '', `msgOriginator` TEXT DEFAULT '', `lastSentTime` INTEGER NOT NULL DEFAULT 0, `multicast` INTEGER NOT NULL DEFAULT 0, `broadCastID` INTEGER NOT NULL DEFAULT -1, `confideChat` INTEGER NOT NULL DEFAULT 0, `confideFileName` TEXT DEFAULT '', `sendOriginalTimestampFlag` INTEGER NOT NULL DEFAULT 0, `retransmissionCount` INTEGER NOT NULL DEFAULT 0, `burnTimerMillis` INTEGER NOT NULL DEFAULT -1, `fullMessageAvailable` INTEGER NOT NULL DEFAULT 1, `isMultipartLong` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`callID`))");
                // _id is NOT NULL but is not the key; callerid is, so this table holds at most one
                // row per callerid.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `multipartmessages` (`_id` INTEGER NOT NULL, `callerid` TEXT NOT NULL, `calleridlocal` TEXT, `number` TEXT NOT NULL, `groupid` TEXT NOT NULL, `from_tag` TEXT, `date` INTEGER NOT NULL, `multipart_number` INTEGER NOT NULL, `is_decrypted` INTEGER NOT NULL, `total_parts` INTEGER NOT NULL, `is_outgoing` INTEGER NOT NULL, `messagecontent` TEXT NOT NULL, PRIMARY KEY(`callerid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `messageHistoryTimeline` (`id` INTEGER NOT NULL, `group_or_user` TEXT NOT NULL, `from_date` INTEGER, `to_date` INTEGER, `is_group_chat` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table keeps the schema identity in a single row with the fixed id
                // 42. INSERT OR REPLACE overwrites that row instead of adding a second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3aa81feae00563c2bc6c5d446958503')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS lets the drop succeed on a file where only some of the tables were
                // ever created.
                _db.execSQL("DROP TABLE IF EXISTS `messages`");
                _db.execSQL("DROP TABLE IF EXISTS `multipartmessages`");
                _db.execSQL("DROP TABLE IF EXISTS `messageHistoryTimeline`");
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(_callbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(_callbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before the tracker is started and before callbacks run,
                // so both see a RoomDatabase that already has an open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Callbacks get onOpen in list order, after invalidation tracking is in
                        // place.
                        _callbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step, so migrations start from a database without
                // Room's FTS sync triggers.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each TableInfo.Column gives the name, SQL type, NOT NULL flag, primary-key
                // position (0 for none) and default literal. The capacity 39 equals the number of
                // columns in the messages CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(39);
                // callID is key position 1 and has no default, matching PRIMARY KEY(`callID`) with
                // TEXT NOT NULL.
                _columnsMessages.put("callID", new TableInfo.Column("callID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("fromUser", new TableInfo.Column("fromUser", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("user", new TableInfo.Column("user", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("branch", new TableInfo.Column("branch", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("fromTag", new TableInfo.Column("fromTag", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("toTag", new TableInfo.Column("toTag", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("msgContent", new TableInfo.Column("msgContent", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("groupType", new TableInfo.Column("groupType", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("groupMembers", new TableInfo.Column("groupMembers", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("sendInFutureTimeStamp", new TableInfo.Column("sendInFutureTimeStamp", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("oldTimeStamp", new TableInfo.Column("oldTimeStamp", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("editCount", new TableInfo.Column("editCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("e2E", new TableInfo.Column("e2E", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("sequenceNumber", new TableInfo.Column("sequenceNumber", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("successful", new TableInfo.Column("successful", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("msgType", new TableInfo.Column("msgType", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("msgStatus", new TableInfo.Column("msgStatus", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("multiPart", new TableInfo.Column("multiPart", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                // This is the only TEXT default written as a quoted '0', the same literal used in
                // the CREATE statement. INTEGER columns use the bare literal, for example "0" or
                // "-1".
                _columnsMessages.put("multiPartNumber", new TableInfo.Column("multiPartNumber", "TEXT", false, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("decrypted", new TableInfo.Column("decrypted", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("ocid", new TableInfo.Column("ocid", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("orgmessage", new TableInfo.Column("orgmessage", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("qcid", new TableInfo.Column("qcid", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("qMIMEType", new TableInfo.Column("qMIMEType", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("msgOriginator", new TableInfo.Column("msgOriginator", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("lastSentTime", new TableInfo.Column("lastSentTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("multicast", new TableInfo.Column("multicast", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("broadCastID", new TableInfo.Column("broadCastID", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("confideChat", new TableInfo.Column("confideChat", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("confideFileName", new TableInfo.Column("confideFileName", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("sendOriginalTimestampFlag", new TableInfo.Column("sendOriginalTimestampFlag", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("retransmissionCount", new TableInfo.Column("retransmissionCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("burnTimerMillis", new TableInfo.Column("burnTimerMillis", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("fullMessageAvailable", new TableInfo.Column("fullMessageAvailable", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
                // The last column and the map go through NumberDao.putColumn, and the set it
                // returns becomes this table's foreign-key set in the TableInfo below.
                final HashSet _foreignKeysMessages = NumberDao.putColumn(_columnsMessages, "isMultipartLong", new TableInfo.Column("isMultipartLong", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY), 0);
                // No indices are expected, so any index found on the table makes the comparison
                // fail.
                final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
                // Reads the actual columns, foreign keys and indices of messages from the open
                // database for comparison with the expected description.
                final TableInfo _existingMessages = TableInfo.read(_db, "messages");
                // Any difference returns a failed result at once, so the later tables are not
                // checked and only the first mismatch is reported.
                if (! _infoMessages.equals(_existingMessages)) {
                    // The failure text joins the table and entity label, the expected TableInfo
                    // and the found one through w0_2.a. Room raises an error with it when a
                    // migration leaves this shape.
                    return new RoomOpenHelper.ValidationResult(false, w0_2.a("messages(com.elvalio.itelmobiledialer.sdkdb.entities.SDKMessageEntry).\n Expected:\n",
                            _infoMessages, "\n Found:\n", _existingMessages));
                }
                // Twelve columns are expected, matching the multipartmessages CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsMultipartmessages = new HashMap<String, TableInfo.Column>(12);
                // _id is NOT NULL with key position 0, so it is an ordinary column here, not the
                // row key.
                _columnsMultipartmessages.put("_id", new TableInfo.Column("_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // callerid takes key position 1, the table's only key column.
                _columnsMultipartmessages.put("callerid", new TableInfo.Column("callerid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultipartmessages.put("calleridlocal", new TableInfo.Column("calleridlocal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultipartmessages.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultipartmessages.put("groupid", new TableInfo.Column("groupid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultipartmessages.put("from_tag", new TableInfo.Column("from_tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultipartmessages.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultipartmessages.put("multipart_number", new TableInfo.Column("multipart_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultipartmessages.put("is_decrypted", new TableInfo.Column("is_decrypted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultipartmessages.put("total_parts", new TableInfo.Column("total_parts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultipartmessages.put("is_outgoing", new TableInfo.Column("is_outgoing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // As with messages, the last column goes through NumberDao.putColumn, and the
                // returned set serves as the foreign-key set.
                final HashSet _foreignKeysMultipartmessages = NumberDao.putColumn(_columnsMultipartmessages, "messagecontent", new TableInfo.Column("messagecontent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
                final HashSet<TableInfo.Index> _indicesMultipartmessages = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMultipartmessages = new TableInfo("multipartmessages", _columnsMultipartmessages, _foreignKeysMultipartmessages, _indicesMultipartmessages);
                final TableInfo _existingMultipartmessages = TableInfo.read(_db, "multipartmessages");
                // A mismatch here is reported only if messages already matched.
                if (! _infoMultipartmessages.equals(_existingMultipartmessages)) {
                    return new RoomOpenHelper.ValidationResult(false, w0_2.a("multipartmessages(com.elvalio.itelmobiledialer.sdkdb.entities.MultiPartMessage).\n Expected:\n",
                            _infoMultipartmessages, "\n Found:\n", _existingMultipartmessages));
                }
                // Five columns are expected, with id as the only key.
                final HashMap<String, TableInfo.Column> _columnsMessageHistoryTimeline = new HashMap<String, TableInfo.Column>(5);
                _columnsMessageHistoryTimeline.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageHistoryTimeline.put("group_or_user", new TableInfo.Column("group_or_user", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // from_date and to_date are the only nullable columns of this table, matching
                // their lack of NOT NULL in the CREATE statement.
                _columnsMessageHistoryTimeline.put("from_date", new TableInfo.Column("from_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageHistoryTimeline.put("to_date", new TableInfo.Column("to_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysMessageHistoryTimeline = NumberDao.putColumn(_columnsMessageHistoryTimeline, "is_group_chat", new TableInfo.Column("is_group_chat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
                final HashSet<TableInfo.Index> _indicesMessageHistoryTimeline = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessageHistoryTimeline = new TableInfo("messageHistoryTimeline", _columnsMessageHistoryTimeline, _foreignKeysMessageHistoryTimeline, _indicesMessageHistoryTimeline);
                // Reaching this read means both earlier tables already matched.
                final TableInfo _existingMessageHistoryTimeline = TableInfo.read(_db, "messageHistoryTimeline");
                if (! _infoMessageHistoryTimeline.equals(_existingMessageHistoryTimeline)) {
                    return new RoomOpenHelper.ValidationResult(false, w0_2.a("messageHistoryTimeline(com.elvalio.itelmobiledialer.sdkdb.entities.MessageHistoryTime).\n Expected:\n",
                            _infoMessageHistoryTimeline, "\n Found:\n", _existingMessageHistoryTimeline));
                }
                // Only when all three tables match exactly does validation succeed and the open
                // continue.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e3aa81feae00563c2bc6c5d446958503", "0e8a428a804cbfd6b77b2069c81704b8");
        final Context _context = config.context;
        final String _name = config.name;
        // The context is checked before the helper is built, so a configuration without one fails
        // here with a clear message.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The two false flags turn off the no-backup directory and allowDataLossOnRecovery in the
        // SupportSQLiteOpenHelper configuration. The helper's factory comes from the database
        // configuration.
        return config.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false));
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are defined, so migrations come only from the configuration.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set tells Room that no AutoMigrationSpec instances need to be supplied.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO maps to an empty list, meaning none of them needs a type converter.
        _typeConvertersMap.put(MultipartMessageDao.class, Collections.emptyList());
        _typeConvertersMap.put(MessageHistoryDao.class, Collections.emptyList());
        _typeConvertersMap.put(SdkMessageDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    // Empties the three tables in one transaction, then reclaims the space outside it.
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        // Getting the writable database may open the file first, which runs the create or validate
        // hooks of the delegate.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so a failure in any of them rolls back all
            // three.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `messages`");
            _db.execSQL("DELETE FROM `multipartmessages`");
            _db.execSQL("DELETE FROM `messageHistoryTimeline`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is always closed, committing only
            // if setTransactionSuccessful was reached.
            super.endTransaction();
            // A full checkpoint moves write-ahead-log pages into the main file before vacuuming.
            // The returned cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller still holds an outer
            // transaction, the deletes stand and space reclamation is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns the cached SdkMessageDao, or builds it under this object's lock. The second null
     * check inside the lock stops two threads from each creating an instance.
     */
    @Override
    public SdkMessageDao getSecondDao() {
        if (historyDao != null) {
            return historyDao;
        } else {
            synchronized(this) {
                if(historyDao == null) {
                    historyDao = new SdkMessageDaoImpl(this);
                }
                return historyDao;
            }
        }
    }

    /**
     * Returns the cached MessageHistoryDao, or builds it under this object's lock. The second null
     * check inside the lock stops two threads from each creating an instance.
     */
    @Override
    public MessageHistoryDao getDao() {
        if (multipartDao != null) {
            return multipartDao;
        } else {
            synchronized(this) {
                if(multipartDao == null) {
                    multipartDao = new MessageHistoryDaoImpl(this);
                }
                return multipartDao;
            }
        }
    }
    /**
     * Returns the cached MultipartMessageDao, or builds it under this object's lock. The second
     * null check inside the lock stops two threads from each creating an instance.
     */
    @Override
    public MultipartMessageDao getThirdDao() {
        if (messageDao != null) {
            return messageDao;
        } else {
            synchronized(this) {
                if(messageDao == null) {
                    messageDao = new MultipartMessageDaoImpl(this);
                }
                return messageDao;
            }
        }
    }
}
