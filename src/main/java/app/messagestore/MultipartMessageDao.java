/*
 * Declares storage for MessageRecord rows: the inherited inserts, plus deletes and lookups keyed
 * by local caller id, date or caller id, and a read that returns a raw cursor.
 */
package app.messagestore;

import android.database.Cursor;

import app.messagedata.MessageRecord;

public interface MultipartMessageDao extends EntityInserter<MessageRecord> {

    void deletePartsFrom(String callerIdLocal, int fromPartNum);

    String getLocalCallerIdByDate(long date);

    void deleteByLocalCallerId(String callerIdLocal);

    String getFromTagByCallerId(String callerId);

    Cursor getRowsByLocalCallerId(String callerIdLocal);
}
