// Reaches kotlin and kotlinx.coroutines internals used below.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package sdk.core

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log

import app.account2.ContactNames
import app.account2.UserSession
import app.codec.ByteWriter
import app.media.images.ImageFiles
import app.shared.PathData
import app.support2.DiagnosticsUtils
import app.text.DateStrings
import com.elvalio.itelmobiledialer.util.AppContext

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.internal.Segment
import kotlinx.coroutines.internal.Symbol

import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.util.ByteBufferUtil
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import timber.log.Timber

class SdkHelper : ComponentFactory<Any>, Authenticator, Encoder<ByteBuffer> {

    /**
     * This writes the whole buffer to the file through Glide's ByteBufferUtil. It returns true on
     * success and false on an IOException, and it logs the failure only when the
     * "ByteBufferEncoder" tag is loggable at DEBUG.
     */
    override fun encode(data: ByteBuffer, file: File, options: Options): Boolean {
        var jb: Boolean
        try {
            ByteBufferUtil.toFile(data, file)
            jb = true
        } catch (e: IOException) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            jb = false
        }

        return jb
    }

    // The shrunk factory target could not be traced to a served library; the component hands
    // out the FirebaseApp it depends on.
    override fun create(container: ComponentContainer): Any {
        return container.get(com.google.firebase.FirebaseApp::class.java)!!
    }

    /**
     * No credentials are ever supplied, so OkHttp gives up on a challenge instead of retrying it.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        return null
    }

    fun buildPath(path: PathData, x: Float, y: Float, z: Float) {
        throw NullPointerException()
    }

    companion object {
        /**
         * This is a single shared SdkHelper, exposed under its ComponentFactory type.
         */
        @JvmField
        val instance: ComponentFactory<Any> = SdkHelper()

        @JvmField
        var mainHandler: Handler? = null

        /**
         * mainHandler is bound to whichever thread first calls getHandler. uiHandler is always
         * bound to the main looper.
         */
        @JvmField
        var uiHandler: Handler? = null

        /**
         * The field is volatile so that the unlocked first check in ensureExecutor sees an
         * executor published by another thread.
         */
        @JvmField
        @Volatile
        var executor: ExecutorService? = null

        /**
         * Logs an error message under the SecurityComp10105309 tag prefix.
         */
        @JvmStatic
        fun logError(tag: String?, message: String) {
            Log.e("SecurityComp10105309: $tag", message)
        }

        /**
         * Logs an info-level message under the SecurityComp10105309 tag prefix.
         */
        @JvmStatic
        fun logInfo(tag: String?, message: String) {
            Log.i("SecurityComp10105309: $tag", message)
        }

        @JvmStatic
        fun createScope(context: CoroutineContext): CoroutineScope {
            // If the given context has no Job, the one returned by DiagnosticsUtils.createEmptyJob
            // is added, so the scope's context always carries a Job.
            val effectiveContext = if (context[Job] == null) context + DiagnosticsUtils.createEmptyJob() else context
            return ContextScope(effectiveContext)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun ensureDirectory(dir: File) {
            // All directory checks share the class lock, so two callers never check and create the
            // same directory at once. A path that exists as a file, or a directory that mkdirs
            // fails to make, raises IOException.
            synchronized(SdkHelper::class.java) {
                when {
                    dir.exists() -> {
                        if (!dir.isDirectory) {
                            throw IOException("$dir exists, but is not a directory")
                        }
                    }
                    !dir.mkdirs() -> {
                        throw IOException("Can not create directory $dir")
                    }
                }
            }
        }

        /**
         * Pads the set with an empty animator as long as its longest child,
         * then plays all animators together.
         */
        @JvmStatic
        fun playTogether(set: AnimatorSet, animators: MutableList<Animator>) {
            // For example, children of 300 ms with a 100 ms delay and 500 ms with no delay give a
            // total of max(400, 500) = 500 ms. Note that the padding animator is inserted at index
            // 0 of the caller's own list.
            var totalDuration = 0L
            for (i in 0 until animators.size) {
                val animator = animators[i]
                totalDuration = Math.max(totalDuration, animator.duration + animator.startDelay)
            }
            val padding: Animator = ValueAnimator.ofInt(0, 0)
            padding.duration = totalDuration
            animators.add(0, padding)
            set.playTogether(animators)
        }

        @JvmStatic
        fun decodePacket(data: ByteArray, offset: Int, len: Int): Int {
            Timber.d("decodePacket data.len: " + data.size + " offset: " + offset + " len: " + len)
            // This reverses encodePacket. It moves the 4 bytes at offset+24 back to offset+4, the
            // 52 bytes at offset+32 back to offset+8, and the payload at offset+96 back to
            // offset+60. The result is len − 36; for example, an encoded length of 136 becomes
            // 100.
            System.arraycopy(data, offset + 24, data, offset + 4, 4)
            System.arraycopy(data, offset + 32, data, offset + 8, 52)
            System.arraycopy(data, offset + 96, data, offset + 60, len - 96)
            return len - 36
        }

        /**
         * Rewrites the packet header in place and returns offset plus the new length.
         */
        @JvmStatic
        fun encodePacket(buf: ByteArray, offset: Int, len: Int): Int {
            // When the buffer cannot hold 36 more bytes after the packet padded to 92, it is left
            // untouched and len is returned as-is.
            if (buf.size <= offset + Math.max(len, 92) + 36) {
                return len
            }
            var _len = len
            // For example, len 70 gets 22 bytes of padding, so the payload starting at offset+60
            // is always at least 32 bytes long.
            if (_len < 92) {
                ByteWriter.pad(buf, offset + len, 92 - _len)
                _len = 92
            }
            // The payload is moved 36 bytes later before any header bytes are written, and the
            // 52-byte and 4-byte fields are copied out first, because the writes below overwrite
            // offset+4 to offset+95. System.arraycopy copies overlapping ranges correctly.
            System.arraycopy(buf, offset + 60, buf, offset + 96, _len - 60)
            val _subBuf = ByteArray(52)
            for (x in 51 downTo 0) _subBuf[x] = buf[offset + 8 + x]
            val _destIP = ByteArray(4)
            for (x in 3 downTo 0) _destIP[x] = buf[offset + 4 + x]
            val _srcIP = ByteArray(4)
            for (x in 3 downTo 0) _srcIP[x] = buf[offset + x]
            // The 4 bytes at offset are written back to the same place, so the first field keeps
            // its value.
            System.arraycopy(_srcIP, 0, buf, offset, 4)
            var _offset = offset + 4
            buf[_offset++] = 0
            buf[_offset++] = 0
            buf[_offset++] = 0
            buf[_offset++] = 0
            buf[_offset++] = 0
            buf[_offset++] = 0
            buf[_offset++] = 0
            buf[_offset++] = 0x02
            ByteWriter.putInt(buf, _offset, 100003L)
            _offset += 4
            buf[_offset++] = 0
            buf[_offset++] = 0
            buf[_offset++] = 0
            buf[_offset++] = 0x03
            buf[_offset++] = 0
            buf[_offset++] = 0
            buf[_offset++] = 0
            buf[_offset++] = 0x13
            // At this point _offset is offset+24, so the saved 4 bytes land where decodePacket
            // reads them.
            System.arraycopy(_destIP, 0, buf, _offset, 4)
            _offset += 4
            ByteWriter.putInt(buf, _offset, 52L)
            _offset += 4
            System.arraycopy(_subBuf, 0, buf, _offset, 52)
            _offset += 52
            buf[_offset++] = 0
            buf[_offset++] = 0
            buf[_offset++] = 0
            buf[_offset++] = 0
            buf[_offset++] = 0
            buf[_offset++] = 0
            buf[_offset++] = 0
            buf[_offset++] = 0
            // The trailing int holds the payload length. For len 100 and offset 0, it stores 40,
            // and the function returns 96 + 40 = 136.
            ByteWriter.putInt(buf, _offset, (_len - 60).toLong())
            return _offset + 4 + _len - 60
        }

        @JvmStatic
        fun executeOnBackground(command: Runnable) {
            ensureExecutor()
            // The executor is single-threaded, so tasks run one at a time in the order they were
            // submitted.
            executor!!.execute(command)
        }

        @JvmStatic
        fun ensureExecutor() {
            // This is double-checked: the lock is taken only when the executor is missing or shut
            // down, and a shut-down executor is replaced by a new one.
            if (executor == null || executor!!.isShutdown) {
                synchronized(ExecutorService::class.java) {
                    if (executor == null || executor!!.isShutdown) {
                        executor = Executors.newSingleThreadExecutor()
                    }
                }
            }
        }

        @JvmStatic
        fun getHandler(): Handler {
            // Handler() binds to the looper of the calling thread, so that thread must have a
            // looper on the first call.
            if (mainHandler == null) mainHandler = Handler()
            return mainHandler!!
        }

        @JvmStatic
        fun getMainHandler(): Handler {
            if (uiHandler == null) uiHandler = Handler(Looper.getMainLooper())
            return uiHandler!!
        }

        @JvmStatic
        suspend fun <R> startCoroutine(block: suspend CoroutineScope.() -> R): R {
            // The block runs in a child scope, and the call returns only after all coroutines it
            // launched have completed.
            return coroutineScope(block)
        }

        @JvmStatic
        fun toFailure(exception: Throwable): Any {
            // The result is kotlin.Result's internal Failure wrapper, which throwIfFailure
            // recognises and rethrows.
            return Result.Failure(exception)
        }

        @JvmStatic
        fun toSegment(value: Any?): Segment<*> {
            // The CLOSED symbol of a segment list is rejected. Anything else that is not a Segment fails
            // the cast with ClassCastException.
            if ((value as? Symbol)?.symbol == "CLOSED") throw IllegalStateException("Does not contain segment")
            return value as Segment<*>
        }

        @JvmStatic
        fun throwIfFailure(value: Any?) {
            if (value is Result.Failure) {
                throw value.exception
            }
        }

        /**
         * The checks below all throw IllegalArgumentException. The variants that take a message
         * pass it through unchanged, even when it is null.
         */
        @JvmStatic
        fun checkFalse(condition: Boolean) {
            if (condition) {
                throw IllegalArgumentException("Must be false")
            }
        }

        @JvmStatic
        fun checkFalseWithMessage(condition: Boolean, message: String?) {
            if (condition) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkTrue(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException("Must be true")
            }
        }

        @JvmStatic
        fun checkTrueWithMessage(condition: Boolean, message: String?) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkNotEmpty(string: String?) {
            if (string == null || string.length == 0) {
                throw IllegalArgumentException("String must not be empty")
            }
        }

        @JvmStatic
        fun checkNotEmptyWithMessage(string: String?, message: String?) {
            if (string == null || string.length == 0) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun iteratorOf(array: Array<Any?>): Iterator<Any?> = array.iterator()

        @JvmStatic
        fun checkNotNullWithMessage(obj: Any?, message: String?) {
            if (obj == null) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkNotNull(obj: Any?) {
            if (obj == null) {
                throw IllegalArgumentException("Object must not be null")
            }
        }

        @JvmStatic
        fun getOwnFilePath(): String? {
            return getFilePath(null)
        }

        @JvmStatic
        fun getFilePath(userEmail: String?): String? {
            var userEmail: String? = userEmail
            // The current user's own name is turned into null, so asking for one's own email and
            // asking with null both look up the same profile picture.
            if (userEmail != null && UserSession.getUsername() == userEmail) {
                userEmail = null
            }
            val mAttachmentFile: File?
            val mContext = AppContext.getInstance().context
            // An absolute path is returned only when the picture is cached, and null is returned
            // otherwise.
            mAttachmentFile = if (ImageFiles.isProfilePictureCached(mContext, userEmail)) {
                AppContext.getInstance()
                ImageFiles.getProfileImageFile(userEmail)
            } else {
                null
            }
            return if (mAttachmentFile == null) {
                null
            } else {
                mAttachmentFile.absolutePath
            }
        }

        @JvmStatic
        fun getImagePath(context: Context, userEmail: String?): String? {
            val mAttachmentFile: File? =
                    if (ImageFiles.isProfilePictureCached(context, userEmail)) {
                        ImageFiles.getProfileImageFile(userEmail)
                    } else {
                        null
                    }
            return if (mAttachmentFile == null) {
                // When no picture is cached, this returns the contact lookup key for the email
                // instead of a file path.
                ContactNames.getLookupKey(userEmail)
            } else {
                mAttachmentFile.absolutePath
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createLogFile(): File? {
            // The directory is under the root of external storage. The result of mkdirs is
            // ignored, so a failure to create it surfaces only later, when createNewFile throws
            // IOException.
            val path = "ExampleSdk" + File.separator + "logs"
            val mediaStorageDir: File =
                    File(Environment.getExternalStorageDirectory(), path)
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs()
            }
            // Create a media file name
            val cu_uid =
                    DateStrings.formatTime(
                            System.currentTimeMillis(),
                            SimpleDateFormat("yyyy_MM_dd", Locale.ENGLISH),
                            StringBuilder("sdk_")
                    )
            // There is one file per day, named from an "sdk_" prefix and the date in yyyy_MM_dd
            // form. An existing file for the day is reused. If the file is missing and
            // createNewFile reports that it was not created, the result is null.
            var mediaFile: File? = File(mediaStorageDir, cu_uid)
            if (!mediaFile!!.exists()) {
                if (mediaFile.createNewFile()) {
                    return mediaFile
                }
                mediaFile = null
            }
            return mediaFile
        }

        @JvmStatic
        fun decodeBitmap(context: Context, mSelected: String?): Bitmap? {
            val path = getImagePath(context, mSelected)
            // Whatever getImagePath returns, whether a cached path or a lookup key, is passed to
            // BitmapFactory.decodeFile, which returns null when it cannot decode that path.
            return if (path == null) null else BitmapFactory.decodeFile(path)
        }
    }
}
