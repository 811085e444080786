package app.database.dao;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.HiddenMessage;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HiddenMessageDao implements DataAccessMarker {
    public final RoomDatabase __db;
    public final i2.f_2<HiddenMessage> __insertionAdapterOfHiddenMessage;
    public HiddenMessageDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHiddenMessage = new i2.f_2<HiddenMessage>(__db) {
            @Override
            public void d(final m2.f_2 stmt, final HiddenMessage value) {
                // Positions 1 to 6 must match the column list in the INSERT text. Booleans go in
                // as 1 or 0.
                stmt.y(1, value._id);
                if (value.number == null) {
                    stmt.R(2);
                } else {
                    stmt.k(2, value.number);
                }
                if (value.groupId == null) {
                    stmt.R(3);
                } else {
                    stmt.k(3, value.groupId);
                }
                final int _tmp = value.isEncrypted ? 1 : 0;
                stmt.y(4, _tmp);
                if (value.pin_code == null) {
                    stmt.R(5);
                } else {
                    stmt.k(5, value.pin_code);
                }
                final int _tmp_1 = value.isGroupChat ? 1 : 0;
                stmt.y(6, _tmp_1);
            }

            @Override
            public String b() {
                // nullif(?, 0) gives an _id of 0 a fresh key, while a nonzero _id overwrites the
                // existing row.
                return "INSERT OR REPLACE INTO `hidden_message` (`_id`,`number`,`groupid`,`is_encrypted`,`pin_code`,`is_group_chat`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }


    public List<Long> insertAll(final List<HiddenMessage> messages) {
        __db.b();
        __db.a();
        __db.j();
        try {
            // The whole list goes through one adapter call, so __db.o() runs only if every message
            // is written. __db.k() runs regardless.
            final List<Long> _result = __insertionAdapterOfHiddenMessage.g(messages);
            __db.o();
            return _result;
        } finally {
            __db.k();
        }
    }


}
