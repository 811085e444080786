/*
 * Keeps the subscriber_sender_entity table in step with the contacts table, gives its rows shared
 * caller ids in batches, and sends the rows of one caller id out as a JSON event. syncContacts
 * runs two reset statements and then copies new or renamed contacts in as rows with no caller id.
 * allocateContacts gives pending rows caller ids in groups of up to 20, and sendSubscriberPacket
 * reads one group back by its caller id. syncContacts and sendSubscriberPacket use the DAO
 * implementation's __db and prepared-statement fields directly, each time following the same
 * steps: assert, acquire, run, then close or release in finally.
 */
package app.chat

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase
import com.elvalio.itelmobiledialer.appDatabase.entities.SubscriberSenderEntity
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent
import app.database.dao.SubscriberSenderDaoImpl
import app.events.CallerInfoEvent
import app.events.EventBus
import app.tasks.AppUtils
import timber.log.Timber
import app.account2.UserSession
import java.util.UUID

class ContactSyncManager {
    /**
     * Each reset commits in its own transaction before the select reads. The select and the final
     * insert are not wrapped together in one transaction.
     */
    fun syncContacts() {
        Timber.i("Syncing Contact db sync...")
        val nativeContactsDao = AppDatabase.getInstance().subscriberSenderDao() as SubscriberSenderDaoImpl
        // Room throws here if the calling thread is inside a suspending transaction, where this
        // blocking statement must not run.
        nativeContactsDao.__db.assertNotSuspendingTransaction()
        val resetNativeContacts = nativeContactsDao.__preparedStmtOfResetNativeContactsUpdate.acquire()
        nativeContactsDao.__db.beginTransaction()
        try {
            resetNativeContacts.executeUpdateDelete()
            nativeContactsDao.__db.setTransactionSuccessful()
        } finally {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the reset back. Releasing the statement lets the next acquire
            // reuse it.
            nativeContactsDao.__db.endTransaction()
            nativeContactsDao.__preparedStmtOfResetNativeContactsUpdate.release(resetNativeContacts)
        }
        val notInContactsDao = AppDatabase.getInstance().subscriberSenderDao() as SubscriberSenderDaoImpl
        notInContactsDao.__db.assertNotSuspendingTransaction()
        val resetNotInContacts = notInContactsDao.__preparedStmtOfResetNotInContactsUpdate.acquire()
        notInContactsDao.__db.beginTransaction()
        try {
            resetNotInContacts.executeUpdateDelete()
            notInContactsDao.__db.setTransactionSuccessful()
        } finally {
            notInContactsDao.__db.endTransaction()
            notInContactsDao.__preparedStmtOfResetNotInContactsUpdate.release(resetNotInContacts)
        }
        val contactsDao = AppDatabase.getInstance().subscriberSenderDao() as SubscriberSenderDaoImpl
        // contacts that are missing from the subscriber table or whose name changed
        val contactsQuery = RoomSQLiteQuery.acquire(
            "SELECT cpn as processed_number, cn as name FROM(SELECT c.processed_number as cpn, c.name as cn, s.name as sn FROM contacts c left join subscriber_sender_entity s on c.processed_number=s.processed_number)WHERE cpn not null and (sn is null or sn<>cn)",
            0
        )
        contactsDao.__db.assertNotSuspendingTransaction()
        // For example, a contact +100 named Ann with no subscriber row (sn is null), or with a row
        // named Anna, is returned. A contact whose row is already named Ann is skipped, and so is
        // any contact with a null processed_number.
        val cursor = query(contactsDao.__db, contactsQuery, false, null)
        val contactEntries: MutableList<ContactEntry2> = try {
            val processedNumberIndex = getColumnIndexOrThrow(cursor, "processed_number")
            val nameIndex = getColumnIndexOrThrow(cursor, "name")
            // cursor.count sizes the list up front. The finally still closes the cursor and
            // releases the query if getColumnIndexOrThrow throws on a missing column.
            val entries = ArrayList<ContactEntry2>(cursor.count)
            while (cursor.moveToNext()) {
                val contactEntry = ContactEntry2()
                contactEntry.number = cursor.getString(processedNumberIndex)
                contactEntry.name = cursor.getString(nameIndex)
                entries.add(contactEntry)
            }
            entries
        } finally {
            cursor.close()
            contactsQuery.release()
        }
        val subscriberSenderEntities: MutableList<SubscriberSenderEntity> = ArrayList()
        for (contactEntry in contactEntries) {
            val subscriberSenderEntity = SubscriberSenderEntity()
            // Every copied contact starts with no caller id, lastSendTime 0 and
            // isNumberInNativeContact true, because each row came from the contacts table.
            subscriberSenderEntity.callerId = null
            subscriberSenderEntity.isNumberInNativeContact = true
            subscriberSenderEntity.lastSendTime = 0
            subscriberSenderEntity.name = contactEntry.name
            subscriberSenderEntity.processedNumber = contactEntry.number
            subscriberSenderEntity.subscriberSendingStatus = 0
            subscriberSenderEntity.unSubscriberSendingStatus = -1
            subscriberSenderEntities.add(subscriberSenderEntity)
        }
        AppDatabase.getInstance().subscriberSenderDao().insertSubscribers(subscriberSenderEntities)
        Timber.i("Syncing Contact db sync...")
    }

