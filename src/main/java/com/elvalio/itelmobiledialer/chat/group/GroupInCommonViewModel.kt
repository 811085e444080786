/*
 * Builds a paged, live list of group conversations that have a member whose number matches
 * numberFilter and whose message content or group name matches the search text. The query returns
 * one row per group and encryption flag, keeps the row with the latest date, and orders the rows
 * newest first. Each raw row is mapped to a ChatListItem page by page. numberFilter must be set
 * before loadPagedResults runs, because each call reads it only once.
 */
package com.elvalio.itelmobiledialer.chat.group

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.chatui.ChatListItem
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase
import app.database.dao.ConversationDataSourceFactory
import app.database.dao.MessageDao
import search.PagedSearchViewModel
import androidx.room.RoomSQLiteQuery

class GroupInCommonViewModel : PagedSearchViewModel<ChatListItem>() {
    /**
     * The field is exposed as a plain field, so Java callers assign numberFilter directly without
     * a setter.
     */
    @JvmField
    var numberFilter = ""
    override fun loadPagedResults(searchFilter: String): LiveData<PagedList<ChatListItem>> {
        // The current filter is copied at call time, so a later change has no effect on a query
        // that is already built.
        val numberFilter = numberFilter
        val messageDao = AppDatabase.getInstance().messageDao()
        // The value is wrapped for a substring LIKE match, so "017" becomes "%017%" and matches
        // any group member number that contains 017.
        val numberPattern = "%$numberFilter%"
        val searchPattern = "%$searchFilter%"
        // The query takes three placeholders: the member number pattern first, then the search
        // pattern twice.
        val query = RoomSQLiteQuery.acquire(
            "SELECT m.groupid, m.number, mime_type, broadcast_message_id, messagecontent, callerid, messagetype, deliverystatus, received, ocid,is_encrypted, is_broadcast_message, Max(date) as date, SUM(notification) as unread_count, COUNT(messagecontent) as message_count, CASE when m.groupid is null then (select name from contacts c where c.processed_number=m.number)else (select groupname from group_table gt where gt.groupid=m.groupid ) END as name,CASE when m.groupid  is null and m.number in (select s1.number from subscriber s1) then (select presencestate from subscriber s where s.number=m.number) else (-1) END as onlineStatus,CASE when m.groupid is null then (select COUNT(*) from message_notification_status ns where ns.number_group_id=m.number) else (select COUNT(*) from message_notification_status ns1 where ns1.number_group_id=m.groupid) END as notificationStatus,display_time, long_message, filepath FROM messages m where m.is_im_ready_for_view = 1 and m.groupid not null and m.groupid in (select g.groupid from group_table g where g.number like ?) and (messagecontent like ? OR name like ?)GROUP BY IFNULL(m.groupid,m.number),is_encrypted HAVING m.date = max(m.date) ORDER BY date DESC",
            3
        )
        // 1: group member number pattern, 2 and 3: search pattern for content and name
        if (numberPattern == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, numberPattern)
        }
        if (searchPattern == null) {
            query.bindNull(2)
        } else {
            query.bindString(2, searchPattern)
        }
        if (searchPattern == null) {
            query.bindNull(3)
        } else {
            query.bindString(3, searchPattern)
        }
        // mapByPage turns every loaded page of raw message rows into ChatListItem objects before
        // the adapter sees them.
        val dataSourceChatList = ConversationDataSourceFactory(messageDao as MessageDao, query)
            .mapByPage { input ->
                val chatListItemList = ArrayList<ChatListItem>()
                for (contactRecord in input) chatListItemList.add(
                    ChatListItem.fromChatMessage(
                        contactRecord
                    )
                )
                chatListItemList
            }
        // Pages are loaded ten rows at a time.
        return LivePagedListBuilder(dataSourceChatList, 10).build()
    }
}
