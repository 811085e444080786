package app.chat.callback;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.google.android.gms.common.util.BiConsumer;

/**
 * Id 0 forwards the query's SQL and the ListArgs values to the target. Any other id passes f$1 as
 * a String key and f$2 with it to the BiConsumer (Remote Config's listener step; that library is
 * not in the build, so f$2 goes on untyped).
 */
public final class BiConsumerRunnable implements Runnable {
    public final int J$r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;

    public BiConsumerRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.J$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.J$r8$classId) {
            case 0:
                ((androidx.room.RoomDatabase.QueryCallback) this.f$0).onQuery(((SupportSQLiteQuery) this.f$1).getSql(), ((ListArgs) this.f$2).bindArgs);
                return;
            default:
                ((BiConsumer) this.f$0).accept((String) this.f$1, this.f$2);
                return;
        }
    }
}