    fun allocateContacts() {
        Timber.i("Syncing Contact db allocate...")
        // The loop ends only when getPendingSubscriberNumbers returns an empty list, so
        // updateCallerIdForNumbers must take each batch out of the pending set. For example, 45
        // pending numbers give batches of 20, 20 and 5, which means three caller ids and then one
        // empty fetch.
        var subscriberNumbers = AppDatabase.getInstance().subscriberSenderDao().getPendingSubscriberNumbers(20)
        while (subscriberNumbers.size > 0) {
            // Time, user name and a random UUID are hashed together, so two batches made in the
            // same millisecond still get different ids.
            val callerId = AppUtils.md5("" + System.currentTimeMillis() + UserSession.getUsername() + UUID.randomUUID())
            AppDatabase.getInstance().subscriberSenderDao().updateCallerIdForNumbers(callerId, subscriberNumbers)
            subscriberNumbers = AppDatabase.getInstance().subscriberSenderDao().getPendingSubscriberNumbers(20)
        }
        // Unsubscribe-pending numbers are batched the same way, and this loop starts only after
        // the subscribe loop has drained.
        var unSubscriberNumbers = AppDatabase.getInstance().subscriberSenderDao().getPendingUnSubscriberNumbers(20)
        while (unSubscriberNumbers.size > 0) {
            val callerId = AppUtils.md5("" + System.currentTimeMillis() + UserSession.getUsername() + UUID.randomUUID())
            AppDatabase.getInstance().subscriberSenderDao().updateCallerIdForNumbers(callerId, unSubscriberNumbers)
            unSubscriberNumbers = AppDatabase.getInstance().subscriberSenderDao().getPendingUnSubscriberNumbers(20)
        }
        Timber.i("Syncing Contact db allocate...")
    }

    fun sendSubscriberPacket(callerId: String?, contactSubscribeStatus: Int) {
        // the text is built but not logged anywhere
        "SubscriberSenderTable Test : generating  packet for=" + callerId
        val gson = Gson()
        val callerIdEvent = JsonObject()
        callerIdEvent.addProperty("cid", callerId)
        val subscriberDao = AppDatabase.getInstance().subscriberSenderDao() as SubscriberSenderDaoImpl
        val subscribersQuery = RoomSQLiteQuery.acquire(
            "SELECT processed_number, name FROM subscriber_sender_entity WHERE caller_id=?",
            1
        )
        // A null callerId binds NULL, which matches no row under SQL's = comparison, so the user
        // array comes out empty.
        if (callerId == null) {
            subscribersQuery.bindNull(1)
        } else {
            subscribersQuery.bindString(1, callerId)
        }
        subscriberDao.__db.assertNotSuspendingTransaction()
        val cursor = query(subscriberDao.__db, subscribersQuery, false, null)
        val contacts: List<ContactEntry2> = try {
            val processedNumberIndex = getColumnIndexOrThrow(cursor, "processed_number")
            val nameIndex = getColumnIndexOrThrow(cursor, "name")
            val entries = ArrayList<ContactEntry2>(cursor.count)
            while (cursor.moveToNext()) {
                val contactEntry = ContactEntry2()
                contactEntry.number = cursor.getString(processedNumberIndex)
                contactEntry.name = cursor.getString(nameIndex)
                entries.add(contactEntry)
            }
            entries
        } finally {
            cursor.close()
            subscribersQuery.release()
        }
        // The Gson round trip turns the list into a JsonElement tree, whose field names follow
        // ContactEntry2's fields.
        val userArray = gson.fromJson(gson.toJson(contacts), JsonElement::class.java)
        val body = JsonObject()
        body.add("user", userArray)
        callerIdEvent.add("body", body)
        // The finished object has the form {"cid": ..., "body": {"user": [...]}, "type": status}.
        callerIdEvent.addProperty("type", contactSubscribeStatus)
        // Whatever is registered on EventBus for SubscriberMessageSendEvent receives the raw
        // caller id together with the full JSON object.
        EventBus.getInstance().dispatchEvent(
            DialerEvent.SubscriberMessageSendEvent,
            CallerInfoEvent(callerId, callerIdEvent)
        )
    }

    companion object {
        @JvmStatic
        @get:Synchronized
        val instance: ContactSyncManager = ContactSyncManager()
    }
}
