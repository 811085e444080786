/*
 * Converts server history entries into MessageEntry objects for group chats (buildChatMessage) and
 * one-to-one chats (buildPlainChatMessage). Both follow the same steps, apart from group
 * registration and the isGroup and groupId fields. Each build first lets resolveAttachment rewrite
 * the entry in place: its file path, a status of 6, 7 or 9, and, for zipped long messages, the
 * unzipped text. The later copy of message and status into the result therefore picks up those
 * changes. Scheduled times are then checked against the adjusted clock, both parsers read the
 * semicolon-separated itelInfo tags, and direction comes from comparing fromUser with the current
 * account's userName. pendingDownloads lives as long as the mapper, so a sanitized file name
 * already in it is not handed to the downloader again.
 */
package app.zenratix

import com.iftalab.runtimepermission.a.h_2
import android.content.Context
import android.text.TextUtils
import app.account.FileTransferApi
import app.account2.UserSession
import app.media.images.ImageFiles
import app.message.MessageEntry
import app.chat3.MessageProcessor
import app.database.dao.MessageDao
import com.koushikdutta.async.f0_2
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase
import com.elvalio.itelmobiledialer.appDatabase.entities.Message
import com.elvalio.itelmobiledialer.processor.zenratix.model.HistoryEntry
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter
import com.elvalio.itelmobiledialer.util.FileNameSanitizer
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import timber.log.Timber

class HistoryMessageMapper {

    var executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val processGroupDataMap: MutableMap<String, MutableList<Short>> = LinkedHashMap()
    private val groupMessageDataMap: MutableMap<String, Message> = HashMap()
    /**
     * Holds the sanitized file names handed to FileTransferApi.downloadFile; resolveAttachment
     * checks it so that a later entry with the same name does not start a second download.
     */
    val pendingDownloads = ArrayList<String>()

