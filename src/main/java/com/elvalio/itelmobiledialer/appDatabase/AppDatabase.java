package com.elvalio.itelmobiledialer.appDatabase;

import app.settings.AccountConfig;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.secretKey.SecretKeyProvider;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.util.AppContext;
import app.contacts2.DeviceUtils;
import app.contactdb.AppDatabaseMigrations;

import app.database.dao.BurnMessageInfoDao;
import app.database.dao.BurnTimerDao;
import app.database.dao.CallLogDao;
import dao.ContactDao;
import dao.ContactDao2;
import app.database.dao.ContactEntityDao;
import app.database.dao.CustomNotificationParamDao;
import app.database.dao.DataAccessMarker;
import dao.DidDao;
import dao.GoogleInAppPurchaseDao2;
import dao.GroupDao;
import dao.GroupMessageEligibleDao;
import app.database.dao.GroupMessageEligibleDaoBase;
import app.database.dao.MarkerDao;
import app.database.dao.MarkerInterface;
import app.database.dao.MarkerInterface2;
import app.database.dao.MessageGroupDao;
import app.database.dao.MessageQueryDao;
import dao.MessageStatusDao;
import app.database.dao.MultiPartMessageDao;
import app.database.dao.PlaceholderDao;
import app.database.dao.ReactionDao;
import dao.RetryDao;
import app.database.dao.TopUpLogDao;

import java.util.ArrayList;
import java.util.HashMap;

import m4.e_2;

import timber.log.Timber;

/**
 * Room database reached through one process-wide instance that also exposes every DAO.
 */
public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase INSTANCE;

    /**
     * Assigned by the callback registered in prepareDatabase, so it stays null until that callback
     * has run.
     */
    public static m2.b_2 database;

    /**
     * Builds lazily from the application context. A static synchronized method holds the same
     * AppDatabase.class monitor that prepareDatabase locks on, so the nested lock is simply
     * re-entered.
     */
    public synchronized static AppDatabase getInstance() {
        if (INSTANCE == null) {
            prepareDatabase(AppContext.getInstance().context);
        }

        return INSTANCE;
    }

    /**
     * Only the first successful call builds anything; later calls return without effect whatever
     * context they pass. The key always comes from the application context, while the builder uses
     * the context argument.
     */
    public static void prepareDatabase(Context context) {
        if (INSTANCE == null) {
            Timber.i("prepareForOperation");

            synchronized (AppDatabase.class) {

                // Rechecked under the lock so two threads that both passed the outer check cannot
                // build two instances.
                if (INSTANCE == null) {
                    Context appContext = AppContext.getInstance().context;
                    // Reading the field makes sure SIPProvider is initialised.
                    HashMap<String, PresenceState> presenceStates = SIPProvider.presenceStates;
                    // The key depends on the device's unique id, so the same device produces the
                    // same key on every start.
                    String databaseKey = SecretKeyProvider.generateDatabaseKey(DeviceUtils.getUniqueId(appContext));
                    e_2 supportFactory = new e_2(databaseKey.getBytes());
                    RoomDatabase.Builder builder = androidx.room.Room.databaseBuilder(context,
                            AppDatabase.class, "elvaLioApp.db");

                    // Encryption applies only when emailLogin is set.
                    if (AccountConfig.emailLogin) {
                        // Encrypt the database with the generated key.
                        builder.openHelperFactory(supportFactory);
                    }
                    RoomDatabase.Callback callback = new RoomDatabase.Callback() {
                        @Override
                        public void onOpen(m2.b_2 openedDatabase) {
                            AppDatabase.database = openedDatabase;
                        }
                    };
                    builder.addCallback(callback);
                    // Steps run from 1 to 16 with no gap, so a file at any of those versions
                    // upgrades one version at a time. A new schema version needs its step from 16
                    // appended here.
                    builder.addMigrations(
                            AppDatabaseMigrations.migration(1, 2),
                            AppDatabaseMigrations.migration(2, 3),
                            AppDatabaseMigrations.migration(3, 4),
                            AppDatabaseMigrations.migration(4, 5),
                            AppDatabaseMigrations.migration(5, 6),
                            AppDatabaseMigrations.migration(6, 7),
                            AppDatabaseMigrations.migration(7, 8),
                            AppDatabaseMigrations.migration(8, 9),
                            AppDatabaseMigrations.migration(9, 10),
                            AppDatabaseMigrations.migration(10, 11),
                            AppDatabaseMigrations.migration(11, 12),
                            AppDatabaseMigrations.migration(12, 13),
                            AppDatabaseMigrations.migration(13, 14),
                            AppDatabaseMigrations.migration(14, 15),
                            AppDatabaseMigrations.migration(15, 16));
                    // Published only after the builder is fully configured, so callers never see a
                    // partly set-up instance from this block.
                    INSTANCE = (AppDatabase) builder.build();
                }
            }
        }
    }

    public abstract GroupMessageEligibleDao getGroupMessageEligibleDao();

    public abstract GroupMessageEligibleDaoBase getGroupMessageEligibleDaoBase();

    public abstract MessageGroupDao getMessageGroupDao();

    public abstract MarkerInterface getMarkerInterface();

    public abstract ReactionDao getReactionDao();

    public abstract RetryDao getRetryDao();

    public abstract MarkerDao getMarkerDao();

    public abstract MessageQueryDao getMessageQueryDao();

    public abstract DataAccessMarker getDataAccessMarker();

    public abstract MultiPartMessageDao getMultiPartMessageDao();

    public abstract ContactEntityDao getContactEntityDao();

    public abstract ContactDao getContactDao();

    public abstract CallLogDao getCallLogDao();

    public abstract TopUpLogDao getTopUpLogDao();

    public abstract MessageStatusDao getMessageStatusDao();

    public abstract DidDao getDidDao();

    public abstract ContactDao2 getContactDao2();

    public abstract BurnTimerDao getBurnTimerDao();

    public abstract MarkerInterface2 getMarkerInterface2();

    public abstract PlaceholderDao getPlaceholderDao();

    public abstract BurnMessageInfoDao getBurnMessageInfoDao();

    public abstract GoogleInAppPurchaseDao2 getGoogleInAppPurchaseDao2();

    public abstract GroupDao getGroupDao();

    public abstract CustomNotificationParamDao getCustomNotificationParamDao();

}
