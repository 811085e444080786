package app.database.dao;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.Block;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BlockDao implements MultiPartMessageDao {
    public final RoomDatabase __db;
    public final i2.f_2<Block> __insertionAdapterOfBlock;
    public final i2.e_2<Block> __deletionAdapterOfBlock;
    public BlockDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBlock = new i2.f_2<Block>(__db) {
            @Override
            public void d(final m2.f_2 stmt, final Block value) {
                // Unlike the lookup table, _id is bound as it is, so an _id of 0 is stored as 0
                // and replaces any row keyed 0.
                stmt.y(1, value._id);
                if (value.number == null) {
                    stmt.R(2);
                } else {
                    stmt.k(2, value.number);
                }
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `block` (`_id`,`number`) VALUES (?,?)";
            }
        };
        this.__deletionAdapterOfBlock = new i2.e_2<Block>(__db) {
            @Override
            public void d(final m2.f_2 stmt, final Block value) {
                if (value.number == null) {
                    stmt.R(1);
                } else {
                    stmt.k(1, value.number);
                }
            }

            @Override
            public String b() {
                // Matches on number alone, so every row with that number is removed whatever its
                // _id.
                return "DELETE FROM `block` WHERE `number` = ?";
            }
        };
        new AtomicBoolean(false);
    }


    public long insert(final Object obj) {
        final Block block = (Block) obj;
        __db.b();
        __db.a();
        __db.j();
        try {
            final long _result = __insertionAdapterOfBlock.f(block);
            __db.o();
            return _result;
        } finally {
            __db.k();
        }
    }


    public int delete(final Object obj) {
        // Anything other than a Block throws ClassCastException before any __db call.
        final Block block = (Block) obj;
        __db.b();
        __db.a();
        __db.j();
        try {
            // If the delete throws, __db.o() is skipped, while __db.k() in finally still runs.
            final int _result = __deletionAdapterOfBlock.e(block) + 0;
            __db.o();
            return _result;
        } finally {
            __db.k();
        }

    }

}
