/*
 * Room database for the app, kept as one lazily built instance in a static field. getInstance()
 * builds it on first use from the application context, and prepareDatabase() can be called earlier
 * to build it ahead of time. The build derives a key from the device's unique id and applies
 * SQLCipher encryption only when AccountConfig.emailLogin is set. It also registers a callback
 * that publishes the opened database and chains migrations from version 1 up to 16. The abstract
 * methods tell Room which DAOs to generate, and the plain methods below return the same DAOs under
 * other names.
 */
package com.elvalio.itelmobiledialer.appDatabase;

import app.settings.AccountConfig;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.elvalio.itelmobiledialer.secretKey.SecretKeyProvider;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.util.AppContext;
import app.contacts2.DeviceUtils;
import app.contactdb.AppDatabaseMigrations;

import app.database.dao.BurnMessageInfoDao;
import app.database.dao.BurnTimerDao;
import app.database.dao.CallLogDao;
import app.database.dao.ContactDao;
import app.database.dao.ContactDao2;
import app.database.dao.ContactEntityDao;
import app.database.dao.CustomNotificationParamDao;
import app.database.dao.DataAccessMarker;
import app.database.dao.DidDao;
import app.database.dao.GoogleInAppPurchaseDao2;
import app.database.dao.GroupDao;
import app.database.dao.GroupMessageEligibleDaoBase;
import app.database.dao.MessageHistoryTimeDao;
import app.database.dao.MarkerInterface;
import app.database.dao.MarkerInterface2;
import app.database.dao.MessageDao;
import app.database.dao.MessageQueryDao;
import app.database.dao.MessageStatusDao;
import app.database.dao.MultiPartMessageDao;
import app.database.dao.PlaceholderDao;
import app.database.dao.RateDao;
import app.database.dao.ReactionDao;
import app.database.dao.RetryDao;
import app.database.dao.SubscriberSenderDao;
import app.database.dao.TopUpLogDao;

import java.util.HashMap;

import net.sqlcipher.database.SupportFactory;

