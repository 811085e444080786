/*
 * Reads image-preview rows for chat media and returns them as a list of ImagePreviewInfo. call()
 * runs the held query once on the message DAO's database, copies four columns per row through
 * setters, and closes the cursor in a finally block. The query object is released only when this
 * instance is finalized.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewInfo;

import app.media.types.MimeTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ImagePreviewListQuery implements Callable{
    public final RoomSQLiteQuery query;
    public final MessageDao dao;

    public ImagePreviewListQuery(MessageDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        // The cursor is opened directly, with no copy and no cancellation signal, and is owned by
        // this method until the finally block closes it.
        final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
            final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverystatus");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            // An empty result gives an empty list. Otherwise there is one ImagePreviewInfo per
            // row, in query order.
            final List<ImagePreviewInfo> _result = new ArrayList<ImagePreviewInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ImagePreviewInfo _item;
                _item = new ImagePreviewInfo();
                _item.setCallerId(_cursor.getString(_cursorIndexOfCallerId));
                _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
                _item.setDeliveryStatus(_cursor.getInt(_cursorIndexOfDeliveryStatus));
                // The stored MIME name is mapped to the app's MimeTypes value through
                // MimeTypes.fromName.
                _item.setMimeType(MimeTypes.fromName(_cursor.getString(_cursorIndexOfMimeType)));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing here holds whether the loop finishes or a getter or setter throws.
            _cursor.close();
        }
    }

    /**
     * Release happens at garbage collection, so the same instance may be called repeatedly until
     * then.
     */
    @Override
    public void finalize() {
        query.release();
    }


}
