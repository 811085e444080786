/*
 * Shrinks an image or video before upload and hands a file to a FileHandler: the compressed copy
 * when one is written, otherwise the original. compressFile picks the kind from the extension.
 * Images run compressImage on a GlobalScope coroutine, which decodes the file, turns the bitmap
 * upright from EXIF and, when it is wide enough, scales it to maxVideoHeight pixels wide and
 * writes a JPEG into the temp directory. Videos go to compressVideo, which starts VideoCompressor
 * and answers from its listener, and other files go straight back. The tuning values are mutable
 * fields of ImageVideoCompressUtil.
 */
package com.elvalio.api.fileApi.imageProcessors

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.util.Log
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import compress.CompressionCallback
import app.media.types.MimeTypes
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType

class ImageVideoCompressUtilKt {
    companion object {

        /**
         * Runs on Dispatchers.IO, so the listener is called on an IO thread; any exception, such
         * as a missing temp directory when writing, lands in the catch, which passes on the
         * original.
         */
        suspend fun compressImage(
            uploadingFile: File,
            listener: FileHandler,
            tempFileDirectory: File
        ) {
            withContext(Dispatchers.IO) {
                var newUploadingFile: File

                try {
                    var path = uploadingFile.absolutePath // path only
                    // The "[{#" sequence is removed only for reading; each fallback below still
                    // passes the original uploadingFile.
                    if (path.contains("[{#")) {
                        path = path.replace("[{#", "")
                    }

                    var bitmap = BitmapFactory.decodeFile(path)

                    val ei = ExifInterface(path)
                    val orientation: Int = ei.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )

                    // Only the three plain rotations count; a missing tag or a mirrored
                    // orientation gives 0 and no rotation.
                    val angle: Float = when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                        else -> 0f
                    }

                    // Rotating by 90 or 270 swaps the sides: a 4000x3000 bitmap tagged ROTATE_90
                    // becomes 3000 wide and 4000 high.
                    if (angle != 0f) {
                        val matrix = Matrix()
                        matrix.postRotate(angle)
                        bitmap = Bitmap.createBitmap(
                            bitmap,
                            0,
                            0,
                            bitmap.getWidth(),
                            bitmap.getHeight(),
                            matrix,
                            true
                        )
                    }
                    Log.d("ImageVideoCompress", "rotation angle " + angle)

                    // decodeFile yields null for a file it cannot decode, and the original then
                    // goes on unchanged.
                    if (bitmap != null) {
                        Log.d("ImageVideoCompress", bitmap.height.toString() + " " + bitmap.width)
                        val aspectRatio = bitmap.height.toFloat() / bitmap.width
                        // Narrower bitmaps pass on the original file; the rotated bitmap is not
                        // saved, so that file keeps its EXIF tag.
                        if (bitmap.width < ImageVideoCompressUtil.maxVideoHeight) {
                            listener.process(uploadingFile)
                        } else {
                            // Width becomes maxVideoHeight and height keeps the ratio: the
                            // 3000x4000 bitmap above gives 720 wide and (720 * 1.333).toInt() =
                            // 960 high.
                            val resized = Bitmap.createScaledBitmap(
                                bitmap,
                                ImageVideoCompressUtil.maxVideoHeight,
                                (ImageVideoCompressUtil.maxVideoHeight * aspectRatio).toInt(),
                                false
                            )

                            // Keeps the name up to and including its last dot and adds "jpg", so
                            // "photo.png" becomes "photo.jpg"; a file of that name already in the
                            // temp directory is overwritten.
                            val extn = uploadingFile.name.substringAfterLast('.', "")
                            val fileName = uploadingFile.name.removeSuffix(extn) + "jpg"
                            newUploadingFile = File(tempFileDirectory.absolutePath, fileName)
                            FileOutputStream(newUploadingFile).use { out ->
                                resized.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    ImageVideoCompressUtil.compressionQuality,
                                    out
                                )
                            }

                            listener.process(newUploadingFile)
                        }
                    } else {
                        listener.process(uploadingFile)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    listener.process(uploadingFile)
                }
            }
        }

        /**
         * Only starts the compressor; the result arrives later through the listener.
         * newUploadingFile and filePath are the stripped source, compressedFile the target, and
         * uploadingFile the original handed back when no compressed copy results.
         */
        fun compressVideo(
            applicationContext: Context,
            newUploadingFile: File,
            filePath: String,
            compressedFile: File,
            listener: FileHandler,
            uploadingFile: File
        ) {
            VideoCompressor.start(
                context = applicationContext,
                srcUri = Uri.fromFile(newUploadingFile),
                srcPath = filePath,
                destPath = compressedFile.absolutePath,
                listener = object : CompressionListener {

                    // onStart and onProgress only log; onSuccess, onFailure and onCancelled are
                    // the ones that call the listener.
                    override fun onStart() {
                        Log.d(
                            "ImageVideoCompress",
                            "Compress stated video : " + newUploadingFile.absoluteFile
                        )
                    }

                    override fun onSuccess() {
                        Log.d(
                            "ImageVideoCompress",
                            "Compress completed video : " + newUploadingFile.absoluteFile
                        )
                        listener.process(compressedFile)
                    }

                    override fun onFailure(failureMessage: String) {
                        Log.d(
                            "ImageVideoCompress",
                            "Compress failed " + failureMessage + " video : " + newUploadingFile.absoluteFile
                        )
                        // Failure, like cancellation, falls back to the original unstripped file.
                        listener.process(uploadingFile)
                    }

                    override fun onProgress(progressPercent: Float) {
                        Log.d(
                            "ImageVideoCompress",
                            "Compress progress " + progressPercent + " video : " + newUploadingFile.absoluteFile
                        )
                    }

                    override fun onCancelled() {
                        Log.d(
                            "ImageVideoCompress",
                            "Compress cancelled video : " + newUploadingFile.absoluteFile
                        )
                        listener.process(uploadingFile)
                    }
                },
                quality = ImageVideoCompressUtil.videoQuality,
                isMinBitRateEnabled = true,
                keepOriginalResolution = false
            )
        }
    }
}

