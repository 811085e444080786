package `in`

import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Settings
import kotlin.jvm.internal.Ref

class SettingsTask(
    name: String,
    cancelable: Boolean,
    taskName: String,
    taskCancelable: Boolean,
    val reader: Http2Connection.ReaderRunnable,
    val settingsRef: Ref.ObjectRef<Settings>,
    clear: Boolean,
    settings: Settings,
    delayRef: Ref.LongRef,
    previousRef: Ref.ObjectRef<*>
) : Task(taskName, taskCancelable) {

    /**
     * Passes the current settingsRef value to the connection's listener and always returns -1L.
     */
    override fun runOnce(): Long {
        // The reader's connection (its outer instance) and the connection's listener (internal to
        // okhttp) have no Kotlin name outside okhttp, so they are read by their JVM names.
        val connection = reader.javaClass.getDeclaredField("this\$0")
            .also { it.isAccessible = true }.get(reader) as Http2Connection
        val listener = Http2Connection::class.java.getDeclaredMethod("getListener\$okhttp")
            .invoke(connection) as Http2Connection.Listener
        listener.onSettings(connection, settingsRef.element)
        return -1L
    }
}
