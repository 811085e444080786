/*
 * Implements the app's Room database: it builds a schema of 29 tables, checks an opened file
 * against that schema, reports writes to an invalidation tracker, empties every table on request
 * and hands out lazily built data access objects. RoomDatabase calls createOpenHelper and
 * createInvalidationTracker during setup, and RoomOpenHelper then calls the anonymous delegate's
 * hooks as the file is created, migrated or opened. onOpen stores the connection in mDatabase and
 * starts the tracker before any registered callback runs. The table list is repeated in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so each table change touches all five. The accessors all lock on this instance.
 */
package com.elvalio.itelmobiledialer.appDatabase;

import android.content.Context;

import androidx.camera.camera2.internal.w0_2;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.database.dao.BlockDao;
import app.database.dao.BurnMessageInfoDao;
import app.database.dao.BurnMessageInfoDaoImpl;
import app.database.dao.BurnTimerDao;
import app.database.dao.BurnTimerDaoImpl;
import app.database.dao.CallLogDao;
import app.database.dao.CallLogDaoImpl;
import app.database.dao.ChatDaoImpl;
import app.database.dao.ContactDao2;
import app.database.dao.ContactDao;
import app.database.dao.ContactDaoImpl;
import app.database.dao.ContactEntityDao;
import app.database.dao.ContactEntityDaoImpl;
import app.database.dao.CustomNotificationParamDao;
import app.database.dao.CustomNotificationParamDaoImpl;
import app.database.dao.DataAccessMarker;
import app.database.dao.DidDao;
import app.database.dao.DidDaoImpl;
import app.database.dao.GoogleInAppPurchaseDao2;
import app.database.dao.GoogleInAppPurchaseDaoImpl;
import app.database.dao.GroupDao;
import app.database.dao.GroupDaoImpl;
import app.database.dao.GroupMessageEligibleDao;
import app.database.dao.GroupMessageEligibleDaoBase;
import app.database.dao.HiddenMessageDao;
import app.database.dao.MarkerInterface2;
import app.database.dao.MarkerInterface;
import app.database.dao.MessageDao;
import app.database.dao.MessageHistoryTimeDao;
import app.database.dao.MessageHistoryTimeDaoImpl;
import app.database.dao.MessageQueryDao;
import app.database.dao.MessageStatusDao;
import app.database.dao.MessageStatusDaoImpl;
import app.database.dao.MultiPartMessageDao;
import app.database.dao.PlaceholderDao;
import app.database.dao.RateDao;
import app.database.dao.RateDaoImpl;
import app.database.dao.ReactionDao;
import app.database.dao.ReactionDaoImpl;
import app.database.dao.RetryDao;
import app.database.dao.RetryDaoImpl;
import app.database.dao.RoomDaoImpl;
import app.database.dao.ShortcutDaoImpl;
import app.database.dao.SubscriberDaoImpl;
import app.database.dao.SubscriberLookUpDao;
import app.database.dao.SubscriberSenderDao;
import app.database.dao.SubscriberSenderDaoImpl;
import app.database.dao.TopUpLogDao;
import app.database.dao.TopUpLogDaoImpl;