import timber.log.Timber;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Null until prepareDatabase() builds it. Nothing here resets it, so every later call returns
     * the same object.
     */
    public static AppDatabase INSTANCE;

    /**
     * Set in onOpen, which Room calls when it actually opens the file, not during build(). It
     * stays null until the first access opens the database.
     */
    public static SupportSQLiteDatabase database;

    /**
     * Locks on the class, like the block inside prepareDatabase(), so a first call here and a
     * concurrent direct prepareDatabase() call cannot both build.
     */
    public synchronized static AppDatabase getInstance() {
        if (INSTANCE == null) {
            prepareDatabase(AppContext.getInstance().context);
        }

        return INSTANCE;
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance is built, and the
     * inner test stops a thread that waited on the lock from building a second one. The context
     * argument only feeds Room.databaseBuilder; the key comes from the application context held by
     * AppContext.
     */
    public static void prepareDatabase(Context context) {
        if (INSTANCE == null) {
            Timber.i("prepareForOperation");

            synchronized (AppDatabase.class) {

                if (INSTANCE == null) {
                    Context appContext = AppContext.getInstance().context;
                    // Reading the field makes sure SIPProvider is initialised.
                    HashMap<String, PresenceState> presenceStates = SIPProvider.presenceStates;
                    String databaseKey = SecretKeyProvider.generateDatabaseKey(DeviceUtils.getUniqueId(appContext));
                    // getBytes() uses the platform default charset to turn the key string into
                    // passphrase bytes.
                    SupportFactory supportFactory = new SupportFactory(databaseKey.getBytes());
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context,
                            AppDatabase.class, "elvaLioApp.db");

                    // Without emailLogin no open helper factory is set, so Room opens the file
                    // with its default helper and supportFactory is not used.
                    if (AccountConfig.emailLogin) {
                        // Encrypt the database with the generated key.
                        builder.openHelperFactory(supportFactory);
                    }
                    RoomDatabase.Callback callback = new RoomDatabase.Callback() {
                        @Override
                        public void onOpen(SupportSQLiteDatabase openedDatabase) {
                            AppDatabase.database = openedDatabase;
                        }
                    };
                    builder.addCallback(callback);
                    // Each step moves one version. A database stored at version 13, for example,
                    // runs 13 to 14, 14 to 15 and 15 to 16 in order. If no path exists for a
                    // stored version, Room throws when opening, since no destructive fallback is
                    // set.
                    builder.addMigrations(
                            AppDatabaseMigrations.getMigration(1, 2),
                            AppDatabaseMigrations.getMigration(2, 3),
                            AppDatabaseMigrations.getMigration(3, 4),
                            AppDatabaseMigrations.getMigration(4, 5),
                            AppDatabaseMigrations.getMigration(5, 6),
                            AppDatabaseMigrations.getMigration(6, 7),
                            AppDatabaseMigrations.getMigration(7, 8),
                            AppDatabaseMigrations.getMigration(8, 9),
                            AppDatabaseMigrations.getMigration(9, 10),
                            AppDatabaseMigrations.getMigration(10, 11),
                            AppDatabaseMigrations.getMigration(11, 12),
                            AppDatabaseMigrations.getMigration(12, 13),
                            AppDatabaseMigrations.getMigration(13, 14),
                            AppDatabaseMigrations.getMigration(14, 15),
                            AppDatabaseMigrations.getMigration(15, 16));
                    INSTANCE = builder.build();
                }
            }
        }
    }

    /**
     * Room generates these methods. Each returns the DAO type declared, which can differ from the
     * method's name: blockDao() returns MultiPartMessageDao.
     */
    public abstract MultiPartMessageDao blockDao();

    public abstract CallLogDao callLogDao();

    public abstract ContactDao2 contactDao();

    public abstract DidDao didDao();

    public abstract GroupDao groupDao();

    public abstract GroupMessageEligibleDaoBase groupMessageEligibleDao();

    public abstract ContactEntityDao contactEntityDao();

    public abstract MessageDao messageDao();

    public abstract MessageQueryDao chatDao();

    public abstract MessageStatusDao messageStatusDao();

    public abstract ReactionDao reactionDao();

    public abstract RetryDao retryDao();

    public abstract PlaceholderDao shortcutDao();

    public abstract MessageHistoryTimeDao subscribedPackageDao();

    public abstract MarkerInterface2 subscriberDao();

    public abstract ContactDao subscriberLookUpDao();

    public abstract SubscriberSenderDao subscriberSenderDao();

    public abstract TopUpLogDao topUpLogDao();

    public abstract BurnMessageInfoDao burnMessageInfoDao();

    public abstract BurnTimerDao burnTimerDao();

    public abstract CustomNotificationParamDao customNotificationParamDao();

    public abstract GoogleInAppPurchaseDao2 googleInAppPurchaseDao();

    public abstract DataAccessMarker hiddenMessageDao();

    /**
     * Returns MarkerInterface, not the MultiPartMessageDao that blockDao() returns.
     */
    public abstract MarkerInterface multiPartMessageDao();

    public abstract RateDao rateDao();

    // Other names the callers use for the same DAOs.

    public MessageDao getMessageDao() {
        return messageDao();
    }

    /**
     * Returns the same object as getMessageDao(); both call messageDao().
     */
    public MessageDao getDaoD() {
        return messageDao();
    }

    public GroupDao getGroupDao() {
        return groupDao();
    }

    public GroupDao getGroupDaoZ() {
        return groupDao();
    }

    public ContactDao2 getContactDao() {
        return contactDao();
    }

    public ContactDao2 getDaoU() {
        return contactDao();
    }

    public MarkerInterface2 getSubscriberDao() {
        return subscriberDao();
    }

    /**
     * Returns subscriberDao(), as getSubscriberDao() does.
     */
    public MarkerInterface2 Dao() {
        return subscriberDao();
    }

    public CallLogDao getDaoT() {
        return callLogDao();
    }

    public DidDao getDidDao() {
        return didDao();
    }

    public BurnTimerDao getBurnTimerDao() {
        return burnTimerDao();
    }

    public CallLogDao getCallLogDao() {
        return callLogDao();
    }

    public BurnTimerDao getDaoS() {
        return burnTimerDao();
    }

    public MessageStatusDao getMessageStatusDao() {
        return messageStatusDao();
    }

    public CustomNotificationParamDao getCustomNotificationParamDao() {
        return customNotificationParamDao();
    }

    public GoogleInAppPurchaseDao2 getGoogleInAppPurchaseLogDao() {
        return googleInAppPurchaseDao();
    }

    public GoogleInAppPurchaseDao2 inAppPurchaseLogDao() {
        return googleInAppPurchaseDao();
    }

    /**
     * Returns contactEntityDao(); no separate DAO backs this name.
     */
    public ContactEntityDao locationRequestDao() {
        return contactEntityDao();
    }

}
