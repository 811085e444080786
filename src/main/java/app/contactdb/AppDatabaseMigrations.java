/*
 * Holds the Room schema migrations for the app database, one object per version step from 1 to 16,
 * and picks the one that matches a requested step. Each migration runs raw SQL on the
 * SupportSQLiteDatabase it is given. Some wrap their SQL in try/catch and only print the stack
 * trace, so an SQL error there still lets migrate return normally. Others have no try, so the
 * exception reaches Room and the upgrade fails. The order of steps matters: for example, 5→6
 * copies into group_admins, which only exists after 4→5 has run.
 */
package app.contactdb;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class AppDatabaseMigrations {

    /**
     * Creates pbx_contacts; IF NOT EXISTS lets this run without error when the table is already
     * there, and any other error is printed and swallowed.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS pbx_contacts(" +
                        "_id INTEGER PRIMARY KEY NOT NULL," +
                        "number TEXT NOT NULL," +
                        "name TEXT," +
                        "lookup_key TEXT  NOT NULL," +
                        "contact_id TEXT  NOT NULL," +
                        "processed_number TEXT," +
                        "photo_uri TEXT," +
                        "is_favourite INTEGER  NOT NULL," +
                        "employeeId TEXT," +
                        "designation TEXT," +
                        "officeName TEXT," +
                        "officeAddress TEXT," +
                        "dob INTEGER," +
                        "age INTEGER  NOT NULL," +
                        "maritalStatus TEXT," +
                        "bloodGroup TEXT," +
                        "nationality TEXT," +
                        "lastOnline TEXT," +
                        "profilePicture TEXT DEFAULT NULL," +
                        "profileHash TEXT  DEFAULT NULL," +
                        "email TEXT  DEFAULT NULL," +
                        "sortOrder TEXT  DEFAULT 'A',"
                        + "isSignedUp INTEGER  NOT NULL"
                        + ")");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // The new groupid column is nullable with a null default, so existing log rows get
                // null.
                database.execSQL("ALTER TABLE log ADD COLUMN groupid text default null");
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // Each ALTER has its own try, so a failure does not skip the statements after it.
            try {
                // SQLite only accepts ADD COLUMN ... NOT NULL when a non-null default is given;
                // existing subscriber rows get the empty string.
                database.execSQL("ALTER TABLE subscriber ADD COLUMN callerid text not null default ''");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Existing groups and, below, existing messages get 0 in the new broadcast flags.
                database.execSQL("ALTER TABLE group_table ADD COLUMN is_broadcast_group integer default 0");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                database.execSQL("ALTER TABLE messages ADD COLUMN is_broadcast_message integer default 0");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both CREATE TABLE statements share one try, so if the first one throws, voice_mail
            // is not created in this step.
            try {

                database.execSQL("CREATE TABLE IF NOT EXISTS message_notification_status(" +
                        "number_group_id TEXT NOT NULL," +
                        "notification_status INTEGER  NOT NULL" +
                        ")");

                database.execSQL("CREATE TABLE IF NOT EXISTS voice_mail(" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "Sender TEXT ," +
                        "voiceMailID TEXT ," +
                        "ReceivedTimeStamp TEXT NOT NULL," +
                        "FileName TEXT ," +
                        "FileURL TEXT ," +
                        "Receiver TEXT," +
                        "ReadTimeStamp TEXT," +
                        "status TEXT" +
                        ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // No try here, so an SQL error propagates and Room treats the migration as failed.
            database.execSQL("ALTER TABLE group_table add COLUMN group_admins TEXT");
        }
    };
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Copies creatorNumber into group_admins for every row; it needs the column added by
            // the 4→5 step.
            database.execSQL("UPDATE group_table set group_admins=creatorNumber;");
        }
    };

    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing rows get 1; the NOT NULL column needs this default to be addable.
            database.execSQL("ALTER TABLE custom_notification_param ADD COLUMN group_notification_allowed INTEGER NOT NULL default 1;");

        }
    };

    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Same pattern as 6→7: existing rows get call_sound 1.
            database.execSQL("ALTER TABLE custom_notification_param ADD COLUMN call_sound INTEGER NOT NULL default 1;");

        }
    };

    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // Existing log rows get is_deleted 0.
            database.execSQL("ALTER TABLE log ADD COLUMN is_deleted INTEGER NOT NULL default 0");
        }
    };

    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Creates googleinapppurchase; errors are printed and migrate still returns
                // normally.
                database.execSQL("CREATE TABLE IF NOT EXISTS googleinapppurchase(" +
                        "_id INTEGER PRIMARY KEY NOT NULL," +
                        "amount TEXT NOT NULL," +
                        "token TEXT  NOT NULL," +
                        "product_id TEXT  NOT NULL" +
                        ")");
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    };

    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // shortcut_id is a text primary key, so each shortcut id can appear only once.
                database.execSQL("CREATE TABLE IF NOT EXISTS shortcut_entity(" +
                        "shortcut_id text PRIMARY KEY NOT NULL," +
                        "group_id TEXT," +
                        "number TEXT" +
                        ")");
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    };

    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // Existing log rows get consecutive_id 0.
            database.execSQL("ALTER TABLE log ADD COLUMN consecutive_id INTEGER NOT NULL default 0");

        }
    };

    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // Adds an index on log.processed_number; IF NOT EXISTS keeps this from failing when
            // the index is already present.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_log_processed_number ON log (processed_number)");
        }
    };

    public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // The primary key is given as a table constraint on processed_number, and every status
            // and time column is NOT NULL.
            database.execSQL("CREATE TABLE IF NOT EXISTS subscriber_sender_entity (" +
                    "processed_number TEXT NOT NULL, " +
                    "name TEXT, " +
                    "caller_id TEXT, " +
                    "is_number_in_native_db INTEGER NOT NULL, " +
                    "subscriber_sending_status INTEGER NOT NULL, " +
                    "un_subscriber_sending_status INTEGER NOT NULL, " +
                    "last_send_time INTEGER NOT NULL," +
                    "PRIMARY KEY(processed_number)" +
                    ")");

        }
    };

    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The four ALTERs run in order with no try, so if one throws, the ones after it do not
            // run and the error reaches Room.
            database.execSQL("ALTER TABLE did_table ADD COLUMN VerificationStatus TEXT NOT NULL default ''");
            database.execSQL("ALTER TABLE did_table ADD COLUMN didServiceType TEXT NOT NULL default ''");
            database.execSQL("ALTER TABLE did_table ADD COLUMN orderDateTimestamp INTEGER NOT NULL default 0");
            database.execSQL("ALTER TABLE did_table ADD COLUMN rate REAL NOT NULL default 0");
        }
    };

    public static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Both new columns are nullable with no default, so existing did_table rows get null.
            database.execSQL("ALTER TABLE did_table ADD COLUMN rejectReason TEXT");
            database.execSQL("ALTER TABLE did_table ADD COLUMN isAutoRenew INTEGER");
        }
    };

    /**
     * Returns the migration for a single version step, or null otherwise; e.g. (4,5) gives
     * MIGRATION_4_5, (4,6) fails the oldVersion+1 check and gives null, and (16,17) passes the
     * check but matches no case, so it also gives null.
     */
    public static Migration getMigration(int oldVersion, int newVersion) {
        // Only single-step migrations are provided

        Migration migration = null;

        if (oldVersion + 1 == newVersion) {
            // Each case is keyed by the target version, so case n returns the step from n-1 to n.
            switch (newVersion) {
                case 2:
                    migration = MIGRATION_1_2;
                    break;
                case 3:
                    migration = MIGRATION_2_3;
                    break;

                case 4:
                    migration = MIGRATION_3_4;
                    break;

                case 5:
                    migration = MIGRATION_4_5;
                    break;

                case 6:
                    migration = MIGRATION_5_6;
                    break;
                case 7:
                    migration = MIGRATION_6_7;
                    break;
                case 8:
                    migration = MIGRATION_7_8;
                    break;
                case 9:
                    migration = MIGRATION_8_9;
                    break;
                case 10:
                    migration = MIGRATION_9_10;
                    break;
                case 11:
                    migration = MIGRATION_10_11;
                    break;
                case 12:
                    migration = MIGRATION_11_12;
                    break;
                case 13:
                    migration = MIGRATION_12_13;
                    break;
                case 14:
                    migration = MIGRATION_13_14;
                    break;
                case 15:
                    migration = MIGRATION_14_15;
                    break;
                case 16:
                    migration = MIGRATION_15_16;
                    break;

            }

        }

        return migration;

    }
}
