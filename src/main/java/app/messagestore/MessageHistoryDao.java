/*
 * Declares reads, updates and deletes on message history timeline records keyed by group or user;
 * inserting comes from EntityInserter.
 */
package app.messagestore;

import android.database.Cursor;

import java.util.List;

import entities.ContactRecord;

public interface MessageHistoryDao extends EntityInserter<ContactRecord> {

    List<ContactRecord> getAll();

    Cursor findCursorByGroupOrUser(String id);

    List<String> getDistinctGroups();

    void updateToDate(String thedStatusId, long toDate);

    List<ContactRecord> getLatestPerGroup();

    void deleteByNumber(String groupOrUser);
}
