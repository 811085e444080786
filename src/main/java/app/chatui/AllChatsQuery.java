/*
 * Builds a live, paged list of chat summaries for a search string. The list holds one row per
 * conversation, built from text-type messages (types 0, 1, 2) that are marked ready for view. Each
 * row carries the newest message's columns plus summed unread notifications, a message count, a
 * display name, presence and image-hash data from the subscriber table, and a notification-status
 * count. The same search value is bound to both placeholders, so one string filters message
 * content and name together. Rows are mapped and paged by the Room-backed factory and the paging
 * library.
 */
package app.chatui;

import androidx.room.RoomSQLiteQuery;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.PagedList;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import androidx.camera.camera2.internal.o0_2;
import app.database.dao.MessageDao;
import app.database.dao.MessageDataSourceFactory3;

public class AllChatsQuery extends BaseMessageSearch {

    @Override
    public LiveData<PagedList<ChatListItem>> loadPagedResults(String s) {
        MessageDao dynamicDao = AppDatabase.getInstance().messageDao();
        // GROUP BY IFNULL(groupid, number) puts every group chat under its group id and every
        // one-to-one chat under its number. HAVING m.date = max(m.date) ties the bare columns to
        // the newest message in each group. The search string is used unchanged by LIKE, so it
        // matches whole values unless the caller adds % wildcards (for example "%hi%" for a
        // substring).
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT m.groupid, m.number, mime_type, messagecontent," +
                "broadcast_message_id, callerid, messagetype, deliverystatus, received, ocid," +
                "is_encrypted, is_broadcast_message, " +
                "Max(date) as date, SUM(notification) as unread_count, COUNT(messagecontent) as message_count, " +
                "CASE when m.groupid is null then (select name from contacts c where c.phoneNumber=m.number)" +
                "else (select groupname from group_table gt where gt.groupid=m.groupid ) END as name," +
                "CASE when m.groupid  is null and m.number in (select s1.number from subscriber s1) then (select presencestate from subscriber s where s.number=m.number) else (-1) END as onlineStatus," +
                "CASE when m.groupid  is null and m.number in (select s1.number from subscriber s1) " +
                "then (select subscriberimagehash from subscriber s where s.number=m.number) else '' END as subscriberimagehash," +
                "CASE when m.groupid is null then (select COUNT(*) from message_notification_status ns where ns.number_group_id=m.number) " +
                "else (select COUNT(*) from message_notification_status ns1 where ns1.number_group_id=m.groupid) END as notificationStatus," +
                "display_time, long_message, filepath " +
                "FROM messages m where m.is_im_ready_for_view = 1 and (messagecontent like ? OR name like ?) " +
                "and messagetype IN (0,1,2) GROUP BY IFNULL(m.groupid,m.number) HAVING m.date = max(m.date) " +
                "ORDER BY date DESC", 2);

        // A null search string binds SQL NULL, and LIKE NULL is never true, so a null search
        // returns no rows.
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
        // Rows are converted with o0_2.CONVERT_LIST and loaded in pages of 10.
        DataSource.Factory<Integer, ChatListItem> factory =
                (new MessageDataSourceFactory3(dynamicDao, statement)).mapByPage(o0_2.CONVERT_LIST);
        // The page size of 10 sets how many summaries each page load maps through CONVERT_LIST.
        return (new androidx.paging.LivePagedListBuilder<>(factory, 10)).build();
    }
}
