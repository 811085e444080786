/*
 * Keeps process-wide static state for loading chat history: the SIPProvider, the download
 * listeners that HistoryMessageMapper passes to FileTransferApi, and a lazily created singleton
 * whose constructor installs a new HistoryMessageMapper in historyHandler. toMessageRecord turns
 * one history entry into a MessageRecord. addHistoryMessages hands a batch to a pooled background
 * task without waiting for it.
 */
package app.zenratix

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.camera.camera2.internal.n1_2
import android.util.Log
import app.filetransfer.FileDownloadListener
import app.filetransfer.FileProgressListener
import com.elvalio.itelmobiledialer.appDatabase.entities.SwitchRunnable
import com.elvalio.itelmobiledialer.processor.zenratix.model.HistoryEntry
import com.elvalio.itelmobiledialer.processor.zenratix.model.HistoryMessage
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageRecord
import java.util.ArrayList
import java.util.concurrent.ArrayBlockingQueue

class ZenraTixResponseHandler {

    companion object {

        @SuppressLint("StaticFieldLeak")
        @JvmField
        var sipProvider: SIPProvider? = null

        /**
         * Null until assigned elsewhere; HistoryMessageMapper passes both listeners as they are to
         * every download request it starts.
         */
        @JvmField
        var fileListener: FileDownloadListener? = null
        @JvmField
        var progressListener: FileProgressListener? = null

        val someObject = ArrayBlockingQueue<Any>(1000)

        @SuppressLint("StaticFieldLeak")
        @Volatile
        @JvmField
        var instance: ZenraTixResponseHandler? = null
        /**
         * Replaced each time a ZenraTixResponseHandler is constructed; the new mapper starts with
         * an empty pendingDownloads list.
         */
        @Volatile
        @JvmField
        var historyHandler: HistoryMessageMapper? = null

        /**
         * Direct entries fill from and leave to empty; group entries leave from empty and put the
         * group id in to. When totalpart exceeds 1, statusCode takes multipart and partIndex takes
         * totalpart, so multipart 2 with totalpart 3 gives 2 and 3. Single-part entries get 1 and
         * 1.
         */
        fun toMessageRecord(
            historyEntry: HistoryEntry,
            callId: String
        ): MessageRecord {
            val messageRecord = MessageRecord()
            messageRecord.messageId = historyEntry.callId
            messageRecord.callId = callId
            if (TextUtils.isEmpty(historyEntry.groupId)) {
                messageRecord.from = historyEntry.fromUser
                messageRecord.to = ""
            } else {
                messageRecord.from = ""
                messageRecord.to = historyEntry.groupId
            }
            if (historyEntry.totalpart > 1) {
                messageRecord.statusCode = historyEntry.multipart
                messageRecord.partIndex = historyEntry.totalpart
            } else {
                messageRecord.statusCode = 1
                messageRecord.partIndex = 1
            }
            messageRecord.sent = 1
            messageRecord.editCount = 1
            messageRecord.timeStamp = historyEntry.timestamp
            messageRecord.text = historyEntry.message
            messageRecord.extra = historyEntry.fromTag
            return messageRecord
        }

        /**
         * Double-checked locking. instance is volatile, so a thread that sees it non-null sees a
         * fully constructed object.
         */
        fun getInstance(): ZenraTixResponseHandler? {
            if (instance == null) {
                synchronized(ZenraTixResponseHandler::class.java) {
                    if (instance == null) {
                        instance = ZenraTixResponseHandler()
                    }
                }
            }
            return instance
        }
    }

    init {
        historyHandler = HistoryMessageMapper()
    }

    fun addHistoryMessages(historyMessages: ArrayList<HistoryMessage>) {
        Log.d("ZenraTixResponseHandler", "addHistoryMessage: count: " + historyMessages.size)
        // Passes this handler, the caller's list and the code 4 to SwitchRunnable on n1_2's cached
        // pool, and does not wait for that work.
        n1_2.runOnCachedPool(SwitchRunnable(this, historyMessages, 4))
    }
}
