/*
 * Defines three Room migrations that take the database schema from version 1 to 4, each running
 * raw SQL on the SupportSQLiteDatabase that Room passes in. Room chains them by their start and
 * end versions, so a version 1 database runs all three in order. The 1→2 step rebuilds
 * messageHistoryTimeline and drops rows that have no group_or_user. The 2→3 step only adds the
 * messages table. The 3→4 step rebuilds messages with several text columns made nullable, and
 * copies the old rows back only when the rename of the old table succeeds.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import timber.log.Timber;

public class DatabaseMigrations {

    /**
     * Rebuilds the table in four steps: rename, create, copy, drop. The rename must come first so
     * the new table can take the original name, and the drop must come last because the copy reads
     * from the renamed table.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabase) {
            sqliteDatabase.execSQL("ALTER TABLE messageHistoryTimeline  RENAME TO messageHistoryTimeline_old");
            Timber.d("TABLE messageHistoryTimeline  RENAMED TO messageHistoryTimeline_old;");
            // In the new definition, id and group_or_user are NOT NULL, while from_date and
            // to_date may stay NULL.
            sqliteDatabase.execSQL("CREATE TABLE if not exists messageHistoryTimeline(id INTEGER primary key NOT NULL, group_or_user TEXT NOT NULL, from_date INTEGER , to_date INTEGER ,is_group_chat INTEGER NOT NULL)");
            Timber.d("NEW TABLE messageHistoryTimeline  CREATED WITH PROPER COLUMNS");
            // The filter is needed because group_or_user is now NOT NULL. A single old row with a
            // NULL value there would make the whole INSERT fail on the constraint, and the
            // migration would stop.
            sqliteDatabase.execSQL("INSERT INTO messageHistoryTimeline (id, group_or_user, from_date, to_date, is_group_chat) SELECT id, group_or_user, from_date, to_date, is_group_chat from messageHistoryTimeline_old WHERE messageHistoryTimeline_old.group_or_user IS NOT NULL");
            Timber.d("INSERTED VALID DATA IN messageHistoryTimeline  FROM messageHistoryTimeline_old");
            sqliteDatabase.execSQL("DROP TABLE messageHistoryTimeline_old");
            Timber.d("DROPED TABLE messageHistoryTimeline_old");
        }
    };

    /**
     * Only creates the table and copies no data. Because of IF NOT EXISTS, an existing messages
     * table is left unchanged. Most defaults are '' or 0, but broadCastID and burnTimerMillis
     * default to -1, decrypted and fullMessageAvailable default to 1, and multiPartNumber is the
     * text '0'.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabase) {
            sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`callID` TEXT NOT NULL, " +
                    "`fromUser` TEXT DEFAULT '', `user` TEXT DEFAULT '', `branch` TEXT DEFAULT '', " +
                    "`fromTag` TEXT DEFAULT '', `toTag` TEXT DEFAULT '', `msgContent` TEXT DEFAULT '', " +
                    "`groupId` TEXT NOT NULL DEFAULT '', `groupName` TEXT NOT NULL DEFAULT '', " +
                    "`groupType` TEXT NOT NULL DEFAULT '', `filePath` TEXT NOT NULL DEFAULT '', " +
                    "`groupMembers` TEXT DEFAULT '', `timeStamp` INTEGER NOT NULL DEFAULT 0, " +
                    "`sendInFutureTimeStamp` INTEGER NOT NULL DEFAULT 0, `oldTimeStamp` INTEGER NOT NULL DEFAULT 0, " +
                    "`editCount` INTEGER NOT NULL DEFAULT 0, `e2E` INTEGER NOT NULL DEFAULT 0, " +
                    "`sequenceNumber` INTEGER NOT NULL DEFAULT 0, `successful` INTEGER NOT NULL DEFAULT 0, " +
                    "`msgType` TEXT NOT NULL DEFAULT '', `msgStatus` TEXT NOT NULL DEFAULT '', " +
                    "`multiPart` INTEGER NOT NULL DEFAULT 0, `multiPartNumber` TEXT DEFAULT '0', " +
                    "`decrypted` INTEGER NOT NULL DEFAULT 1, `ocid` TEXT NOT NULL DEFAULT '', " +
                    "`orgmessage` TEXT DEFAULT '', " +
                    "`qcid` TEXT NOT NULL DEFAULT '', `qMIMEType` TEXT NOT NULL DEFAULT '', " +
                    "`msgOriginator` TEXT NOT NULL DEFAULT '', `lastSentTime` INTEGER NOT NULL DEFAULT 0, " +
                    "`multicast` INTEGER NOT NULL DEFAULT 0, `broadCastID` INTEGER NOT NULL DEFAULT -1, " +
                    "`confideChat` INTEGER NOT NULL DEFAULT 0, `confideFileName` TEXT NOT NULL DEFAULT '', " +
                    "`sendOriginalTimestampFlag` INTEGER NOT NULL DEFAULT 0, `retransmissionCount` INTEGER NOT NULL DEFAULT 0, " +
                    "`burnTimerMillis` INTEGER NOT NULL DEFAULT -1, `fullMessageAvailable` INTEGER NOT NULL DEFAULT 1, " +
                    "`isMultipartLong` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`callID`))");
            Timber.d("TABLE messages created");
        }
    };

    /**
     * Compared with version 3, groupId, groupName, groupType, filePath, ocid, qcid, qMIMEType,
     * msgOriginator and confideFileName lose NOT NULL; msgType and msgStatus keep it. SQLite
     * cannot drop a NOT NULL constraint in place, so the table is rebuilt instead.
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabase) {
           // Records whether messages_old exists, which decides below whether there are rows to
           // copy and a table to drop.
           boolean renamed = false;
           try {
               // Renaming first frees the name for the new table; rows are copied back below.
               // Without the rename, the CREATE IF NOT EXISTS below would keep the version 3
               // definition. An error from the rename is ignored, and nothing is copied then.
               sqliteDatabase.execSQL("ALTER TABLE `messages` RENAME TO `messages_old`");
               renamed = true;
           } catch (Exception e) {

           }
            sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`callID` TEXT NOT NULL, " +
                    "`fromUser` TEXT DEFAULT '', `user` TEXT DEFAULT '', `branch` TEXT DEFAULT '', " +
                    "`fromTag` TEXT DEFAULT '', `toTag` TEXT DEFAULT '', `msgContent` TEXT DEFAULT '', " +
                    "`groupId` TEXT DEFAULT '', `groupName` TEXT DEFAULT '', " +
                    "`groupType` TEXT DEFAULT '', `filePath` TEXT DEFAULT '', " +
                    "`groupMembers` TEXT DEFAULT '', `timeStamp` INTEGER NOT NULL DEFAULT 0, " +
                    "`sendInFutureTimeStamp` INTEGER NOT NULL DEFAULT 0, `oldTimeStamp` INTEGER NOT NULL DEFAULT 0, " +
                    "`editCount` INTEGER NOT NULL DEFAULT 0, `e2E` INTEGER NOT NULL DEFAULT 0, " +
                    "`sequenceNumber` INTEGER NOT NULL DEFAULT 0, `successful` INTEGER NOT NULL DEFAULT 0, " +
                    "`msgType` TEXT NOT NULL DEFAULT '', `msgStatus` TEXT NOT NULL DEFAULT '', " +
                    "`multiPart` INTEGER NOT NULL DEFAULT 0, `multiPartNumber` TEXT DEFAULT '0', " +
                    "`decrypted` INTEGER NOT NULL DEFAULT 1, `ocid` TEXT DEFAULT '', " +
                    "`orgmessage` TEXT DEFAULT '', " +
                    "`qcid` TEXT DEFAULT '', `qMIMEType` TEXT DEFAULT '', " +
                    "`msgOriginator` TEXT DEFAULT '', `lastSentTime` INTEGER NOT NULL DEFAULT 0, " +
                    "`multicast` INTEGER NOT NULL DEFAULT 0, `broadCastID` INTEGER NOT NULL DEFAULT -1, " +
                    "`confideChat` INTEGER NOT NULL DEFAULT 0, `confideFileName` TEXT DEFAULT '', " +
                    "`sendOriginalTimestampFlag` INTEGER NOT NULL DEFAULT 0, `retransmissionCount` INTEGER NOT NULL DEFAULT 0, " +
                    "`burnTimerMillis` INTEGER NOT NULL DEFAULT -1, `fullMessageAvailable` INTEGER NOT NULL DEFAULT 1, " +
                    "`isMultipartLong` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`callID`))");
            Timber.d("TABLE messages created");
            // SELECT * relies on both definitions listing the same columns in the same order,
            // which they do. If a column is added to only one of them, the copy breaks.
            if (renamed) {
                sqliteDatabase.execSQL("INSERT INTO `messages` SELECT * FROM `messages_old`");
                // Runs only after the copy, so the rows are already in the new table before the
                // old one is removed.
                sqliteDatabase.execSQL("DROP TABLE `messages_old`");
            }
        }
    };
}
