package `in`

import okhttp3.internal.concurrent.Task
import kotlin.jvm.internal.Ref

class SettingsTask(
    name: String,
    cancelable: Boolean,
    taskName: String,
    taskCancelable: Boolean,
    val reader: Connection.Reader,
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
        val connection = reader.connection
        connection.listener.onSettings(connection, settingsRef.element)
        return -1L
    }
}