    /**
     * Returns null only for a message scheduled by another user whose futureTimestamp is still
     * ahead of the adjusted clock; callers must skip such entries.
     */
    fun buildChatMessage(historyEntry: HistoryEntry, provider: SIPProvider): MessageEntry? {

        // A long message is recognised by this substring. Its full raw text goes into longMessage,
        // while ordinary messages get an empty string there rather than null.
        val isLongMessage =
            historyEntry.message?.contains("{{text/plain}},zipped{{true}}") ?: false

        var message = MessageEntry().apply {
            longMessage = if (isLongMessage) historyEntry.message else ""
        }

        // Attachments are recognised only by this prefix and suffix. resolveAttachment must run
        // before content is copied below, because it may replace historyEntry.message with the
        // unzipped text.
        if (historyEntry.message?.startsWith("sendFILE:{{{") == true && historyEntry.message?.endsWith("}}}") == true) {
            resolveAttachment(historyEntry, provider.context, isLongMessage)
        }

        // Register the group locally and ask for its details when it is not known yet
        if (!TextUtils.isEmpty(historyEntry.groupId)) {
            // The casts throw ClassCastException if the callback is of another type. A placeholder
            // group with empty fields is added, and its details requested, only when hasGroup
            // reports the id as unknown; the entry's callId goes in as the first addGroup
            // argument.
            if (!(SIPProvider.serviceCallbacks.groupCallback as DialerService.DialerServiceConnection).hasGroup(historyEntry.groupId)) {
                (SIPProvider.serviceCallbacks.groupCallback as DialerService.DialerServiceConnection)
                    .addGroup(historyEntry.callId, historyEntry.groupId, "", "", "", 0, "", 1)
                provider.requestGroupInfo(historyEntry.groupId, SIPProvider.getSettings().e2eSupport)
            }
        }

        message.content = historyEntry.message
        message.futureSendTime = historyEntry.futureTimestamp
        message.callerId = historyEntry.callId
        message.time = historyEntry.timestamp
        // recvTime always keeps the server timestamp, even when time moves to the scheduled
        // time.
        message.recvTime = historyEntry.timestamp

        if (historyEntry.futureTimestamp > 0) {
            message.time = historyEntry.futureTimestamp
        }

        // Device time shifted by the session offset; every scheduling comparison below uses this
        // value, not the raw clock.
        val currentTime = System.currentTimeMillis() + UserSession.getTimeOffset()

        if (SIPProvider.loggingEnabled) {
            Timber.w(
                "zenraTixMainEntry.futureTimestamp: ${historyEntry.futureTimestamp} CurrentTime: $currentTime" +
                        " Content: ${historyEntry.message} FROM User: ${historyEntry.fromUser}"
            )
        }

        // Example: futureTimestamp 8000, adjusted clock 6000, sender another user, gives null. The
        // same entry from the current user is kept, with time 8000.
        if (historyEntry.futureTimestamp > currentTime &&
            historyEntry.fromUser != (SIPProvider.serviceCallbacks.accountCallback as DialerService.DialerServiceAccount).getCurrentAccount().userName) return null

        if (historyEntry.futureTimestamp > historyEntry.timestamp &&
            historyEntry.futureTimestamp <= currentTime &&
            !historyEntry.showOriginalTimeStamp &&
            historyEntry.fromUser != (SIPProvider.serviceCallbacks.accountCallback as DialerService.DialerServiceAccount).getCurrentAccount().userName
        ) {
            message.time = historyEntry.futureTimestamp
        }

        // time already took any positive futureTimestamp, so in that case futureSendTime is reset to 0
        // here.
        if (message.time == message.futureSendTime) {
            message.futureSendTime = 0
        }

        message.isReadyForViewFlag = if (historyEntry.isReadyForView) 1 else 0
        message.isMulticast = historyEntry.isMultiCast

        // Both parsers read the same tags. parseItelInfo runs first, so its msglen-based quoteData
        // wins, and parseBasicItelInfo fills quoteData only when it is still null.
        if (TextUtils.isEmpty(historyEntry.itelInfo).not()) {
            parseItelInfo(historyEntry, message)
        }

        if (TextUtils.isEmpty(historyEntry.itelInfo).not()) {
            parseBasicItelInfo(historyEntry, message)
        }

        // An entry sent by the current account is stored as outgoing (type 0) under the recipient;
        // anything else is incoming (type 1) under the sender.
        if ((SIPProvider.serviceCallbacks.accountCallback as DialerService.DialerServiceAccount).getCurrentAccount().userName == historyEntry.fromUser) {
            message.number = historyEntry.toUser
            message.type = 0
        } else {
            message.number = historyEntry.fromUser
            message.type = 1
        }

        message.status = 0

        // Status values that are not listed, such as 8, leave deliveryStatus at the MessageEntry
        // default. 6, 7 and 9 are the values resolveAttachment writes, so its outcome reaches the
        // stored delivery code through this mapping.
        when (historyEntry.status) {
            0 -> message.deliveryStatus = 100
            1, 2 -> message.deliveryStatus = 200
            3 -> message.deliveryStatus = 404
            4, 5 -> message.deliveryStatus = 3210
            6 -> message.deliveryStatus = 2
            7 -> message.deliveryStatus = 7347
            9 -> message.deliveryStatus = 4137
        }

        message.editCount = historyEntry.editCount
        message.isGroup = true
        message.filePath = historyEntry.filePath
        message.groupId = historyEntry.groupId

        // Only an incoming entry with deliveryStatus 200 is switched to status 1, and not when
        // f0_2.e returns true for its number, group id and encryption flag. isEncrypted must
        // already be set by the parsers for this check to see it.
        if (message.type.toInt() == 1 &&
            message.deliveryStatus.toInt() == 200 &&
            !f0_2.e(message.number, message.groupId, message.isEncrypted)
        ) {
            message.status = 1
        }

        return message
    }


    /* =========================
       SINGLE CHAT
       ========================= */

