/*
 * Reports whether a number appears in the block table, as LiveData. It binds the number into a
 * count query and has Room's invalidation tracker re-run BooleanQueryCallable whenever the block
 * table changes, outside a transaction.
 */
package app.contact;

import androidx.room.RoomSQLiteQuery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.database.dao.BlockDao;
import app.database.dao.BooleanQueryCallable;
import kotlin.jvm.internal.Intrinsics;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import java.util.Objects;

public final class BlockListViewModel extends ViewModel {
    public final LiveData<Boolean> isNumberBlocked(String number) {
        Intrinsics.checkNotNullParameter(number, "number");
        Objects.requireNonNull(com.google.common.math.e_2.c());
        BlockDao blockDao = (BlockDao) AppDatabase.getInstance().blockDao();
        Objects.requireNonNull(blockDao);
        // The query has exactly one bind argument, filled at index 1 below.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select count(*) from block where number=?", 1);
        acquire.bindString(1, number);
        return blockDao.__db.getInvalidationTracker().createLiveData(new String[]{"block"}, false, new BooleanQueryCallable(blockDao, acquire));
    }
}
