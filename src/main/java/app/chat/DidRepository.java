/*
 * Syncs the stored DID table with a list fetched from the server. Entries with a positive expiry
 * are converted to database entities and inserted, then every stored row whose didNumber is not
 * among those entries is deleted. The insert runs before the delete, and the two are separate
 * operations, with only the delete wrapped in a transaction. A small helper also applies an easing
 * evaluator to a ValueAnimator.
 */
package app.chat;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.animation.ValueAnimator;

import androidx.camera.core.impl.utils.b_2;
import androidx.room.RoomDatabase;

import app.database.dao.DidDaoImpl;

import com.daimajia.easing.Skill;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;


import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Stores fetched DIDs and deletes the stored ones that are no longer valid.
 */
public class DidRepository {

    /**
     * Inserts the DIDs that have not expired, then deletes every stored DID whose number is
     * not among them.
     */
    public static void replaceDids(List dids) {
        Timber.i("inserting dids : %s", dids);

        List<com.elvalio.itelmobiledialer.appDatabase.entities.DID> didList = new ArrayList<>();
        for (com.elvalio.itelmobiledialer.did.api.models.DID server : (List<com.elvalio.itelmobiledialer.did.api.models.DID>) dids) {
            // The null check comes first so unboxing cannot throw. A zero or negative expiry drops
            // the DID, so expiries of 3600, 0 and null keep only the first.
            if (server.getExpireAfterInSec() != null && server.getExpireAfterInSec() > 0) {
                didList.add(com.elvalio.itelmobiledialer.appDatabase.entities.DID.createAppDatabaseDID(server));
            }
        }

        // This applies the same filter as the loop above, so the list holds the didNumbers of the
        // inserted DIDs in the same order.
        List<String> validServerNumbers = new ArrayList<>();
        for (com.elvalio.itelmobiledialer.did.api.models.DID server : (List<com.elvalio.itelmobiledialer.did.api.models.DID>) dids) {
            if (server.getExpireAfterInSec() != null && server.getExpireAfterInSec() > 0) {
                validServerNumbers.add(server.getDidNumber());
            }
        }

        AppDatabase db = AppDatabase.getInstance();
        ((DidDaoImpl) db.didDao()).insertAll(didList);

        db = AppDatabase.getInstance();
        DidDaoImpl dao = (DidDaoImpl) db.didDao();
        dao.__db.assertNotSuspendingTransaction();
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM did_table WHERE didNumber NOT IN (");
        // one placeholder per valid number
        StringUtil.appendPlaceholders(sb, validServerNumbers.size());
        // An empty valid list produces NOT IN (), which SQLite treats as true for every row, so
        // all stored DIDs are deleted.
        String sql = sb.append(")").toString();
        final SupportSQLiteStatement statement = dao.__db.compileStatement(sql);
        int argIndex = 1;
        for (String number : validServerNumbers) {
            // A null number becomes SQL NULL in the list, and NOT IN with a NULL member is never
            // true, so no row is deleted in that case.
            if (number == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindString(argIndex, number);
            }
            argIndex++;
        }
        RoomDatabase database = dao.__db;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
        } finally {
            dao.__db.endTransaction();
        }
    }

    /** Sets the easing curve for p as the animator's evaluator and returns the animator. */
    public static ValueAnimator applyEasing(Skill easing, float p, ValueAnimator animator) {
        // Returns the same animator so calls can be chained.
        animator.setEvaluator(easing.getMethod(p));
        return animator;
    }
}