    fun buildPlainChatMessage(
        historyEntry: HistoryEntry,
        sipProvider: SIPProvider
    ): MessageEntry? {

        // Same steps as buildChatMessage, without group registration, and with isGroup false and
        // groupId null.
        val isLongMessage =
            historyEntry.message.contains("{{text/plain}},zipped{{true}}")

        val message = MessageEntry().apply {
            this.longMessage = if (isLongMessage) historyEntry.message else ""
        }

        if (historyEntry.message.startsWith("sendFILE:{{{") &&
            historyEntry.message.endsWith("}}}")
        ) {
            resolveAttachment(historyEntry, sipProvider.context, isLongMessage)
        }

        message.content = historyEntry.message
        message.futureSendTime = historyEntry.futureTimestamp
        message.callerId = historyEntry.callId
        message.time = historyEntry.timestamp

        if (historyEntry.futureTimestamp > 0)
            message.time = historyEntry.futureTimestamp

        message.recvTime = historyEntry.timestamp

        val currentTime = System.currentTimeMillis() + UserSession.getTimeOffset()

        if (SIPProvider.loggingEnabled) {
            Timber.w(
                "zenraTixMainEntry.futureTimestamp: ${historyEntry.futureTimestamp} CurrentTime: $currentTime" +
                        " Content: ${historyEntry.message} FROM User: ${historyEntry.fromUser}"
            )
        }

        if (historyEntry.futureTimestamp > currentTime &&
            historyEntry.fromUser != (SIPProvider.serviceCallbacks.accountCallback as DialerService.DialerServiceAccount).getCurrentAccount().userName
        )
            return null

        if (historyEntry.futureTimestamp > historyEntry.timestamp &&
            historyEntry.futureTimestamp <= currentTime &&
            !historyEntry.showOriginalTimeStamp &&
            historyEntry.fromUser != (SIPProvider.serviceCallbacks.accountCallback as DialerService.DialerServiceAccount).getCurrentAccount().userName
        ) {
            message.time = historyEntry.futureTimestamp
        }

        if (message.time == message.futureSendTime)
            message.futureSendTime = 0

        message.isReadyForViewFlag = if (historyEntry.isReadyForView) 1 else 0
        message.isMulticast = historyEntry.isMultiCast

        if (historyEntry.itelInfo.isNullOrEmpty().not())
            parseItelInfo(historyEntry, message)

        if (historyEntry.itelInfo.isNullOrEmpty().not())
            parseBasicItelInfo(historyEntry, message)

        if ((SIPProvider.serviceCallbacks.accountCallback as DialerService.DialerServiceAccount).getCurrentAccount().userName == historyEntry.fromUser) {
            message.number = historyEntry.toUser
            message.type = 0
        } else {
            message.number = historyEntry.fromUser
            message.type = 1
        }

        message.status = 0

        when (historyEntry.status) {
            0 -> message.deliveryStatus = 100
            1,2 -> message.deliveryStatus = 200
            3 -> message.deliveryStatus = 404
            4,5 -> message.deliveryStatus = 3210
            6 -> message.deliveryStatus = 2
            7 -> message.deliveryStatus = 7347
            9 -> message.deliveryStatus = 4137
        }

        message.editCount = historyEntry.editCount
        message.isGroup = false
        message.filePath = historyEntry.filePath
        message.groupId = null

        if (message.type.toInt() == 1 &&
            message.deliveryStatus.toInt() == 200 &&
            !f0_2.e(message.number, null, message.isEncrypted)
        ) {
            message.status = 1
        }

        return message
    }


    /* =========================
       ATTACHMENT HANDLING
       ========================= */

    // Points the entry at the local copy of an attached file, starting its download when needed
    private fun resolveAttachment(
        historyEntry: HistoryEntry,
        context: Context,
        isLongMessage: Boolean
    ) {
        // The local file uses the lowercased name with the default locale. The download request
        // and pendingDownloads use the sanitized name as is, so two messages that differ only in
        // case share one local file but are tracked as two pending names.
        val sanitized = FileNameSanitizer.sanitize(historyEntry.message)
        var file = File(ImageFiles.getReceivedDir(), sanitized.lowercase(Locale.getDefault()))

        // Long messages go to the app's private files directory; other attachments go to the
        // received-media directory.
        if (isLongMessage)
            file = File(context.filesDir, sanitized.lowercase(Locale.getDefault()))

        // A stored message with the same callId and deliveryStatus 200 or 3210 counts as complete.
        // Its filePath is reused, and status is neither checked nor rewritten.
        val alreadyExists = (AppDatabase
            .getInstance()
            .messageDao() as MessageDao)
            .getMessageByCaller(historyEntry.callId)

        // Checked before any download starts, so a file that this call begins downloading is not
        // read below; only a copy already present is unzipped.
        val savedLocally = file.exists()

        if (alreadyExists != null &&
            (alreadyExists.deliveryStatus.toShort() == 200.toShort() ||
                    alreadyExists.deliveryStatus.toShort() == 3210.toShort())
        ) {
            historyEntry.filePath = alreadyExists.filePath
        } else {

            // Long messages bypass this check and the network check, so they always reach the
            // download step.
            val hasPermission =
                h_2.d(context).a() || isLongMessage

            if (!hasPermission) {
                historyEntry.status = 9
            } else {

                val hasNetwork =
                    PhoneNumberFormatter.isNetworkAvailable(context) || isLongMessage

                if (!hasNetwork) {
                    historyEntry.status = 7
                } else {

                    // When the name is already pending, no second request is made and status stays
                    // unchanged, but filePath is still pointed at the target file.
                    if (!pendingDownloads.contains(sanitized)) {

                        FileTransferApi.downloadFile(
                            sanitized,
                            file,
                            historyEntry.callId,
                            historyEntry.groupId.isNullOrEmpty().not(),
                            ZenraTixResponseHandler.fileListener,
                            ZenraTixResponseHandler.progressListener,
                            isLongMessage,
                            if (isLongMessage) 3 else 1
                        )

                        // 6 is written only when this call started the download.
                        historyEntry.status = 6
                        pendingDownloads.add(sanitized)
                    }

                    // A long message stays not ready for view until its zipped content is read,
                    // which this call does only when the file already existed.
                    if (isLongMessage)
                        historyEntry.isReadyForView = false
                }
            }

            // Set even when no download was started, so filePath may name a file that does not
            // exist yet.
            historyEntry.filePath = file.absolutePath
        }

        // Runs after both branches, including the reuse branch. It replaces the raw message with
        // the text read from the zip and marks the entry viewable.
        if (isLongMessage && savedLocally) {
            historyEntry.message = MessageProcessor.readZipEntry(file.absolutePath)
            historyEntry.isReadyForView = true
            if (SIPProvider.loggingEnabled) {
                Timber.d(
                    "getModifiedMessageForfiles zenraTixMainEntry.message: ${historyEntry.message}" +
                            " isLongMessage: $isLongMessage zenraTixMainEntry.isReadyForView: ${historyEntry.isReadyForView}"
                )
            }
        }
    }