import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import util.NumberDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Overrides AppDatabase's accessors and the schema hooks, relying on RoomDatabase for mCallbacks,
 * mDatabase, getOpenHelper and the transaction methods used in clearAllTables. Within this class
 * each of the 25 DAO fields starts null and is assigned only inside a synchronized block after a
 * null check, so each accessor builds its object at most once per database instance. Every DAO is
 * built with this instance as its argument.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * blockDao() fills this field with a BlockDao and holds it under the MultiPartMessageDao type.
   * volatile lets the unlocked read at the top of blockDao() see an object that another thread
   * assigned inside the synchronized block, so once the field is set, later calls take no lock at
   * all.
   */
  public volatile MultiPartMessageDao _blockDao;

  /**
   * Cache for callLogDao(), holding a CallLogDaoImpl once that accessor has run; null before its
   * first call.
   */
  public volatile CallLogDao _callLogDao;

  /**
   * contactDao() stores a ContactDaoImpl here under the ContactDao2 type; the plain ContactDao
   * type belongs to _subscriberLookUpDao instead.
   */
  public volatile ContactDao2 _contactDao;

  /**
   * Cache for didDao(), which fills it with a DidDaoImpl on first call.
   */
  public volatile DidDao _didDao;

  /**
   * Cache for groupDao(), which fills it with a GroupDaoImpl on first call.
   */
  public volatile GroupDao _groupDao;

  /**
   * Held under the GroupMessageEligibleDaoBase type, while groupMessageEligibleDao() builds a
   * GroupMessageEligibleDao to put in it.
   */
  public volatile GroupMessageEligibleDaoBase _groupMessageEligibleDao;

  /**
   * Cache for contactEntityDao(), which fills it with a ContactEntityDaoImpl.
   */
  public volatile ContactEntityDao _contactEntityDao;

  /**
   * messageDao() builds a MessageDao directly, so the field type and the built class share one
   * name here.
   */
  public volatile MessageDao _messageDao;

  /**
   * chatDao() stores a ChatDaoImpl in this MessageQueryDao-typed field.
   */
  public volatile MessageQueryDao _chatDao;

  /**
   * Serves messageStatusDao() and holds a MessageStatusDaoImpl; within this class only that
   * accessor reads or writes _dao.
   */
  public volatile MessageStatusDao _dao;

  /**
   * Cache for reactionDao(), filled with a ReactionDaoImpl.
   */
  public volatile ReactionDao _reactionDao;

  /**
   * Cache for retryDao(), filled with a RetryDaoImpl.
   */
  public volatile RetryDao _retryDao;

  /**
   * shortcutDao() stores a ShortcutDaoImpl here under the PlaceholderDao type.
   */
  public volatile PlaceholderDao _shortcutDao;

  /**
   * subscribedPackageDao() stores a MessageHistoryTimeDaoImpl here, held under the
   * MessageHistoryTimeDao type.
   */
  public volatile MessageHistoryTimeDao _subscribedPackageDao;

  /**
   * subscriberDao() stores a SubscriberDaoImpl here, typed as MarkerInterface2.
   */
  public volatile MarkerInterface2 _subscriberDao;

  /**
   * subscriberLookUpDao() stores a SubscriberLookUpDao here, typed as ContactDao.
   */
  public volatile ContactDao _subscriberLookUpDao;

  /**
   * Cache for subscriberSenderDao(), filled with a SubscriberSenderDaoImpl.
   */
  public volatile SubscriberSenderDao _subscriberSenderDao;

  /**
   * Cache for topUpLogDao(), filled with a TopUpLogDaoImpl.
   */
  public volatile TopUpLogDao _topUpLogDao;

  /**
   * Cache for burnMessageInfoDao(), filled with a BurnMessageInfoDaoImpl.
   */
  public volatile BurnMessageInfoDao _burnMessageInfoDao;

  /**
   * Cache for burnTimerDao(), filled with a BurnTimerDaoImpl.
   */
  public volatile BurnTimerDao _burnTimerDao;

  /**
   * Cache for customNotificationParamDao(), filled with a CustomNotificationParamDaoImpl.
   */
  public volatile CustomNotificationParamDao _customNotificationParamDao;

  public volatile GoogleInAppPurchaseDao2 _googleInAppPurchaseDao;

  /**
   * hiddenMessageDao() stores a HiddenMessageDao here under the DataAccessMarker type.
   */
  public volatile DataAccessMarker _hiddenMessageDao;

  /**
   * multiPartMessageDao() stores a RoomDaoImpl here, typed as MarkerInterface; the
   * MultiPartMessageDao type is used by _blockDao instead.
   */
  public volatile MarkerInterface _multiPartMessageDao;

  /**
   * Cache for rateDao(), filled with a RateDaoImpl.
   */
  public volatile RateDao _rateDao;

  // Builds the open helper that creates, drops and validates the schema.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first string passed after this delegate is the same literal that createAllTables writes into
    // room_master_table. Keep the two equal whenever either one changes, together with the CREATE
    // statements in createAllTables and the specs in onValidateSchema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
      // Creates all tables and stores the identity hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every CREATE here uses IF NOT EXISTS, so running createAllTables against a database that already holds
        // some of these tables does not fail. An existing table keeps its old shape, though, and
        // only onValidateSchema notices a difference. The CREATE strings in createAllTables and the specs in onValidateSchema describe the
        // same 29 tables and must be edited together. A column, nullability, key position or
        // DEFAULT changed in only one place makes onValidateSchema report that table as not matching.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `block` (`_id` INTEGER NOT NULL, `number` TEXT NOT NULL, PRIMARY KEY(`number`))");
        // AUTOINCREMENT on _id makes SQLite record the highest id it has issued in
        // sqlite_sequence, so ids are never handed out twice: if the row with _id 57 is deleted,
        // the next insert still gets 58. Inserts may leave out is_deleted and consecutive_id and
        // get 0; every other NOT NULL column here has no default and must be supplied.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `log` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `callId` TEXT NOT NULL, `number` TEXT NOT NULL, `type` INTEGER NOT NULL, `call_type` INTEGER NOT NULL, `call_rate` REAL NOT NULL, `is_video_call` INTEGER NOT NULL, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `processed_number` TEXT, `record_file_path` TEXT, `groupid` TEXT, `is_deleted` INTEGER NOT NULL DEFAULT 0, `consecutive_id` INTEGER NOT NULL DEFAULT 0)");
        // A plain, non-unique index, so many log rows may share one processed_number, and rows
        // whose processed_number is NULL are allowed too. Its name, column and uniqueness must
        // stay equal to the index spec for log in onValidateSchema.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_log_processed_number` ON `log` (`processed_number`)");
        // The key is processed_number, not number: two rows may share number but not
        // processed_number, and inserting an existing processed_number fails unless the statement
        // carries a conflict clause such as OR REPLACE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`number` TEXT NOT NULL, `name` TEXT, `lookup_key` TEXT NOT NULL, `contact_id` TEXT NOT NULL, `photo_uri` TEXT, `processed_number` TEXT NOT NULL, `is_favourite` INTEGER NOT NULL, `publicKey` TEXT, `seed` TEXT, `designation` TEXT, `officeName` TEXT, `isDeleted` INTEGER NOT NULL, `isSignedUp` INTEGER NOT NULL, `profilePicture` TEXT, `profileHash` TEXT, `email` TEXT, `phoneNumber` TEXT, `sortOrder` TEXT, PRIMARY KEY(`processed_number`))");
        // did_id is a TEXT key. VerificationStatus, didServiceType, orderDateTimestamp and rate
        // all carry DEFAULT clauses, so a row written with only did_id already satisfies every NOT
        // NULL column; the remaining columns, isAutoRenew included, may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `did_table` (`did_id` TEXT NOT NULL, `didOwner` TEXT, `didNumber` TEXT, `forwardedNumber` TEXT, `expiredDate` TEXT, `VerificationStatus` TEXT NOT NULL DEFAULT '', `didServiceType` TEXT NOT NULL DEFAULT '', `orderDateTimestamp` INTEGER NOT NULL DEFAULT 0, `rate` REAL NOT NULL DEFAULT 0, `rejectReason` TEXT, `isAutoRenew` INTEGER, PRIMARY KEY(`did_id`))");
        // _id is NOT NULL INTEGER with no default and sits outside the key, so SQLite does not
        // fill it: each insert must give a value, and two groups may share one _id. groupid is the
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_table` (`_id` INTEGER NOT NULL, `groupid` TEXT NOT NULL, `groupname` TEXT, `number` TEXT NOT NULL, `creator` INTEGER NOT NULL, `member` INTEGER NOT NULL, `creatorNumber` TEXT NOT NULL, `group_type` INTEGER NOT NULL, `buddy_public_key` TEXT, `buddy_seed` TEXT, `group_private_key` TEXT, `is_encrypted_group` INTEGER NOT NULL, `is_broadcast_group` INTEGER NOT NULL, `group_admins` TEXT, PRIMARY KEY(`groupid`))");
        // Here _id is the key on its own. No AUTOINCREMENT is declared, so the sqlite_sequence
        // rule that log follows does not apply, and an id freed by deleting the highest row can
        // come back on a later insert that leaves _id to SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_message_eligible_table` (`_id` INTEGER NOT NULL, `callerid` TEXT NOT NULL, `groupid` TEXT, `eligibleCount` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // number is the key, so there is at most one row per number; location_request_expire_time
        // may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location_request_table` (`_id` INTEGER NOT NULL, `number` TEXT NOT NULL, `location_request_expire_time` INTEGER, PRIMARY KEY(`number`))");
        // 36 columns keyed by callerid alone, so a second message with an existing callerid
        // collides. _id is NOT NULL with no default and outside the key, so every insert must
        // supply it. received is the only nullable INTEGER column; the other nullable ones are the
        // TEXT columns without NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`_id` INTEGER NOT NULL, `groupid` TEXT, `filepath` TEXT, `messagetype` INTEGER NOT NULL, `deliverystatus` INTEGER NOT NULL, `notification` INTEGER NOT NULL, `received` INTEGER, `editcount` INTEGER NOT NULL, `futuresendtime` INTEGER NOT NULL, `send_original_timestamp` INTEGER NOT NULL, `seentime` INTEGER NOT NULL, `query_id` TEXT, `mime_type` TEXT, `is_decrypted` INTEGER NOT NULL, `is_encrypted` INTEGER NOT NULL, `ocid` TEXT, `qcid` TEXT, `quote_preview_content` TEXT, `quote_from_user` TEXT, `quote_file_path` TEXT, `is_emo_only` INTEGER NOT NULL, `long_message` TEXT, `is_im_ready_for_view` INTEGER NOT NULL, `burn_timer_millis` INTEGER NOT NULL, `burn__scheduled_timestamp` INTEGER NOT NULL, `callerid` TEXT NOT NULL, `number` TEXT NOT NULL, `date` INTEGER NOT NULL, `messagecontent` TEXT NOT NULL, `display_time` INTEGER NOT NULL, `link_preview_info` TEXT, `test` INTEGER NOT NULL, `is_confined` INTEGER NOT NULL, `importance_status` INTEGER NOT NULL, `broadcast_message_id` TEXT, `is_broadcast_message` INTEGER NOT NULL, PRIMARY KEY(`callerid`))");
        // This index covers the same single column as the primary key. It is part of the schema
        // that onValidateSchema checks, so dropping it from createAllTables alone makes validation
        // of messages fail.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_callerid` ON `messages` (`callerid`)");
        // Same AUTOINCREMENT key as log. number and groupid may both be NULL, and only
        // is_encrypted and is_group_chat must be given on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hidden_message` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT, `groupid` TEXT, `is_encrypted` INTEGER NOT NULL, `pin_code` TEXT, `is_group_chat` INTEGER NOT NULL)");
        // A key-value table: the TEXT id is the key and value may be NULL, so each id has at most
        // one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `persistent` (`id` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`id`))");
        // id is an INTEGER key without AUTOINCREMENT; from_date and to_date may be NULL,
        // is_group_chat may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_history_time_table` (`id` INTEGER NOT NULL, `group_or_user` TEXT, `from_date` INTEGER, `to_date` INTEGER, `is_group_chat` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Every column here is NOT NULL with no default, so _id, though outside the composite key,
        // must be given on every insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_status_table` (`_id` INTEGER NOT NULL, `callerid` TEXT NOT NULL, `number` TEXT NOT NULL, `delivery_time` INTEGER NOT NULL, `seen_time` INTEGER NOT NULL, PRIMARY KEY(`callerid`, `number`))");
        // callerid alone is the key; multipart_number and total_parts are ordinary columns, so two
        // rows with the same callerid collide even when their multipart_number differs. groupid is
        // NOT NULL here, while messages lets it be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `multipartmessages` (`_id` INTEGER NOT NULL, `callerid` TEXT NOT NULL, `calleridlocal` TEXT, `number` TEXT NOT NULL, `groupid` TEXT NOT NULL, `date` INTEGER NOT NULL, `multipart_number` INTEGER NOT NULL, `is_decrypted` INTEGER NOT NULL, `total_parts` INTEGER NOT NULL, `is_outgoing` INTEGER NOT NULL, `messagecontent` TEXT NOT NULL, PRIMARY KEY(`callerid`))");
        // call_rate is TEXT in this table, while log stores a column of the same name as REAL;
        // each validation spec has to keep its own table's type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rate_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `country` TEXT NOT NULL, `operator` TEXT NOT NULL, `call_rate` TEXT NOT NULL)");
        // Every column except the AUTOINCREMENT _id is NOT NULL without a default, refund_text
        // included, so an insert must give all six.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recharge_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` TEXT NOT NULL, `currency_code` TEXT NOT NULL, `transaction_id` TEXT NOT NULL, `payment_method` TEXT NOT NULL, `status` INTEGER NOT NULL, `refund_text` TEXT NOT NULL)");
        // callerid is the key, so one retry row per callerid; exact_retry_time may be NULL while
        // retry_time may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `retry` (`callerid` TEXT NOT NULL, `number` TEXT, `exact_retry_time` INTEGER, `retry_time` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` TEXT, PRIMARY KEY(`callerid`))");
        // All columns apart from _id are nullable TEXT, including the times, balances and minutes,
        // so the schema imposes no numeric type on them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscribed_packages` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_id` TEXT, `package_name` TEXT, `package_value` TEXT, `package_activation_time` TEXT, `package_deactivation_time` TEXT, `group_id` TEXT, `thumbnail` TEXT, `valid_till` TEXT, `subtitle` TEXT, `unused_balance` TEXT, `available_minutes` TEXT, `package_type` TEXT, `unused_minutes` TEXT)");
        // number is NOT NULL but has no unique constraint, so the same number can sit on several
        // rows, each with its own AUTOINCREMENT _id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscriber` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT NOT NULL, `name` TEXT, `lookup_key` TEXT, `presencestate` INTEGER NOT NULL, `presencenote` TEXT, `subscriberimagehash` TEXT, `last_online_time` INTEGER, `isfavourite` INTEGER NOT NULL, `buddy_public_key` TEXT, `buddy_seed` TEXT, `callerid` TEXT)");
        // lookup_key is nullable here; its uniqueness comes only from the index created next.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscriber_lookup_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT NOT NULL, `lookup_key` TEXT)");
        // SQLite treats NULLs as distinct in a UNIQUE index: two rows with a NULL lookup_key both
        // insert, while a second row whose lookup_key is already present fails.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_subscriber_lookup_table_lookup_key` ON `subscriber_lookup_table` (`lookup_key`)");
        // amount is TEXT while topupid, status and date are INTEGER; all five data columns are NOT
        // NULL without defaults.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `topuplog` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topupid` INTEGER NOT NULL, `number` TEXT NOT NULL, `amount` TEXT NOT NULL, `status` INTEGER NOT NULL, `date` INTEGER NOT NULL)");
        // number is the key. The column spelled callerId here may be NULL, unlike callerid in
        // messages, and the validation spec uses the same capital I.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `burn_message_info` (`callerId` TEXT, `number` TEXT NOT NULL, `entry_type` INTEGER NOT NULL, `burn_entry_time` INTEGER NOT NULL, `burn_time` INTEGER NOT NULL, `burn_timer_index` INTEGER NOT NULL, `messagetype` INTEGER NOT NULL, PRIMARY KEY(`number`))");
        // target is the key, so each target has at most one timer row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `burn_timers` (`target` TEXT NOT NULL, `burn_timer_selection_index` INTEGER NOT NULL, `burn_time_millis` INTEGER NOT NULL, PRIMARY KEY(`target`))");
        // target is the key; call_ring_tone, message_ring_tone and notification_id are the only
        // nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `custom_notification_param` (`target` TEXT NOT NULL, `call_ring_tone` TEXT, `call_vibration` INTEGER NOT NULL, `popup_notification` INTEGER NOT NULL, `message_ring_tone` TEXT, `message_vibration` INTEGER NOT NULL, `notification_id` TEXT, `custom_notification_enable` INTEGER NOT NULL, `group_notification_allowed` INTEGER NOT NULL DEFAULT 1, `call_sound` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`target`))");
        // The AUTOINCREMENT key in this table is named id rather than _id; ocid and sender may be
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ocid` TEXT, `sender` TEXT, `reaction_time` INTEGER NOT NULL, `reaction_index` INTEGER NOT NULL)");
        // Column names here start with capitals and the validation specs spell them the same way.
        // Every column but _id is nullable TEXT, the timestamps included.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voice_mail` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Sender` TEXT, `ReceivedTimeStamp` TEXT, `FileName` TEXT, `FileURL` TEXT, `Receiver` TEXT, `ReadTimeStamp` TEXT, `status` TEXT, `voiceMailID` TEXT)");
        // number_group_id is the key, so a second row for the same value collides.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_notification_status` (`number_group_id` TEXT NOT NULL, `notification_status` INTEGER NOT NULL, PRIMARY KEY(`number_group_id`))");
        // amount, token and product_id are NOT NULL TEXT without defaults, so each insert must
        // supply all three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `googleinapppurchase` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` TEXT NOT NULL, `token` TEXT NOT NULL, `product_id` TEXT NOT NULL)");
        // shortcut_id is the only NOT NULL column and the key; group_id and number may both be
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shortcut_entity` (`group_id` TEXT, `number` TEXT, `shortcut_id` TEXT NOT NULL, PRIMARY KEY(`shortcut_id`))");
        // processed_number is the key, as in contacts; the status and time columns are NOT NULL
        // without defaults.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscriber_sender_entity` (`processed_number` TEXT NOT NULL, `name` TEXT, `caller_id` TEXT, `is_number_in_native_db` INTEGER NOT NULL, `subscriber_sending_status` INTEGER NOT NULL, `un_subscriber_sending_status` INTEGER NOT NULL, `last_send_time` INTEGER NOT NULL, PRIMARY KEY(`processed_number`))");
        // room_master_table is created here but is absent from dropAllTables, from onValidateSchema and from the names given
        // to the InvalidationTracker. Dropping the schema leaves it in place, and validation never
        // inspects it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row in room_master_table. Running createAllTables
        // again therefore overwrites the hash instead of adding a second row or failing on the
        // key. The hash literal matches the first string given to RoomOpenHelper after the
        // delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8dea49c9ae9e8fa7e42eecc25615ab13')");
      }

      // Drops all tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // None of the CREATE statements in createAllTables declares a REFERENCES clause, so the order of these
        // drops carries no constraint. What matters is that all 29 tables created in createAllTables appear
        // here. A table left out survives the drop, and the IF NOT EXISTS create that follows
        // would keep its old shape.
        _db.execSQL("DROP TABLE IF EXISTS `block`");
        // Dropping log also drops index_log_processed_number and removes log's row from
        // sqlite_sequence, so after a recreate its AUTOINCREMENT ids start again from 1, unlike
        // after the DELETE in clearAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `log`");
        _db.execSQL("DROP TABLE IF EXISTS `contacts`");
        _db.execSQL("DROP TABLE IF EXISTS `did_table`");
        _db.execSQL("DROP TABLE IF EXISTS `group_table`");
        _db.execSQL("DROP TABLE IF EXISTS `group_message_eligible_table`");
        _db.execSQL("DROP TABLE IF EXISTS `location_request_table`");
        // The index on messages.callerid is dropped along with this table.
        _db.execSQL("DROP TABLE IF EXISTS `messages`");
        _db.execSQL("DROP TABLE IF EXISTS `hidden_message`");
        _db.execSQL("DROP TABLE IF EXISTS `persistent`");
        _db.execSQL("DROP TABLE IF EXISTS `message_history_time_table`");
        _db.execSQL("DROP TABLE IF EXISTS `message_status_table`");
        _db.execSQL("DROP TABLE IF EXISTS `multipartmessages`");
        _db.execSQL("DROP TABLE IF EXISTS `rate_table`");
        _db.execSQL("DROP TABLE IF EXISTS `recharge_table`");
        _db.execSQL("DROP TABLE IF EXISTS `retry`");
        _db.execSQL("DROP TABLE IF EXISTS `subscribed_packages`");
        _db.execSQL("DROP TABLE IF EXISTS `subscriber`");
        // Dropping this table also removes its unique lookup_key index.
        _db.execSQL("DROP TABLE IF EXISTS `subscriber_lookup_table`");
        _db.execSQL("DROP TABLE IF EXISTS `topuplog`");
        _db.execSQL("DROP TABLE IF EXISTS `burn_message_info`");
        _db.execSQL("DROP TABLE IF EXISTS `burn_timers`");
        _db.execSQL("DROP TABLE IF EXISTS `custom_notification_param`");
        _db.execSQL("DROP TABLE IF EXISTS `reaction`");
        _db.execSQL("DROP TABLE IF EXISTS `voice_mail`");
        _db.execSQL("DROP TABLE IF EXISTS `message_notification_status`");
        _db.execSQL("DROP TABLE IF EXISTS `googleinapppurchase`");
        _db.execSQL("DROP TABLE IF EXISTS `shortcut_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `subscriber_sender_entity`");
        // The list is read through the outer instance; it is null when no callbacks were
        // registered, and the loop is then skipped.
        List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Each entry is only checked for null, which throws NullPointerException on a null
            // element; no method is called on any callback here.
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // Runs after createAllTables on a new file. It walks the callbacks the same way
      // dropAllTables does, checking each entry for null without calling anything on it.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // Keeps the opened database and passes it to every callback.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // _db is stored and the invalidation tracker is set up before any callback receives _db, so the callbacks run
        // after both. A null callback list means no callbacks are registered, and the loop is
        // skipped.
        AppDatabase_Impl.this.mDatabase = _db;
        // Hands _db to the tracker built by createInvalidationTracker, so observers of the 29
        // table names can be told about writes made through this connection.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        // The size is read once, before the loop starts. Each element is fetched from mCallbacks again
        // rather than from _callbacks.
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Every callback receives the same _db. An exception thrown by one callback leaves the
            // later ones uncalled and propagates out of onOpen.
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run. DBUtil.dropFtsSyncTriggers removes the FTS content-sync
      // triggers Room maintains; createAllTables declares no FTS table, so this schema adds none
      // of its own.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares every table found in the database with the expected schema.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The ColumnSpec arguments line up with the CREATE statements in createAllTables. The third is true
        // exactly for NOT NULL columns. The fourth is the column's position in the PRIMARY KEY, 0
        // when it is outside it. The fifth is the DEFAULT text, or null when there is none. The
        // sixth is 1 for every column in this method. For block, `_id` is NOT NULL but not part of
        // the key, so it gets 0, while `number` is PRIMARY KEY(`number`) and gets 1. Each map is
        // sized to its table's column count, 2 here; a wrong size only costs a resize.
        final HashMap<String, TableInfo.Column> _columnsBlock = new HashMap<String, TableInfo.Column>(2);
        _columnsBlock.put("_id", new TableInfo.Column("_id", "INTEGER", true, 0, null, 1));
        // The last column of each table goes through NumberDao.putColumn instead of put, and the
        // returned set is what the TableInfo receives as its foreign keys. When columns are
        // added, every one of them must still land in the map before the TableInfo is built,
        // because the whole map is compared.
        final HashSet _foreignKeysBlock = NumberDao.putColumn(_columnsBlock, "number", new TableInfo.Column("number", "TEXT", true, 1, null, 1), 0);
        // block has no CREATE INDEX, so its expected index set is empty.
        final HashSet<TableInfo.Index> _indicesBlock = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlock = new TableInfo("block", _columnsBlock, _foreignKeysBlock, _indicesBlock);
        // TableInfo.read builds the same kind of description from the live file; a table missing
        // from the file reads back with no columns and so fails the comparison below.
        final TableInfo _existingBlock = TableInfo.read(_db, "block");
        // Tables are checked in creation order and the first mismatch returns at once, so the
        // message names only that table even when later tables also differ. RoomOpenHelper turns a
        // false result into an exception, which stops the database from opening.
        if (! _infoBlock.equals(_existingBlock)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("block(com.elvalio.itelmobiledialer.appDatabase.entities.Block).\n Expected:\n", _infoBlock,
                  "\n Found:\n", _existingBlock));
        }
        // 14 entries. _id gets key position 1 because log declares it INTEGER PRIMARY KEY
        // AUTOINCREMENT inline; every other column of log has position 0.
        final HashMap<String, TableInfo.Column> _columnsLog = new HashMap<String, TableInfo.Column>(14);
        _columnsLog.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsLog.put("callId", new TableInfo.Column("callId", "TEXT", true, 0, null, 1));
        _columnsLog.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsLog.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsLog.put("call_type", new TableInfo.Column("call_type", "INTEGER", true, 0, null, 1));
        _columnsLog.put("call_rate", new TableInfo.Column("call_rate", "REAL", true, 0, null, 1));
        _columnsLog.put("is_video_call", new TableInfo.Column("is_video_call", "INTEGER", true, 0, null, 1));
        _columnsLog.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsLog.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        // Nullable here, whereas contacts declares a column of the same name NOT NULL and uses it
        // as its key.
        _columnsLog.put("processed_number", new TableInfo.Column("processed_number", "TEXT", false, 0, null, 1));
        _columnsLog.put("record_file_path", new TableInfo.Column("record_file_path", "TEXT", false, 0, null, 1));
        _columnsLog.put("groupid", new TableInfo.Column("groupid", "TEXT", false, 0, null, 1));
        // is_deleted and consecutive_id carry "0" because the CREATE statement gives both DEFAULT
        // 0. Keep this text the same as the DEFAULT clause in createAllTables.
        _columnsLog.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, "0", 1));
        final HashSet _foreignKeysLog = NumberDao.putColumn(_columnsLog, "consecutive_id", new TableInfo.Column("consecutive_id", "INTEGER", true, 0, "0", 1), 0);
        final HashSet<TableInfo.Index> _indicesLog = new HashSet<TableInfo.Index>(1);
        // false marks the index non-unique and the list names its one column; name, uniqueness and
        // columns must all equal CREATE INDEX index_log_processed_number.
        _indicesLog.add(new TableInfo.Index("index_log_processed_number", false, Arrays.asList("processed_number")));
        final TableInfo _infoLog = new TableInfo("log", _columnsLog, _foreignKeysLog, _indicesLog);
        final TableInfo _existingLog = TableInfo.read(_db, "log");
        if (! _infoLog.equals(_existingLog)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("log(com.elvalio.itelmobiledialer.appDatabase.entities.CallLog).\n Expected:\n", _infoLog,
                  "\n Found:\n", _existingLog));
        }
        // 18 entries; processed_number is the sole key column at position 1, and number is an
        // ordinary NOT NULL column at 0.
        final HashMap<String, TableInfo.Column> _columnsContacts = new HashMap<String, TableInfo.Column>(18);
        _columnsContacts.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsContacts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsContacts.put("lookup_key", new TableInfo.Column("lookup_key", "TEXT", true, 0, null, 1));
        _columnsContacts.put("contact_id", new TableInfo.Column("contact_id", "TEXT", true, 0, null, 1));
        _columnsContacts.put("photo_uri", new TableInfo.Column("photo_uri", "TEXT", false, 0, null, 1));
        _columnsContacts.put("processed_number", new TableInfo.Column("processed_number", "TEXT", true, 1, null, 1));
        _columnsContacts.put("is_favourite", new TableInfo.Column("is_favourite", "INTEGER", true, 0, null, 1));
        _columnsContacts.put("publicKey", new TableInfo.Column("publicKey", "TEXT", false, 0, null, 1));
        _columnsContacts.put("seed", new TableInfo.Column("seed", "TEXT", false, 0, null, 1));
        _columnsContacts.put("designation", new TableInfo.Column("designation", "TEXT", false, 0, null, 1));
        _columnsContacts.put("officeName", new TableInfo.Column("officeName", "TEXT", false, 0, null, 1));
        _columnsContacts.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
        _columnsContacts.put("isSignedUp", new TableInfo.Column("isSignedUp", "INTEGER", true, 0, null, 1));
        _columnsContacts.put("profilePicture", new TableInfo.Column("profilePicture", "TEXT", false, 0, null, 1));
        _columnsContacts.put("profileHash", new TableInfo.Column("profileHash", "TEXT", false, 0, null, 1));
        _columnsContacts.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsContacts.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysContacts = NumberDao.putColumn(_columnsContacts, "sortOrder", new TableInfo.Column("sortOrder", "TEXT", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesContacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContacts = new TableInfo("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
        final TableInfo _existingContacts = TableInfo.read(_db, "contacts");
        if (! _infoContacts.equals(_existingContacts)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("contacts(com.elvalio.itelmobiledialer.appDatabase.entities.Contact).\n Expected:\n",
                  _infoContacts, "\n Found:\n", _existingContacts));
        }
        // 11 entries. VerificationStatus and didServiceType carry their default text with its
        // quotes, exactly as the CREATE spells DEFAULT for them.
        final HashMap<String, TableInfo.Column> _columnsDidTable = new HashMap<String, TableInfo.Column>(11);
        _columnsDidTable.put("did_id", new TableInfo.Column("did_id", "TEXT", true, 1, null, 1));
        _columnsDidTable.put("didOwner", new TableInfo.Column("didOwner", "TEXT", false, 0, null, 1));
        _columnsDidTable.put("didNumber", new TableInfo.Column("didNumber", "TEXT", false, 0, null, 1));
        _columnsDidTable.put("forwardedNumber", new TableInfo.Column("forwardedNumber", "TEXT", false, 0, null, 1));
        _columnsDidTable.put("expiredDate", new TableInfo.Column("expiredDate", "TEXT", false, 0, null, 1));
        _columnsDidTable.put("VerificationStatus", new TableInfo.Column("VerificationStatus", "TEXT", true, 0, "''", 1));
        _columnsDidTable.put("didServiceType", new TableInfo.Column("didServiceType", "TEXT", true, 0, "''", 1));
        // orderDateTimestamp and rate both default to "0", matching DEFAULT 0 in createAllTables. rate is REAL
        // and orderDateTimestamp is INTEGER. did_id is the only key column.
        _columnsDidTable.put("orderDateTimestamp", new TableInfo.Column("orderDateTimestamp", "INTEGER", true, 0, "0", 1));
        _columnsDidTable.put("rate", new TableInfo.Column("rate", "REAL", true, 0, "0", 1));
        _columnsDidTable.put("rejectReason", new TableInfo.Column("rejectReason", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysDidTable = NumberDao.putColumn(_columnsDidTable, "isAutoRenew", new TableInfo.Column("isAutoRenew", "INTEGER", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesDidTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDidTable = new TableInfo("did_table", _columnsDidTable, _foreignKeysDidTable, _indicesDidTable);
        final TableInfo _existingDidTable = TableInfo.read(_db, "did_table");
        if (! _infoDidTable.equals(_existingDidTable)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("did_table(com.elvalio.itelmobiledialer.appDatabase.entities.DID).\n Expected:\n",
                  _infoDidTable, "\n Found:\n", _existingDidTable));
        }
        // 14 entries; groupid gets position 1, and _id, though NOT NULL, gets 0 because it is
        // outside the key.
        final HashMap<String, TableInfo.Column> _columnsGroupTable = new HashMap<String, TableInfo.Column>(14);
        _columnsGroupTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 0, null, 1));
        _columnsGroupTable.put("groupid", new TableInfo.Column("groupid", "TEXT", true, 1, null, 1));
        _columnsGroupTable.put("groupname", new TableInfo.Column("groupname", "TEXT", false, 0, null, 1));
        _columnsGroupTable.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsGroupTable.put("creator", new TableInfo.Column("creator", "INTEGER", true, 0, null, 1));
        _columnsGroupTable.put("member", new TableInfo.Column("member", "INTEGER", true, 0, null, 1));
        _columnsGroupTable.put("creatorNumber", new TableInfo.Column("creatorNumber", "TEXT", true, 0, null, 1));
        _columnsGroupTable.put("group_type", new TableInfo.Column("group_type", "INTEGER", true, 0, null, 1));
        _columnsGroupTable.put("buddy_public_key", new TableInfo.Column("buddy_public_key", "TEXT", false, 0, null, 1));
        _columnsGroupTable.put("buddy_seed", new TableInfo.Column("buddy_seed", "TEXT", false, 0, null, 1));
        _columnsGroupTable.put("group_private_key", new TableInfo.Column("group_private_key", "TEXT", false, 0, null, 1));
        _columnsGroupTable.put("is_encrypted_group", new TableInfo.Column("is_encrypted_group", "INTEGER", true, 0, null, 1));
        _columnsGroupTable.put("is_broadcast_group", new TableInfo.Column("is_broadcast_group", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysGroupTable = NumberDao.putColumn(_columnsGroupTable, "group_admins", new TableInfo.Column("group_admins", "TEXT", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesGroupTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupTable = new TableInfo("group_table", _columnsGroupTable, _foreignKeysGroupTable, _indicesGroupTable);
        final TableInfo _existingGroupTable = TableInfo.read(_db, "group_table");
        if (! _infoGroupTable.equals(_existingGroupTable)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("group_table(com.elvalio.itelmobiledialer.appDatabase.entities.Group).\n Expected:\n",
                  _infoGroupTable, "\n Found:\n", _existingGroupTable));
        }
        // 4 entries; here _id is the key at position 1, unlike block and group_table where _id is
        // outside the key.
        final HashMap<String, TableInfo.Column> _columnsGroupMessageEligibleTable = new HashMap<String, TableInfo.Column>(4);
        _columnsGroupMessageEligibleTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsGroupMessageEligibleTable.put("callerid", new TableInfo.Column("callerid", "TEXT", true, 0, null, 1));
        _columnsGroupMessageEligibleTable.put("groupid", new TableInfo.Column("groupid", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysGroupMessageEligibleTable = NumberDao.putColumn(_columnsGroupMessageEligibleTable, "eligibleCount", new TableInfo.Column("eligibleCount", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesGroupMessageEligibleTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupMessageEligibleTable = new TableInfo("group_message_eligible_table", _columnsGroupMessageEligibleTable, _foreignKeysGroupMessageEligibleTable, _indicesGroupMessageEligibleTable);
        final TableInfo _existingGroupMessageEligibleTable = TableInfo.read(_db, "group_message_eligible_table");
        if (! _infoGroupMessageEligibleTable.equals(_existingGroupMessageEligibleTable)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("group_message_eligible_table(com.elvalio.itelmobiledialer.appDatabase.entities.GroupMessageEligible).\n Expected:\n",
                  _infoGroupMessageEligibleTable, "\n Found:\n", _existingGroupMessageEligibleTable));
        }
        // 3 entries; number is the key and the expire time is the table's only nullable column.
        final HashMap<String, TableInfo.Column> _columnsLocationRequestTable = new HashMap<String, TableInfo.Column>(3);
        _columnsLocationRequestTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 0, null, 1));
        _columnsLocationRequestTable.put("number", new TableInfo.Column("number", "TEXT", true, 1, null, 1));
        final HashSet _foreignKeysLocationRequestTable = NumberDao.putColumn(_columnsLocationRequestTable, "location_request_expire_time",
                new TableInfo.Column("location_request_expire_time", "INTEGER", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesLocationRequestTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationRequestTable = new TableInfo("location_request_table", _columnsLocationRequestTable, _foreignKeysLocationRequestTable, _indicesLocationRequestTable);
        final TableInfo _existingLocationRequestTable = TableInfo.read(_db, "location_request_table");
        if (! _infoLocationRequestTable.equals(_existingLocationRequestTable)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("location_request_table(com.elvalio.itelmobiledialer.appDatabase.entities.LocationRequest).\n Expected:\n",
                  _infoLocationRequestTable, "\n Found:\n", _existingLocationRequestTable));
        }
        // 36 is the 35 put calls below plus is_broadcast_message, which goes through putColumn.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(36);
        _columnsMessages.put("_id", new TableInfo.Column("_id", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("groupid", new TableInfo.Column("groupid", "TEXT", false, 0, null, 1));
        _columnsMessages.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0, null, 1));
        _columnsMessages.put("messagetype", new TableInfo.Column("messagetype", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("deliverystatus", new TableInfo.Column("deliverystatus", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("notification", new TableInfo.Column("notification", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("received", new TableInfo.Column("received", "INTEGER", false, 0, null, 1));
        _columnsMessages.put("editcount", new TableInfo.Column("editcount", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("futuresendtime", new TableInfo.Column("futuresendtime", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("send_original_timestamp", new TableInfo.Column("send_original_timestamp", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("seentime", new TableInfo.Column("seentime", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("query_id", new TableInfo.Column("query_id", "TEXT", false, 0, null, 1));
        _columnsMessages.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, 1));
        _columnsMessages.put("is_decrypted", new TableInfo.Column("is_decrypted", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("is_encrypted", new TableInfo.Column("is_encrypted", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("ocid", new TableInfo.Column("ocid", "TEXT", false, 0, null, 1));
        _columnsMessages.put("qcid", new TableInfo.Column("qcid", "TEXT", false, 0, null, 1));
        _columnsMessages.put("quote_preview_content", new TableInfo.Column("quote_preview_content", "TEXT", false, 0, null, 1));
        _columnsMessages.put("quote_from_user", new TableInfo.Column("quote_from_user", "TEXT", false, 0, null, 1));
        _columnsMessages.put("quote_file_path", new TableInfo.Column("quote_file_path", "TEXT", false, 0, null, 1));
        _columnsMessages.put("is_emo_only", new TableInfo.Column("is_emo_only", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("long_message", new TableInfo.Column("long_message", "TEXT", false, 0, null, 1));
        _columnsMessages.put("is_im_ready_for_view", new TableInfo.Column("is_im_ready_for_view", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("burn_timer_millis", new TableInfo.Column("burn_timer_millis", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("burn__scheduled_timestamp", new TableInfo.Column("burn__scheduled_timestamp", "INTEGER", true, 0, null, 1));
        // callerid is the only column with a key position, 1, matching PRIMARY KEY(`callerid`).
        _columnsMessages.put("callerid", new TableInfo.Column("callerid", "TEXT", true, 1, null, 1));
        _columnsMessages.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsMessages.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("messagecontent", new TableInfo.Column("messagecontent", "TEXT", true, 0, null, 1));
        _columnsMessages.put("display_time", new TableInfo.Column("display_time", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("link_preview_info", new TableInfo.Column("link_preview_info", "TEXT", false, 0, null, 1));
        _columnsMessages.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("is_confined", new TableInfo.Column("is_confined", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("importance_status", new TableInfo.Column("importance_status", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("broadcast_message_id", new TableInfo.Column("broadcast_message_id", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysMessages = NumberDao.putColumn(_columnsMessages, "is_broadcast_message",
                new TableInfo.Column("is_broadcast_message", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(1);
        // This non-unique index is on callerid, the same column that is the primary key. It
        // mirrors CREATE INDEX `index_messages_callerid` in createAllTables.
        _indicesMessages.add(new TableInfo.Index("index_messages_callerid", false, Arrays.asList("callerid")));
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.read(_db, "messages");
        if (! _infoMessages.equals(_existingMessages)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("messages(com.elvalio.itelmobiledialer.appDatabase.entities.Message).\n Expected:\n",
                  _infoMessages, "\n Found:\n", _existingMessages));
        }
        // 6 entries; _id is position 1 because hidden_message declares it INTEGER PRIMARY KEY
        // AUTOINCREMENT.
        final HashMap<String, TableInfo.Column> _columnsHiddenMessage = new HashMap<String, TableInfo.Column>(6);
        _columnsHiddenMessage.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsHiddenMessage.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
        _columnsHiddenMessage.put("groupid", new TableInfo.Column("groupid", "TEXT", false, 0, null, 1));
        _columnsHiddenMessage.put("is_encrypted", new TableInfo.Column("is_encrypted", "INTEGER", true, 0, null, 1));
        _columnsHiddenMessage.put("pin_code", new TableInfo.Column("pin_code", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysHiddenMessage = NumberDao.putColumn(_columnsHiddenMessage, "is_group_chat", new TableInfo.Column("is_group_chat", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesHiddenMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHiddenMessage = new TableInfo("hidden_message", _columnsHiddenMessage, _foreignKeysHiddenMessage, _indicesHiddenMessage);
        final TableInfo _existingHiddenMessage = TableInfo.read(_db, "hidden_message");
        if (! _infoHiddenMessage.equals(_existingHiddenMessage)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("hidden_message(com.elvalio.itelmobiledialer.appDatabase.entities.HiddenMessage).\n Expected:\n",
                  _infoHiddenMessage, "\n Found:\n", _existingHiddenMessage));
        }
        // 2 entries; the TEXT id is the key and value may be NULL.
        final HashMap<String, TableInfo.Column> _columnsPersistent = new HashMap<String, TableInfo.Column>(2);
        _columnsPersistent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet _foreignKeysPersistent = NumberDao.putColumn(_columnsPersistent, "value", new TableInfo.Column("value", "TEXT", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesPersistent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersistent = new TableInfo("persistent", _columnsPersistent, _foreignKeysPersistent, _indicesPersistent);
        final TableInfo _existingPersistent = TableInfo.read(_db, "persistent");
        if (! _infoPersistent.equals(_existingPersistent)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("persistent(com.elvalio.itelmobiledialer.appDatabase.entities.Persistent).\n Expected:\n",
                  _infoPersistent, "\n Found:\n", _existingPersistent));
        }
        // 5 entries; id is an INTEGER key at position 1, and from_date and to_date are the
        // nullable INTEGER columns.
        final HashMap<String, TableInfo.Column> _columnsMessageHistoryTimeTable = new HashMap<String, TableInfo.Column>(5);
        _columnsMessageHistoryTimeTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMessageHistoryTimeTable.put("group_or_user", new TableInfo.Column("group_or_user", "TEXT", false, 0, null, 1));
        _columnsMessageHistoryTimeTable.put("from_date", new TableInfo.Column("from_date", "INTEGER", false, 0, null, 1));
        _columnsMessageHistoryTimeTable.put("to_date", new TableInfo.Column("to_date", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysMessageHistoryTimeTable = NumberDao.putColumn(_columnsMessageHistoryTimeTable, "is_group_chat",
                new TableInfo.Column("is_group_chat", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesMessageHistoryTimeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageHistoryTimeTable = new TableInfo("message_history_time_table", _columnsMessageHistoryTimeTable, _foreignKeysMessageHistoryTimeTable, _indicesMessageHistoryTimeTable);
        final TableInfo _existingMessageHistoryTimeTable = TableInfo.read(_db, "message_history_time_table");
        if (! _infoMessageHistoryTimeTable.equals(_existingMessageHistoryTimeTable)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("message_history_time_table(com.elvalio.itelmobiledialer.appDatabase.entities.MessageHistoryTime).\n Expected:\n",
                  _infoMessageHistoryTimeTable, "\n Found:\n", _existingMessageHistoryTimeTable));
        }
        final HashMap<String, TableInfo.Column> _columnsMessageStatusTable = new HashMap<String, TableInfo.Column>(5);
        // _id is NOT NULL but outside the composite key, so its position is 0.
        _columnsMessageStatusTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 0, null, 1));
        // message_status_table has a composite key. callerid is position 1 and number is position
        // 2, in the same order as PRIMARY KEY(`callerid`, `number`) in createAllTables. One callerid with two
        // numbers gives two rows; the same pair twice collides. Swapping the positions makes the
        // spec disagree with the CREATE order.
        _columnsMessageStatusTable.put("callerid", new TableInfo.Column("callerid", "TEXT", true, 1, null, 1));
        _columnsMessageStatusTable.put("number", new TableInfo.Column("number", "TEXT", true, 2, null, 1));
        _columnsMessageStatusTable.put("delivery_time", new TableInfo.Column("delivery_time", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMessageStatusTable = NumberDao.putColumn(_columnsMessageStatusTable, "seen_time", new TableInfo.Column("seen_time", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesMessageStatusTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageStatusTable = new TableInfo("message_status_table", _columnsMessageStatusTable, _foreignKeysMessageStatusTable, _indicesMessageStatusTable);
        final TableInfo _existingMessageStatusTable = TableInfo.read(_db, "message_status_table");
        if (! _infoMessageStatusTable.equals(_existingMessageStatusTable)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("message_status_table(com.elvalio.itelmobiledialer.appDatabase.entities.MessageStatus).\n Expected:\n",
                  _infoMessageStatusTable, "\n Found:\n", _existingMessageStatusTable));
        }
        // 11 entries; callerid is position 1 and multipart_number, being outside the key, is 0.
        final HashMap<String, TableInfo.Column> _columnsMultipartmessages = new HashMap<String, TableInfo.Column>(11);
        _columnsMultipartmessages.put("_id", new TableInfo.Column("_id", "INTEGER", true, 0, null, 1));
        _columnsMultipartmessages.put("callerid", new TableInfo.Column("callerid", "TEXT", true, 1, null, 1));
        _columnsMultipartmessages.put("calleridlocal", new TableInfo.Column("calleridlocal", "TEXT", false, 0, null, 1));
        _columnsMultipartmessages.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsMultipartmessages.put("groupid", new TableInfo.Column("groupid", "TEXT", true, 0, null, 1));
        _columnsMultipartmessages.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsMultipartmessages.put("multipart_number", new TableInfo.Column("multipart_number", "INTEGER", true, 0, null, 1));
        _columnsMultipartmessages.put("is_decrypted", new TableInfo.Column("is_decrypted", "INTEGER", true, 0, null, 1));
        _columnsMultipartmessages.put("total_parts", new TableInfo.Column("total_parts", "INTEGER", true, 0, null, 1));
        _columnsMultipartmessages.put("is_outgoing", new TableInfo.Column("is_outgoing", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMultipartmessages = NumberDao.putColumn(_columnsMultipartmessages, "messagecontent", new TableInfo.Column("messagecontent", "TEXT", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesMultipartmessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMultipartmessages = new TableInfo("multipartmessages", _columnsMultipartmessages, _foreignKeysMultipartmessages, _indicesMultipartmessages);
        final TableInfo _existingMultipartmessages = TableInfo.read(_db, "multipartmessages");
        if (! _infoMultipartmessages.equals(_existingMultipartmessages)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("multipartmessages(com.elvalio.itelmobiledialer.appDatabase.entities.MultiPartMessage).\n Expected:\n",
                  _infoMultipartmessages, "\n Found:\n", _existingMultipartmessages));
        }
        // 4 entries; call_rate is specified as TEXT, as rate_table's CREATE declares it, not REAL
        // as in log.
        final HashMap<String, TableInfo.Column> _columnsRateTable = new HashMap<String, TableInfo.Column>(4);
        _columnsRateTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsRateTable.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
        _columnsRateTable.put("operator", new TableInfo.Column("operator", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysRateTable = NumberDao.putColumn(_columnsRateTable, "call_rate", new TableInfo.Column("call_rate", "TEXT", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesRateTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRateTable = new TableInfo("rate_table", _columnsRateTable, _foreignKeysRateTable, _indicesRateTable);
        final TableInfo _existingRateTable = TableInfo.read(_db, "rate_table");
        if (! _infoRateTable.equals(_existingRateTable)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("rate_table(com.elvalio.itelmobiledialer.appDatabase.entities.Rate).\n Expected:\n",
                  _infoRateTable, "\n Found:\n", _existingRateTable));
        }
        // 7 entries, all NOT NULL; _id is the key at position 1.
        final HashMap<String, TableInfo.Column> _columnsRechargeTable = new HashMap<String, TableInfo.Column>(7);
        _columnsRechargeTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsRechargeTable.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        _columnsRechargeTable.put("currency_code", new TableInfo.Column("currency_code", "TEXT", true, 0, null, 1));
        _columnsRechargeTable.put("transaction_id", new TableInfo.Column("transaction_id", "TEXT", true, 0, null, 1));
        _columnsRechargeTable.put("payment_method", new TableInfo.Column("payment_method", "TEXT", true, 0, null, 1));
        _columnsRechargeTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRechargeTable = NumberDao.putColumn(_columnsRechargeTable, "refund_text", new TableInfo.Column("refund_text", "TEXT", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesRechargeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRechargeTable = new TableInfo("recharge_table", _columnsRechargeTable, _foreignKeysRechargeTable, _indicesRechargeTable);
        final TableInfo _existingRechargeTable = TableInfo.read(_db, "recharge_table");
        if (! _infoRechargeTable.equals(_existingRechargeTable)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("recharge_table(com.elvalio.itelmobiledialer.appDatabase.entities.Recharge).\n Expected:\n",
                  _infoRechargeTable, "\n Found:\n", _existingRechargeTable));
        }
        // 7 entries; callerid is the TEXT key, and exact_retry_time and id are the nullable
        // columns.
        final HashMap<String, TableInfo.Column> _columnsRetry = new HashMap<String, TableInfo.Column>(7);
        _columnsRetry.put("callerid", new TableInfo.Column("callerid", "TEXT", true, 1, null, 1));
        _columnsRetry.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
        _columnsRetry.put("exact_retry_time", new TableInfo.Column("exact_retry_time", "INTEGER", false, 0, null, 1));
        _columnsRetry.put("retry_time", new TableInfo.Column("retry_time", "INTEGER", true, 0, null, 1));
        _columnsRetry.put("retry_count", new TableInfo.Column("retry_count", "INTEGER", true, 0, null, 1));
        _columnsRetry.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRetry = NumberDao.putColumn(_columnsRetry, "id", new TableInfo.Column("id", "TEXT", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesRetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRetry = new TableInfo("retry", _columnsRetry, _foreignKeysRetry, _indicesRetry);
        final TableInfo _existingRetry = TableInfo.read(_db, "retry");
        if (! _infoRetry.equals(_existingRetry)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("retry(com.elvalio.itelmobiledialer.appDatabase.entities.RetryEntry).\n Expected:\n",
                  _infoRetry, "\n Found:\n", _existingRetry));
        }
        // 14 entries; only _id is NOT NULL, and the other 13 TEXT columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsSubscribedPackages = new HashMap<String, TableInfo.Column>(14);
        _columnsSubscribedPackages.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsSubscribedPackages.put("package_id", new TableInfo.Column("package_id", "TEXT", false, 0, null, 1));
        _columnsSubscribedPackages.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, 1));
        _columnsSubscribedPackages.put("package_value", new TableInfo.Column("package_value", "TEXT", false, 0, null, 1));
        _columnsSubscribedPackages.put("package_activation_time", new TableInfo.Column("package_activation_time", "TEXT", false, 0, null, 1));
        _columnsSubscribedPackages.put("package_deactivation_time", new TableInfo.Column("package_deactivation_time", "TEXT", false, 0, null, 1));
        _columnsSubscribedPackages.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, 1));
        _columnsSubscribedPackages.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsSubscribedPackages.put("valid_till", new TableInfo.Column("valid_till", "TEXT", false, 0, null, 1));
        _columnsSubscribedPackages.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsSubscribedPackages.put("unused_balance", new TableInfo.Column("unused_balance", "TEXT", false, 0, null, 1));
        _columnsSubscribedPackages.put("available_minutes", new TableInfo.Column("available_minutes", "TEXT", false, 0, null, 1));
        _columnsSubscribedPackages.put("package_type", new TableInfo.Column("package_type", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysSubscribedPackages = NumberDao.putColumn(_columnsSubscribedPackages, "unused_minutes",
                new TableInfo.Column("unused_minutes", "TEXT", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesSubscribedPackages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscribedPackages = new TableInfo("subscribed_packages", _columnsSubscribedPackages, _foreignKeysSubscribedPackages, _indicesSubscribedPackages);
        final TableInfo _existingSubscribedPackages = TableInfo.read(_db, "subscribed_packages");
        if (! _infoSubscribedPackages.equals(_existingSubscribedPackages)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("subscribed_packages(com.elvalio.itelmobiledialer.appDatabase.entities.SubscribedPackage).\n Expected:\n",
                  _infoSubscribedPackages, "\n Found:\n", _existingSubscribedPackages));
        }
        // 12 entries; number is NOT NULL but at position 0, because subscriber is keyed by _id.
        final HashMap<String, TableInfo.Column> _columnsSubscriber = new HashMap<String, TableInfo.Column>(12);
        _columnsSubscriber.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsSubscriber.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsSubscriber.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSubscriber.put("lookup_key", new TableInfo.Column("lookup_key", "TEXT", false, 0, null, 1));
        _columnsSubscriber.put("presencestate", new TableInfo.Column("presencestate", "INTEGER", true, 0, null, 1));
        _columnsSubscriber.put("presencenote", new TableInfo.Column("presencenote", "TEXT", false, 0, null, 1));
        _columnsSubscriber.put("subscriberimagehash", new TableInfo.Column("subscriberimagehash", "TEXT", false, 0, null, 1));
        _columnsSubscriber.put("last_online_time", new TableInfo.Column("last_online_time", "INTEGER", false, 0, null, 1));
        _columnsSubscriber.put("isfavourite", new TableInfo.Column("isfavourite", "INTEGER", true, 0, null, 1));
        _columnsSubscriber.put("buddy_public_key", new TableInfo.Column("buddy_public_key", "TEXT", false, 0, null, 1));
        _columnsSubscriber.put("buddy_seed", new TableInfo.Column("buddy_seed", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysSubscriber = NumberDao.putColumn(_columnsSubscriber, "callerid", new TableInfo.Column("callerid", "TEXT", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesSubscriber = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriber = new TableInfo("subscriber", _columnsSubscriber, _foreignKeysSubscriber, _indicesSubscriber);
        final TableInfo _existingSubscriber = TableInfo.read(_db, "subscriber");
        if (! _infoSubscriber.equals(_existingSubscriber)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("subscriber(com.elvalio.itelmobiledialer.appDatabase.entities.Subscriber).\n Expected:\n",
                  _infoSubscriber, "\n Found:\n", _existingSubscriber));
        }
        // 3 entries; _id is the key, and lookup_key is nullable even though its index is unique.
        final HashMap<String, TableInfo.Column> _columnsSubscriberLookupTable = new HashMap<String, TableInfo.Column>(3);
        _columnsSubscriberLookupTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsSubscriberLookupTable.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysSubscriberLookupTable = NumberDao.putColumn(_columnsSubscriberLookupTable, "lookup_key", new TableInfo.Column("lookup_key", "TEXT", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesSubscriberLookupTable = new HashSet<TableInfo.Index>(1);
        // true marks the index unique; it must stay true to match CREATE UNIQUE INDEX, or the
        // comparison fails even though the column list agrees.
        _indicesSubscriberLookupTable.add(new TableInfo.Index("index_subscriber_lookup_table_lookup_key", true, Arrays.asList("lookup_key")));
        final TableInfo _infoSubscriberLookupTable = new TableInfo("subscriber_lookup_table", _columnsSubscriberLookupTable, _foreignKeysSubscriberLookupTable, _indicesSubscriberLookupTable);
        final TableInfo _existingSubscriberLookupTable = TableInfo.read(_db, "subscriber_lookup_table");
        if (! _infoSubscriberLookupTable.equals(_existingSubscriberLookupTable)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("subscriber_lookup_table(com.elvalio.itelmobiledialer.appDatabase.entities.SubscriberLookUp).\n Expected:\n",
                  _infoSubscriberLookupTable, "\n Found:\n", _existingSubscriberLookupTable));
        }
        // 6 entries; amount is TEXT and the other four data columns are INTEGER.
        final HashMap<String, TableInfo.Column> _columnsTopuplog = new HashMap<String, TableInfo.Column>(6);
        _columnsTopuplog.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsTopuplog.put("topupid", new TableInfo.Column("topupid", "INTEGER", true, 0, null, 1));
        _columnsTopuplog.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsTopuplog.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        _columnsTopuplog.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTopuplog = NumberDao.putColumn(_columnsTopuplog, "date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesTopuplog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopuplog = new TableInfo("topuplog", _columnsTopuplog, _foreignKeysTopuplog, _indicesTopuplog);
        final TableInfo _existingTopuplog = TableInfo.read(_db, "topuplog");
        if (! _infoTopuplog.equals(_existingTopuplog)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("topuplog(com.elvalio.itelmobiledialer.appDatabase.entities.TopUpLog).\n Expected:\n",
                  _infoTopuplog, "\n Found:\n", _existingTopuplog));
        }
        final HashMap<String, TableInfo.Column> _columnsBurnMessageInfo = new HashMap<String, TableInfo.Column>(7);
        // Spelled callerId with a capital I, as in the CREATE; it is nullable and outside the key,
        // while number holds position 1.
        _columnsBurnMessageInfo.put("callerId", new TableInfo.Column("callerId", "TEXT", false, 0, null, 1));
        _columnsBurnMessageInfo.put("number", new TableInfo.Column("number", "TEXT", true, 1, null, 1));
        _columnsBurnMessageInfo.put("entry_type", new TableInfo.Column("entry_type", "INTEGER", true, 0, null, 1));
        _columnsBurnMessageInfo.put("burn_entry_time", new TableInfo.Column("burn_entry_time", "INTEGER", true, 0, null, 1));
        _columnsBurnMessageInfo.put("burn_time", new TableInfo.Column("burn_time", "INTEGER", true, 0, null, 1));
        _columnsBurnMessageInfo.put("burn_timer_index", new TableInfo.Column("burn_timer_index", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysBurnMessageInfo = NumberDao.putColumn(_columnsBurnMessageInfo, "messagetype", new TableInfo.Column("messagetype", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesBurnMessageInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBurnMessageInfo = new TableInfo("burn_message_info", _columnsBurnMessageInfo, _foreignKeysBurnMessageInfo, _indicesBurnMessageInfo);
        final TableInfo _existingBurnMessageInfo = TableInfo.read(_db, "burn_message_info");
        if (! _infoBurnMessageInfo.equals(_existingBurnMessageInfo)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("burn_message_info(com.elvalio.itelmobiledialer.appDatabase.entities.BurnMessageInfo).\n Expected:\n",
                  _infoBurnMessageInfo, "\n Found:\n", _existingBurnMessageInfo));
        }
        // 3 entries; target is the TEXT key at position 1.
        final HashMap<String, TableInfo.Column> _columnsBurnTimers = new HashMap<String, TableInfo.Column>(3);
        _columnsBurnTimers.put("target", new TableInfo.Column("target", "TEXT", true, 1, null, 1));
        _columnsBurnTimers.put("burn_timer_selection_index", new TableInfo.Column("burn_timer_selection_index", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysBurnTimers = NumberDao.putColumn(_columnsBurnTimers, "burn_time_millis",
                new TableInfo.Column("burn_time_millis", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesBurnTimers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBurnTimers = new TableInfo("burn_timers", _columnsBurnTimers, _foreignKeysBurnTimers, _indicesBurnTimers);
        final TableInfo _existingBurnTimers = TableInfo.read(_db, "burn_timers");
        if (! _infoBurnTimers.equals(_existingBurnTimers)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("burn_timers(com.elvalio.itelmobiledialer.appDatabase.entities.BurnTimer).\n Expected:\n",
                  _infoBurnTimers, "\n Found:\n", _existingBurnTimers));
        }
        // 10 entries; target is the TEXT key at position 1.
        final HashMap<String, TableInfo.Column> _columnsCustomNotificationParam = new HashMap<String, TableInfo.Column>(10);
        _columnsCustomNotificationParam.put("target", new TableInfo.Column("target", "TEXT", true, 1, null, 1));
        _columnsCustomNotificationParam.put("call_ring_tone", new TableInfo.Column("call_ring_tone", "TEXT", false, 0, null, 1));
        _columnsCustomNotificationParam.put("call_vibration", new TableInfo.Column("call_vibration", "INTEGER", true, 0, null, 1));
        _columnsCustomNotificationParam.put("popup_notification", new TableInfo.Column("popup_notification", "INTEGER", true, 0, null, 1));
        _columnsCustomNotificationParam.put("message_ring_tone", new TableInfo.Column("message_ring_tone", "TEXT", false, 0, null, 1));
        _columnsCustomNotificationParam.put("message_vibration", new TableInfo.Column("message_vibration", "INTEGER", true, 0, null, 1));
        _columnsCustomNotificationParam.put("notification_id", new TableInfo.Column("notification_id", "TEXT", false, 0, null, 1));
        _columnsCustomNotificationParam.put("custom_notification_enable", new TableInfo.Column("custom_notification_enable", "INTEGER", true, 0, null, 1));
        // group_notification_allowed and call_sound default to "1", matching DEFAULT 1 in createAllTables. The
        // other flag columns of this table have no default.
        _columnsCustomNotificationParam.put("group_notification_allowed", new TableInfo.Column("group_notification_allowed", "INTEGER", true, 0, "1", 1));
        final HashSet _foreignKeysCustomNotificationParam = NumberDao.putColumn(_columnsCustomNotificationParam, "call_sound", new TableInfo.Column("call_sound", "INTEGER", true, 0, "1", 1), 0);
        final HashSet<TableInfo.Index> _indicesCustomNotificationParam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomNotificationParam = new TableInfo("custom_notification_param", _columnsCustomNotificationParam, _foreignKeysCustomNotificationParam, _indicesCustomNotificationParam);
        final TableInfo _existingCustomNotificationParam = TableInfo.read(_db, "custom_notification_param");
        if (! _infoCustomNotificationParam.equals(_existingCustomNotificationParam)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("custom_notification_param(com.elvalio.itelmobiledialer.appDatabase.entities.CustomNotificationParam).\n Expected:\n",
                  _infoCustomNotificationParam, "\n Found:\n", _existingCustomNotificationParam));
        }
        // 5 entries; the key column here is id at position 1, not _id.
        final HashMap<String, TableInfo.Column> _columnsReaction = new HashMap<String, TableInfo.Column>(5);
        _columnsReaction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsReaction.put("ocid", new TableInfo.Column("ocid", "TEXT", false, 0, null, 1));
        _columnsReaction.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, 1));
        _columnsReaction.put("reaction_time", new TableInfo.Column("reaction_time", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysReaction = NumberDao.putColumn(_columnsReaction, "reaction_index",
                new TableInfo.Column("reaction_index", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesReaction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReaction = new TableInfo("reaction", _columnsReaction, _foreignKeysReaction, _indicesReaction);
        final TableInfo _existingReaction = TableInfo.read(_db, "reaction");
        if (! _infoReaction.equals(_existingReaction)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("reaction(com.elvalio.itelmobiledialer.appDatabase.entities.Reaction).\n Expected:\n",
                  _infoReaction, "\n Found:\n", _existingReaction));
        }
        // 9 entries; the capitalised column names must match the CREATE letter for letter.
        final HashMap<String, TableInfo.Column> _columnsVoiceMail = new HashMap<String, TableInfo.Column>(9);
        _columnsVoiceMail.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsVoiceMail.put("Sender", new TableInfo.Column("Sender", "TEXT", false, 0, null, 1));
        _columnsVoiceMail.put("ReceivedTimeStamp", new TableInfo.Column("ReceivedTimeStamp", "TEXT", false, 0, null, 1));
        _columnsVoiceMail.put("FileName", new TableInfo.Column("FileName", "TEXT", false, 0, null, 1));
        _columnsVoiceMail.put("FileURL", new TableInfo.Column("FileURL", "TEXT", false, 0, null, 1));
        _columnsVoiceMail.put("Receiver", new TableInfo.Column("Receiver", "TEXT", false, 0, null, 1));
        _columnsVoiceMail.put("ReadTimeStamp", new TableInfo.Column("ReadTimeStamp", "TEXT", false, 0, null, 1));
        _columnsVoiceMail.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysVoiceMail = NumberDao.putColumn(_columnsVoiceMail, "voiceMailID", new TableInfo.Column("voiceMailID", "TEXT", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesVoiceMail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoiceMail = new TableInfo("voice_mail", _columnsVoiceMail, _foreignKeysVoiceMail, _indicesVoiceMail);
        final TableInfo _existingVoiceMail = TableInfo.read(_db, "voice_mail");
        if (! _infoVoiceMail.equals(_existingVoiceMail)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("voice_mail(com.elvalio.itelmobiledialer.appDatabase.entities.VoiceMail).\n Expected:\n",
                  _infoVoiceMail, "\n Found:\n", _existingVoiceMail));
        }
        // 2 entries; number_group_id is the key.
        final HashMap<String, TableInfo.Column> _columnsMessageNotificationStatus = new HashMap<String, TableInfo.Column>(2);
        _columnsMessageNotificationStatus.put("number_group_id", new TableInfo.Column("number_group_id", "TEXT", true, 1, null, 1));
        final HashSet _foreignKeysMessageNotificationStatus = NumberDao.putColumn(_columnsMessageNotificationStatus, "notification_status",
                new TableInfo.Column("notification_status", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesMessageNotificationStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageNotificationStatus = new TableInfo("message_notification_status", _columnsMessageNotificationStatus, _foreignKeysMessageNotificationStatus, _indicesMessageNotificationStatus);
        final TableInfo _existingMessageNotificationStatus = TableInfo.read(_db, "message_notification_status");
        if (! _infoMessageNotificationStatus.equals(_existingMessageNotificationStatus)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("message_notification_status(com.elvalio.itelmobiledialer.appDatabase.entities.MessageNotificationStatus).\n Expected:\n",
                  _infoMessageNotificationStatus, "\n Found:\n", _existingMessageNotificationStatus));
        }
        // 4 entries; _id is the key and the three TEXT columns are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsGoogleinapppurchase = new HashMap<String, TableInfo.Column>(4);
        _columnsGoogleinapppurchase.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsGoogleinapppurchase.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        _columnsGoogleinapppurchase.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysGoogleinapppurchase = NumberDao.putColumn(_columnsGoogleinapppurchase, "product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesGoogleinapppurchase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoogleinapppurchase = new TableInfo("googleinapppurchase", _columnsGoogleinapppurchase, _foreignKeysGoogleinapppurchase, _indicesGoogleinapppurchase);
        final TableInfo _existingGoogleinapppurchase = TableInfo.read(_db, "googleinapppurchase");
        if (! _infoGoogleinapppurchase.equals(_existingGoogleinapppurchase)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("googleinapppurchase(com.elvalio.itelmobiledialer.appDatabase.entities.GoogleInAppPurchaseLog).\n Expected:\n",
                  _infoGoogleinapppurchase, "\n Found:\n", _existingGoogleinapppurchase));
        }
        final HashMap<String, TableInfo.Column> _columnsShortcutEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsShortcutEntity.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, 1));
        _columnsShortcutEntity.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
        // shortcut_id is the key, so the column passed to putColumn carries position 1 here; block
        // is the only other table where that happens.
        final HashSet _foreignKeysShortcutEntity = NumberDao.putColumn(_columnsShortcutEntity, "shortcut_id", new TableInfo.Column("shortcut_id", "TEXT", true, 1, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesShortcutEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShortcutEntity = new TableInfo("shortcut_entity", _columnsShortcutEntity, _foreignKeysShortcutEntity, _indicesShortcutEntity);
        final TableInfo _existingShortcutEntity = TableInfo.read(_db, "shortcut_entity");
        if (! _infoShortcutEntity.equals(_existingShortcutEntity)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("shortcut_entity(com.elvalio.itelmobiledialer.appDatabase.entities.ShortcutEntity).\n Expected:\n",
                  _infoShortcutEntity, "\n Found:\n", _existingShortcutEntity));
        }
        // 7 entries; processed_number is the key, as in contacts.
        final HashMap<String, TableInfo.Column> _columnsSubscriberSenderEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsSubscriberSenderEntity.put("processed_number", new TableInfo.Column("processed_number", "TEXT", true, 1, null, 1));
        _columnsSubscriberSenderEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSubscriberSenderEntity.put("caller_id", new TableInfo.Column("caller_id", "TEXT", false, 0, null, 1));
        _columnsSubscriberSenderEntity.put("is_number_in_native_db", new TableInfo.Column("is_number_in_native_db", "INTEGER", true, 0, null, 1));
        _columnsSubscriberSenderEntity.put("subscriber_sending_status", new TableInfo.Column("subscriber_sending_status", "INTEGER", true, 0, null, 1));
        _columnsSubscriberSenderEntity.put("un_subscriber_sending_status", new TableInfo.Column("un_subscriber_sending_status", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysSubscriberSenderEntity = NumberDao.putColumn(_columnsSubscriberSenderEntity, "last_send_time",
                new TableInfo.Column("last_send_time", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesSubscriberSenderEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriberSenderEntity = new TableInfo("subscriber_sender_entity", _columnsSubscriberSenderEntity, _foreignKeysSubscriberSenderEntity, _indicesSubscriberSenderEntity);
        final TableInfo _existingSubscriberSenderEntity = TableInfo.read(_db, "subscriber_sender_entity");
        if (! _infoSubscriberSenderEntity.equals(_existingSubscriberSenderEntity)) {
          return new RoomOpenHelper.ValidationResult(false,
                  w0_2.a("subscriber_sender_entity(com.elvalio.itelmobiledialer.appDatabase.entities.SubscriberSenderEntity).\n Expected:\n",
                  _infoSubscriberSenderEntity, "\n Found:\n", _existingSubscriberSenderEntity));
        }
        // Reached only when all 29 comparisons matched; a valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing runs after migrations; a step added here would run once the migrations have
      // finished.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "8dea49c9ae9e8fa7e42eecc25615ab13", "9745f7a2e01fb3384f853244aad20779");
    final Context _context = configuration.context;
    // _name is taken straight from the configuration; SQLite open helpers treat a null name as an
    // in-memory database.
    final String _name = configuration.name;
    // The context is checked only after the RoomOpenHelper has been built, so a null context fails
    // here with IllegalArgumentException before any helper is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The two false arguments are fixed here rather than read from the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // The factory from the configuration turns this configuration into the helper that
    // RoomDatabase keeps and later returns from getOpenHelper, which clearAllTables uses.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tracks changes to every table of this database.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty. The schema in createAllTables creates no views, so there are no view-to-table links.
    // The names passed after them must be the same 29 tables, spelled as in createAllTables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names follow createAllTables order. Once onOpen has initialised the tracker, an observer
    // registered for messages, for example, is notified after writes to messages; a table left off
    // this list never notifies anyone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "block","log","contacts","did_table","group_table","group_message_eligible_table","location_request_table","messages","hidden_message","persistent","message_history_time_table","message_status_table","multipartmessages","rate_table","recharge_table","retry","subscribed_packages","subscriber","subscriber_lookup_table","topuplog","burn_message_info","burn_timers","custom_notification_param","reaction","voice_mail","message_notification_status","googleinapppurchase","shortcut_entity","subscriber_sender_entity");
  }

  // Empties every table in one transaction, then reclaims the space outside it.
  @Override
  public void clearAllTables() {
    // RoomDatabase throws here when called on the main thread, unless main-thread queries were
    // allowed when the database was built.
    super.assertNotMainThread();
    // Getting the writable database may first create or migrate the file, running the delegate's
    // hooks above before any row is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through RoomDatabase rather than _db lets the invalidation tracker learn of the
      // deletes when the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `block`");
      // DELETE without WHERE empties the table but keeps its columns and indices. AUTOINCREMENT
      // counters in sqlite_sequence stay as they are, so if log last issued _id 57, the first row
      // written after clearing gets 58.
      _db.execSQL("DELETE FROM `log`");
      _db.execSQL("DELETE FROM `contacts`");
      _db.execSQL("DELETE FROM `did_table`");
      _db.execSQL("DELETE FROM `group_table`");
      _db.execSQL("DELETE FROM `group_message_eligible_table`");
      _db.execSQL("DELETE FROM `location_request_table`");
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `hidden_message`");
      _db.execSQL("DELETE FROM `persistent`");
      _db.execSQL("DELETE FROM `message_history_time_table`");
      _db.execSQL("DELETE FROM `message_status_table`");
      _db.execSQL("DELETE FROM `multipartmessages`");
      _db.execSQL("DELETE FROM `rate_table`");
      _db.execSQL("DELETE FROM `recharge_table`");
      _db.execSQL("DELETE FROM `retry`");
      _db.execSQL("DELETE FROM `subscribed_packages`");
      _db.execSQL("DELETE FROM `subscriber`");
      _db.execSQL("DELETE FROM `subscriber_lookup_table`");
      _db.execSQL("DELETE FROM `topuplog`");
      _db.execSQL("DELETE FROM `burn_message_info`");
      _db.execSQL("DELETE FROM `burn_timers`");
      _db.execSQL("DELETE FROM `custom_notification_param`");
      _db.execSQL("DELETE FROM `reaction`");
      _db.execSQL("DELETE FROM `voice_mail`");
      _db.execSQL("DELETE FROM `message_notification_status`");
      _db.execSQL("DELETE FROM `googleinapppurchase`");
      _db.execSQL("DELETE FROM `shortcut_entity`");
      _db.execSQL("DELETE FROM `subscriber_sender_entity`");
      // Reached only when every DELETE succeeded. If any of them throws, this is skipped and
      // endTransaction rolls back all deletes, so the tables are emptied together or not at all.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back, depending on whether setTransactionSuccessful ran; this and the
      // steps below run even when a DELETE threw, and that exception then propagates.
      super.endTransaction();
      // In WAL mode a full checkpoint copies the write-ahead log back into the main file; the
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open on this connection.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the pages freed by the deletes are returned and the file shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: once the field is set the unlocked read returns it directly.
   * Otherwise the check is repeated under the monitor of this object, so two threads racing here
   * build only one BlockDao and both receive that same instance. The object is returned under the
   * MultiPartMessageDao type.
   */
  @Override
  public MultiPartMessageDao blockDao() {
    if (_blockDao != null) {
      return _blockDao;
    } else {
      // Every accessor locks on this same object, so first calls to different accessors wait for
      // one another, though each lock is held only for one construction.
      synchronized(this) {
        if(_blockDao == null) {
          _blockDao = new BlockDao(this);
        }
        return _blockDao;
      }
    }
  }

  /**
   * Same pattern as blockDao(): one CallLogDaoImpl per database instance, built on first call.
   */
  @Override
  public CallLogDao callLogDao() {
    if (_callLogDao != null) {
      return _callLogDao;
    } else {
      synchronized(this) {
        if(_callLogDao == null) {
          _callLogDao = new CallLogDaoImpl(this);
        }
        return _callLogDao;
      }
    }
  }

  /**
   * Builds a ContactDaoImpl on first call and returns it as ContactDao2.
   */
  @Override
  public ContactDao2 contactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDaoImpl(this);
        }
        return _contactDao;
      }
    }
  }

  /**
   * Builds a DidDaoImpl on first call and returns the cached one afterwards.
   */
  @Override
  public DidDao didDao() {
    if (_didDao != null) {
      return _didDao;
    } else {
      synchronized(this) {
        if(_didDao == null) {
          _didDao = new DidDaoImpl(this);
        }
        return _didDao;
      }
    }
  }

  /**
   * Builds a GroupDaoImpl on first call and returns the cached one afterwards.
   */
  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDaoImpl(this);
        }
        return _groupDao;
      }
    }
  }

  /**
   * Builds a GroupMessageEligibleDao on first call and returns it as GroupMessageEligibleDaoBase.
   */
  @Override
  public GroupMessageEligibleDaoBase groupMessageEligibleDao() {
    if (_groupMessageEligibleDao != null) {
      return _groupMessageEligibleDao;
    } else {
      synchronized(this) {
        if(_groupMessageEligibleDao == null) {
          _groupMessageEligibleDao = new GroupMessageEligibleDao(this);
        }
        return _groupMessageEligibleDao;
      }
    }
  }

  /**
   * Builds a ContactEntityDaoImpl on first call and returns the cached one afterwards.
   */
  @Override
  public ContactEntityDao contactEntityDao() {
    if (_contactEntityDao != null) {
      return _contactEntityDao;
    } else {
      synchronized(this) {
        if(_contactEntityDao == null) {
          _contactEntityDao = new ContactEntityDaoImpl(this);
        }
        return _contactEntityDao;
      }
    }
  }

  /**
   * Builds a MessageDao on first call; the class built and the returned type are the same here.
   */
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao(this);
        }
        return _messageDao;
      }
    }
  }

  /**
   * Builds a ChatDaoImpl on first call and returns it as MessageQueryDao.
   */
  @Override
  public MessageQueryDao chatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDaoImpl(this);
        }
        return _chatDao;
      }
    }
  }

  /**
   * Builds a MessageStatusDaoImpl on first call and caches it in the field named _dao.
   */
  @Override
  public MessageStatusDao messageStatusDao() {
    if (_dao != null) {
      return _dao;
    } else {
      synchronized(this) {
        if(_dao == null) {
          _dao = new MessageStatusDaoImpl(this);
        }
        return _dao;
      }
    }
  }

  /**
   * Builds a ReactionDaoImpl on first call and returns the cached one afterwards.
   */
  @Override
  public ReactionDao reactionDao() {
    if (_reactionDao != null) {
      return _reactionDao;
    } else {
      synchronized(this) {
        if(_reactionDao == null) {
          _reactionDao = new ReactionDaoImpl(this);
        }
        return _reactionDao;
      }
    }
  }

  /**
   * Builds a RetryDaoImpl on first call and returns the cached one afterwards.
   */
  @Override
  public RetryDao retryDao() {
    if (_retryDao != null) {
      return _retryDao;
    } else {
      synchronized(this) {
        if(_retryDao == null) {
          _retryDao = new RetryDaoImpl(this);
        }
        return _retryDao;
      }
    }
  }

  /**
   * Builds a ShortcutDaoImpl on first call and returns it as PlaceholderDao.
   */
  @Override
  public PlaceholderDao shortcutDao() {
    if (_shortcutDao != null) {
      return _shortcutDao;
    } else {
      synchronized(this) {
        if(_shortcutDao == null) {
          _shortcutDao = new ShortcutDaoImpl(this);
        }
        return _shortcutDao;
      }
    }
  }

  /**
   * Builds a MessageHistoryTimeDaoImpl on first call and returns it under the
   * MessageHistoryTimeDao type.
   */
  @Override
  public MessageHistoryTimeDao subscribedPackageDao() {
    if (_subscribedPackageDao != null) {
      return _subscribedPackageDao;
    } else {
      synchronized(this) {
        if(_subscribedPackageDao == null) {
          _subscribedPackageDao = new MessageHistoryTimeDaoImpl(this);
        }
        return _subscribedPackageDao;
      }
    }
  }

  /**
   * Builds a SubscriberDaoImpl on first call and returns it as MarkerInterface2.
   */
  @Override
  public MarkerInterface2 subscriberDao() {
    if (_subscriberDao != null) {
      return _subscriberDao;
    } else {
      synchronized(this) {
        if(_subscriberDao == null) {
          _subscriberDao = new SubscriberDaoImpl(this);
        }
        return _subscriberDao;
      }
    }
  }

  /**
   * Builds a SubscriberLookUpDao on first call and returns it as ContactDao.
   */
  @Override
  public ContactDao subscriberLookUpDao() {
    if (_subscriberLookUpDao != null) {
      return _subscriberLookUpDao;
    } else {
      synchronized(this) {
        if(_subscriberLookUpDao == null) {
          _subscriberLookUpDao = new SubscriberLookUpDao(this);
        }
        return _subscriberLookUpDao;
      }
    }
  }

  /**
   * Builds a SubscriberSenderDaoImpl on first call and returns the cached one afterwards.
   */
  @Override
  public SubscriberSenderDao subscriberSenderDao() {
    if (_subscriberSenderDao != null) {
      return _subscriberSenderDao;
    } else {
      synchronized(this) {
        if(_subscriberSenderDao == null) {
          _subscriberSenderDao = new SubscriberSenderDaoImpl(this);
        }
        return _subscriberSenderDao;
      }
    }
  }

  /**
   * Builds a TopUpLogDaoImpl on first call and returns the cached one afterwards.
   */
  @Override
  public TopUpLogDao topUpLogDao() {
    if (_topUpLogDao != null) {
      return _topUpLogDao;
    } else {
      synchronized(this) {
        if(_topUpLogDao == null) {
          _topUpLogDao = new TopUpLogDaoImpl(this);
        }
        return _topUpLogDao;
      }
    }
  }

  /**
   * Builds a BurnMessageInfoDaoImpl on first call and returns the cached one afterwards.
   */
  @Override
  public BurnMessageInfoDao burnMessageInfoDao() {
    if (_burnMessageInfoDao != null) {
      return _burnMessageInfoDao;
    } else {
      synchronized(this) {
        if(_burnMessageInfoDao == null) {
          _burnMessageInfoDao = new BurnMessageInfoDaoImpl(this);
        }
        return _burnMessageInfoDao;
      }
    }
  }

  /**
   * Builds a BurnTimerDaoImpl on first call and returns the cached one afterwards.
   */
  @Override
  public BurnTimerDao burnTimerDao() {
    if (_burnTimerDao != null) {
      return _burnTimerDao;
    } else {
      synchronized(this) {
        if(_burnTimerDao == null) {
          _burnTimerDao = new BurnTimerDaoImpl(this);
        }
        return _burnTimerDao;
      }
    }
  }

  /**
   * Builds a CustomNotificationParamDaoImpl on first call and returns the cached one afterwards.
   */
  @Override
  public CustomNotificationParamDao customNotificationParamDao() {
    if (_customNotificationParamDao != null) {
      return _customNotificationParamDao;
    } else {
      synchronized(this) {
        if(_customNotificationParamDao == null) {
          _customNotificationParamDao = new CustomNotificationParamDaoImpl(this);
        }
        return _customNotificationParamDao;
      }
    }
  }

  @Override
  public GoogleInAppPurchaseDao2 googleInAppPurchaseDao() {
    if (_googleInAppPurchaseDao != null) {
      return _googleInAppPurchaseDao;
    } else {
      synchronized(this) {
        if(_googleInAppPurchaseDao == null) {
          _googleInAppPurchaseDao = new GoogleInAppPurchaseDaoImpl(this);
        }
        return _googleInAppPurchaseDao;
      }
    }
  }

  /**
   * Builds a HiddenMessageDao on first call and returns it as DataAccessMarker.
   */
  @Override
  public DataAccessMarker hiddenMessageDao() {
    if (_hiddenMessageDao != null) {
      return _hiddenMessageDao;
    } else {
      synchronized(this) {
        if(_hiddenMessageDao == null) {
          _hiddenMessageDao = new HiddenMessageDao(this);
        }
        return _hiddenMessageDao;
      }
    }
  }

  /**
   * Builds a RoomDaoImpl on first call and returns it as MarkerInterface.
   */
  @Override
  public MarkerInterface multiPartMessageDao() {
    if (_multiPartMessageDao != null) {
      return _multiPartMessageDao;
    } else {
      synchronized(this) {
        if(_multiPartMessageDao == null) {
          _multiPartMessageDao = new RoomDaoImpl(this);
        }
        return _multiPartMessageDao;
      }
    }
  }

  /**
   * Builds a RateDaoImpl on first call and returns the cached one afterwards.
   */
  @Override
  public RateDao rateDao() {
    if (_rateDao != null) {
      return _rateDao;
    } else {
      synchronized(this) {
        if(_rateDao == null) {
          _rateDao = new RateDaoImpl(this);
        }
        return _rateDao;
      }
    }
  }
}