/**
 * Usage : Call compressFile function adding all required parameter and change default parameter
 * properties(optional) of this class and get compressed file from the FileHandler callback.
 */

object ImageVideoCompressUtil {
    /**
     * JPEG quality, 0 to 100, used only for images that get rescaled.
     */
    @JvmField var compressionQuality = 100
    @JvmField var videoQuality = VideoQuality.MEDIUM
    /**
     * Only compressImage reads this: it is the width below which an image passes as is, and the
     * width a wider one is scaled to.
     */
    @JvmField var maxVideoHeight = 720

    /**
     * This function needs sourceFile to compress, compressedDir parent folder location to store compressed File
     * and listener interface  to be called with compressed file when compression is finished.
     *
     * @param sourceFile To specify the source image or video file to be compressed.
     * @param compressedDir To specify the parent folder location where compressed image or video will be stored.
     * @param callback To get compressed file.
     */
    fun compressFile(context: Context, sourceFile: File, compressedDir: File, callback: FileHandler) {
        val sourceFilePath: String = sourceFile.absolutePath
        // The extension is what follows the last dot of the whole path, lowercased, so "IMG.JPG"
        // gives "jpg"; a path with no dot, or whose last dot lies in a folder name, ends as Other.
        val mimeType: MimeType = if (!sourceFilePath.contains(".")) MimeType.Other else {
            var extensionString: String = sourceFilePath.substring(sourceFilePath.lastIndexOf('.'))
            extensionString = extensionString.replace(".", "").lowercase(Locale.getDefault())
            when {
                MimeTypes.containsExtension(MimeTypes.imageExtensions, extensionString) -> MimeType.Image
                MimeTypes.containsExtension(MimeTypes.videoExtensions, extensionString) -> MimeType.Video
                else -> MimeType.Other
            }
        }
        when (mimeType) {
            // GlobalScope binds the work to no lifecycle, so it runs on even if the caller is
            // gone.
            MimeType.Image -> GlobalScope.launch {
                ImageVideoCompressUtilKt.compressImage(sourceFile, callback, compressedDir)
            }
            MimeType.Video -> {
                var videoPath: String = sourceFile.absolutePath
                if (videoPath.contains("[{#")) videoPath = videoPath.replace("[{#", "")
                val videoFile = File(videoPath)
                Log.d("ImageVideoCompress", "Compressing video : ${videoFile.absoluteFile}")
                // The output keeps sourceFile's own name, unstripped, inside compressedDir.
                val destinationFile = File(compressedDir.absolutePath, sourceFile.name)
                GlobalScope.launch {
                    ImageVideoCompressUtilKt.compressVideo(
                        context,
                        videoFile,
                        videoPath,
                        destinationFile,
                        callback,
                        sourceFile
                    )
                }
            }
            else -> { // If not image/video then
                // Other files come back unchanged on the caller's thread: a CompressionCallback
                // gets onCompressed, and any other FileHandler gets process.
                if (callback is CompressionCallback) callback.onCompressed(sourceFile) else callback.process(sourceFile)
            }
        }
    }

}