    /* =========================
       PARSERS
       ========================= */

    fun parseItelInfo(historyEntry: HistoryEntry, message: MessageEntry) {

        // Returns without changes when itelInfo is null. Keys are matched with contains, so a key
        // may appear anywhere in a tag. Each value is the text between the first and second '=',
        // so "OCID=a=b" gives "a".
        val itelInfo = historyEntry.itelInfo ?: return
        val tags = itelInfo.split(";")

        for (tag in tags) {

            if (tag.contains("e2e=1"))
                message.isEncrypted = 1

            // A non-numeric FORGT value is printed and leaves sendOriginalTimestampFlag unchanged.
            if (tag.contains("FORGT=")) {
                val value = tag.split("=")
                if (value.size > 1)
                    try {
                        message.sendOriginalTimestampFlag =
                            value[1].trim().toShort()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
            }

            if (tag.contains("CC=1"))
                message.isConfide = true

            if (tag.contains("FILE=")) {
                val value = tag.split("=")
                if (value.size > 1)
                    message.confideFileName = value[1].trim()
            }

            if (tag.contains("OCID=")) {
                val value = tag.split("=")
                if (value.size > 1)
                    message.ocid = value[1].trim()
            }

            if (tag.contains("QCID=")) {
                Timber.i("History Message QCID:$historyEntry")
                val value = tag.split("=")
                if (value.size > 1)
                    message.qcid = value[1].trim()
            }

            if (tag.contains("msgoriginator=")) {
                val value = tag.split("=")
                if (value.size > 1)
                    message.quoteFromUser = value[1].trim()
            }

            // A msglen that cannot be parsed, or is zero or negative, skips the quote copy.
            if (tag.contains("msglen=")) {
                val value = tag.split("=")
                if (value.size > 1) {
                    val len = try {
                        value[1].trim().toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0
                    }
                    if (len > 0) {

                        // "orgmessage=" is searched for in the whole itelInfo, not just this tag.
                        // Up to len elements after it are copied, capped at 1024 and at the end of
                        // the buffer. Example: itelInfo "msglen=7;orgmessage=hello;x" gives
                        // quoteData "hello;x", since the copy can run past the tag's own ';'.
                        val outValue = ByteArray(itelInfo)
                        val tempOut = ByteArray(1024)

                        val valuePos = outValue.iTelStrstr("orgmessage=")
                        if (valuePos >= 0) {
                            // The iTelStrstr result is treated as relative to outValue.offset, so
                            // the offset is added before indexing arr.
                            val start = valuePos + outValue.offset + "orgmessage=".length
                            val copyLen = minOf(len, tempOut.arr.size, outValue.arr.size - start)
                            if (copyLen > 0) {
                                System.arraycopy(
                                    outValue.arr,
                                    start,
                                    tempOut.arr,
                                    0,
                                    copyLen
                                )

                                tempOut.offset = 0
                                tempOut.length = copyLen
                                message.quoteData = tempOut.toString()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches keys only at the start of a tag. The QCID value overwrites anything parseItelInfo
     * set, with every "QCID=" occurrence removed. orgmessage is a fallback that takes what follows
     * the prefix up to the next ';', so "orgmessage=a;b" yields "a".
     */
    fun parseBasicItelInfo(historyEntry: HistoryEntry, message: MessageEntry) {

        val tags = historyEntry.itelInfo.split(";")

        for (tag in tags) {

            if (tag.startsWith("e2e=1"))
                message.isEncrypted = 1

            if (tag.startsWith("QCID="))
                message.qcid = tag.replace("QCID=", "")

            if (tag.startsWith("orgmessage=") && message.quoteData == null)
                message.quoteData = tag.replace("orgmessage=", "")
        }
    }
}
