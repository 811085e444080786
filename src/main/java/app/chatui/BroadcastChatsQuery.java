/*
 * Builds a live, paged list of broadcast chat summaries matching a search string. It uses the same
 * columns and grouping as the all-chats search, but keeps only rows with is_broadcast_message = 1
 * and a non-null groupid. Because every kept row has a group id, each summary is grouped by that
 * id, and its name comes from group_table. For the same reason, onlineStatus is always -1 and
 * subscriberimagehash is always ''. Rows go through MessageDataSourceFactoryAlt and CONVERT_LIST
 * in pages of 10.
 */
package app.chatui;

import androidx.room.RoomSQLiteQuery;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.PagedList;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import app.database.dao.MessageDao;
import app.database.dao.MessageDataSourceFactoryAlt;

public class BroadcastChatsQuery extends BaseMessageSearch {

    @Override
    public LiveData<PagedList<ChatListItem>> loadPagedResults(String s) {
        MessageDao dynamicDao = AppDatabase.getInstance().messageDao();
        // The broadcast and non-null groupid conditions are applied before grouping. A broadcast
        // message stored without a group id is therefore dropped, not listed under its number.
        // Only text-type messages (0, 1, 2) count, and LIKE uses the search value exactly as
        // bound, so the caller supplies any wildcards.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT m.groupid, m.number, mime_type, messagecontent," +
                "broadcast_message_id, callerid, messagetype, deliverystatus, received, ocid," +
                "is_encrypted, is_broadcast_message," +
                "Max(date) as date, SUM(notification) as unread_count, COUNT(messagecontent) as message_count, " +
                "CASE when m.groupid is null then (select name from contacts c where c.phoneNumber=m.number)" +
                "else (select groupname from group_table gt where gt.groupid=m.groupid ) END as name," +
                "CASE when m.groupid  is null and m.number in (select s1.number from subscriber s1) then (select presencestate from subscriber s where s.number=m.number) else (-1) END as onlineStatus," +
                "CASE when m.groupid  is null and m.number in (select s1.number from subscriber s1) then (select subscriberimagehash from subscriber s where s.number=m.number) else '' END as subscriberimagehash," +
                "CASE when m.groupid is null then (select COUNT(*) from message_notification_status ns where ns.number_group_id=m.number) " +
                "else (select COUNT(*) from message_notification_status ns1 where ns1.number_group_id=m.groupid) END as notificationStatus," +
                "display_time, long_message, filepath " +
                "FROM messages m where m.is_im_ready_for_view = 1 "+
                "AND m.is_broadcast_message = 1 AND m.groupid NOT null " +
                "and (messagecontent like ? OR name like ?) " +
                "and messagetype IN (0,1,2) GROUP BY IFNULL(m.groupid,m.number) HAVING m.date = max(m.date) " +
                "ORDER BY date DESC", 2);

        // A null search string binds NULL to both placeholders, so LIKE never matches and the list
        // comes back empty.
        if (s == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, s);
        }

        if (s == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, s);
        }
        // The factory reads pages of raw rows from the DAO with the prepared statement, and
        // mapByPage converts each page to ChatListItem objects.
        DataSource.Factory<Integer, ChatListItem> factory =
                (new MessageDataSourceFactoryAlt(dynamicDao, statement)).mapByPage(androidx.camera.camera2.internal.o0_2.CONVERT_LIST);
        return (new androidx.paging.LivePagedListBuilder<>(factory, 10)).build();
    }
}
