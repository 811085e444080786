/*
 * Runs a Room query and turns each row into an ImagePreviewInfo with a caller id, a file path, a
 * delivery status and a MIME type. call() opens a cursor on the DAO's Room database, sets each
 * field through the item's setters and closes the cursor whether or not mapping succeeds. The MIME
 * type column is stored as a name and resolved through MimeTypes.fromName. The statement stays
 * held between calls and is released when the task is finalized.
 */
package app.database.dao;

import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewInfo;

import app.media.types.MimeTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ImagePreviewQueryTask implements Callable<List<ImagePreviewInfo>> {
    public final MessageDao database;
    public final RoomSQLiteQuery statement;
    public ImagePreviewQueryTask(MessageDao messageDao, RoomSQLiteQuery statement) {
        this.database = messageDao;
        this.statement = statement;
    }

    @Override
    public List<ImagePreviewInfo> call() {
        // The cursor is not copied and no cancellation signal is given, so the query runs to
        // completion on the calling thread.
        final Cursor _cursor = DBUtil.query(database.database, statement, false, null);
        try {
            // Lookups are case-sensitive to the names the query returns: callerid, filepath,
            // deliverystatus and mime_type; any missing one throws IllegalArgumentException.
            final int _cursorIndexOfCallerid = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
            final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
            final int _cursorIndexOfDeliverystatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverystatus");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            // Sized from the row count; zero rows give an empty list rather than null.
            final List<ImagePreviewInfo> _result = new ArrayList<ImagePreviewInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ImagePreviewInfo _item;
                _item = new ImagePreviewInfo();
                final String _tmpCallerId;
                _tmpCallerId = _cursor.getString(_cursorIndexOfCallerid);
                _item.setCallerId(_tmpCallerId);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilepath);
                _item.setFilePath(_tmpFilePath);
                final int _tmpDeliveryStatus;
                _tmpDeliveryStatus = _cursor.getInt(_cursorIndexOfDeliverystatus);
                _item.setDeliveryStatus(_tmpDeliveryStatus);
                final MimeType _tmpMimeType;
                // The stored string is passed to MimeTypes.fromName, so the mapping from name to
                // MimeType lives there and not in this task.
                _tmpMimeType = MimeTypes.fromName(_cursor.getString(_cursorIndexOfMimeType));
                _item.setMimeType(_tmpMimeType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even when a column lookup or conversion throws.
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Returns the prepared statement to Room's pool once the task is garbage-collected.
        statement.release();
    }
}
