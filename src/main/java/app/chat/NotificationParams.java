/*
 * Resolves notification settings per target from the CUSTOM_NOTIFICATION_PARAM table, with the row
 * whose target is "default" as the fallback. On first use, the default row is built from the
 * configured tone types and inserted, and the notification channels are created right after it is
 * stored. getParamForTarget counts enabled custom rows before reading one and otherwise takes the
 * default path, so a plain lookup can write to the database. hasCustomParam only reads, and
 * saveParam only updates.
 */
package app.chat;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.database.dao.CustomNotificationParamDao;
import app.database.dao.CustomNotificationParamDaoImpl;
import app.settings.NotificationToneConfig;

import android.database.Cursor;
import android.media.RingtoneManager;

import androidx.camera.core.d_2;

import com.elvalio.itelmobiledialer.Config.DefaultToneType;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.CustomNotificationParam;
import com.elvalio.itelmobiledialer.util.AppContext;



import java.util.Objects;

import notification.NotificationHelper;

/**
 * Reads and stores custom notification params, with an app-wide "default" fallback.
 */
public class NotificationParams {

    /**
     * Builds the "default" CustomNotificationParam from the configured call and message
     * tone types: the bundled raw resource or the system default sound.
     */
    public static CustomNotificationParam createDefaultParam() {
        String callRingtone;
        if (NotificationToneConfig.callToneType == DefaultToneType.APP_DEFAULT) {
            StringBuilder sb = new StringBuilder();
            sb.append("android.resource://");
            callRingtone = sb.append(AppContext.getInstance().context.getPackageName()).append("/raw/ringtone_one").toString();
        } else {
            callRingtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).toString();
        }

        String messageRingtone;
        // This check is the inverse of the call check. Only SYSTEM uses the system notification
        // sound, and every other type, APP_DEFAULT included, uses the bundled message tone.
        if (NotificationToneConfig.messageToneType == DefaultToneType.SYSTEM) {
            messageRingtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("android.resource://");
            messageRingtone = sb.append(AppContext.getInstance().context.getPackageName()).append("/raw/message_tone_one").toString();
        }

        // The target must be "default", because that is the key getOrCreateDefaultParam looks up.
        // The other values are fixed settings written into the new row.
        return CustomNotificationParam.newBuilder()
                .target("default")
                .callRingTone(callRingtone)
                .callVibrationMode(1)
                .messageRingTone(messageRingtone)
                .messageVibrationMode(1)
                .popUpNotification(true)
                .notificationChannelID("incoming_message_notification_channel-0")
                .withGroupNotification(true)
                .withCallSound(true)
                .build();
    }

    /**
     * Returns the stored default row, inserting it first when it is absent. After the insert, the
     * channels are created and the row is read back, so the caller gets the stored copy rather
     * than the built object, or null if the read-back finds nothing.
     */
    public static CustomNotificationParam getOrCreateDefaultParam() {
        AppDatabase db = AppDatabase.getInstance();
        CustomNotificationParamDao dao = db.customNotificationParamDao();
        CustomNotificationParam param = ((CustomNotificationParamDaoImpl) dao).findByTarget("default");
        if (param != null) {
            return param;
        }

        // Create defaults
        dao = db.customNotificationParamDao();
        CustomNotificationParam defaultParam = createDefaultParam();
        ((CustomNotificationParamDaoImpl) dao).insert(defaultParam);

        NotificationHelper notificationHelper = NotificationHelper.instance;
        notificationHelper.createChannels();

        db = AppDatabase.getInstance();
        dao = db.customNotificationParamDao();
        param = ((CustomNotificationParamDaoImpl) dao).findByTarget("default");
        return param;
    }

    /**
     * The target's own param when it has an enabled custom entry, otherwise the default param.
     */
    public static CustomNotificationParam getParamForTarget(String target) {
        AppDatabase db = AppDatabase.getInstance();
        CustomNotificationParamDao dao = db.customNotificationParamDao();
        Objects.requireNonNull(dao);
        final CustomNotificationParamDaoImpl dao_impl = (CustomNotificationParamDaoImpl) dao;

        // COUNT(*) always yields exactly one row, so the else branch below is only a guard. A null
        // target is bound as NULL and counts no rows.
        final String __sql = "SELECT COUNT(*) FROM CUSTOM_NOTIFICATION_PARAM WHERE target=? AND custom_notification_enable=1";
        final RoomSQLiteQuery __stmt = RoomSQLiteQuery.acquire(__sql, 1);

        if (target == null) {
            __stmt.bindNull(1);
        } else {
            __stmt.bindString(1, target);
        }

        dao_impl.__db.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(dao_impl.__db, __stmt, false, null);
        boolean hasEnabledParam;
        try {
            if (_cursor.moveToFirst()) {
                // The count is passed through d_2.Q to decide whether the target's own row is
                // used.
                hasEnabledParam = d_2.Q(_cursor.getInt(0));
            } else {
                hasEnabledParam = false;
            }
        } finally {
            _cursor.close();
            __stmt.release();
        }

        // This is a second read, separate from the count and not in a transaction. When no enabled
        // row was counted, the default path may insert the default row.
        if (hasEnabledParam) {
            dao = db.customNotificationParamDao();
            return ((CustomNotificationParamDaoImpl) dao).findByTarget(target);
        } else {
            return getOrCreateDefaultParam();
        }
    }

    /**
     * Whether a param row exists for the target; read only, creates nothing.
     */
    public static boolean hasCustomParam(String target) {
        AppDatabase db = AppDatabase.getInstance();
        CustomNotificationParamDao dao = db.customNotificationParamDao();
        Objects.requireNonNull(dao);
        final CustomNotificationParamDaoImpl dao_impl = (CustomNotificationParamDaoImpl)dao;

        // Unlike getParamForTarget, the enable flag is ignored here, so a row with
        // custom_notification_enable=0 still counts.
        final String __sql = "SELECT COUNT(*) FROM CUSTOM_NOTIFICATION_PARAM WHERE target=?";
        final int __argCount = 0+1;
        final RoomSQLiteQuery __stmt = RoomSQLiteQuery.acquire(__sql, __argCount);

        int _argIndex = 1;
        if (target == null) {
            __stmt.bindNull(_argIndex);
        } else {
            __stmt.bindString(_argIndex, target);
        }

        dao_impl.__db.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(dao_impl.__db, __stmt, false, null);
        boolean __result;
        try {
            if (_cursor.moveToFirst()) {
                __result = d_2.Q(_cursor.getInt(0));
            } else {
                __result = false;
            }
        } finally {
            _cursor.close();
            __stmt.release();
        }
        return __result;
    }

    /**
     * Persists the param through the DAO's update call. Unlike getOrCreateDefaultParam, it never
     * inserts a row or creates channels.
     */
    public static void saveParam(CustomNotificationParam param) {
        AppDatabase db = AppDatabase.getInstance();
        CustomNotificationParamDao dao = db.customNotificationParamDao();
        ((CustomNotificationParamDaoImpl) dao).update(param);
    }
}
