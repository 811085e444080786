/*
 * Reads every group id from the local group table with a raw Room query and dispatches one
 * DialerEvent.RequestToFetchGroupInfo event, carrying a GroupSelected for that id, per group on
 * the app EventBus. fetchAllGroupInfo is the only public entry and hands the work to
 * n1_2.runOnCachedPool. The worker sleeps two seconds first and 100 ms after each dispatch,
 * blocking whatever thread runs it.
 */
package com.elvalio.itelmobiledialer.chat.group.sync



import androidx.room.RoomSQLiteQuery
import android.database.Cursor

import androidx.camera.camera2.internal.n1_2

import app.database.dao.GroupDaoImpl
import app.events.EventBus
import app.events.GroupSelected
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent

class GroupInfoFetcher {

    companion object {

        fun fetchAllGroupInfo() {
            n1_2.runOnCachedPool {
                syncAllGroupInfo()
            }
        }

        private fun syncAllGroupInfo() {
            Thread.sleep(2_000)

            val groupDao = AppDatabase.getInstance().groupDao() as GroupDaoImpl
            val query = RoomSQLiteQuery.acquire("SELECT groupid FROM GROUP_TABLE", 0)
            groupDao.database.assertNotSuspendingTransaction()
            val cursor: Cursor = androidx.room.util.query(groupDao.database, query, false, null)
            // The finally block closes the cursor and releases the acquired query even if reading
            // a row throws.
            val ids = try {
                val list = ArrayList<String>(cursor.count)
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(0))
                }
                list
            } finally {
                cursor.close()
                query.release()
            }

            // One fetch request per group, spaced out by a short pause
            for (ID in ids) {
                EventBus.getInstance().dispatchEvent(DialerEvent.RequestToFetchGroupInfo, GroupSelected(ID))
                Thread.sleep(100)
            }
        }
    }

}
