package com.elvalio.api.fileApi.imageProcessors

import android.content.Context
import android.util.Log
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import java.io.File
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import x5.CompressionCallback

/**
 * Usage : Call compressFile function adding all required parameter and change default parameter
 * properties(optional) of this class and get compressed file from the FileHandler callback.
 */

object ImageVideoCompressUtil {
    @JvmField var compressionQuality = 100
    @JvmField var videoQuality = VideoQuality.MEDIUM
    @JvmField var maxVideoHeight = 720

    /**
     * This function needs sourceFile to compress, compressedDir parent folder location to store compressed File
     * and listener interface  to be called with compressed file when compression is finished.
     *
     * @param sourceFile To specify the source image or video file to be compressed.
     * @param compressedDir To specify the parent folder location where compressed image or video will be stored.
     * @param callback To get compressed file.
     */
    fun compressFile(context: Context, sourceFile: File, compressedDir: File, callback: FileHandler?) {
        val sourceFilePath: String = sourceFile.absolutePath
        val mimeType: MimeType = if (!sourceFilePath.contains(".")) MimeType.Other else {
            var extensionString: String = sourceFilePath.substring(sourceFilePath.lastIndexOf('.'))
            // Strips the dot and lowercases, so "/a/clip.MP4" yields "mp4" and matches regardless
            // of case.
            extensionString = extensionString.replace(".", "").lowercase(Locale.getDefault())
            when {
                FileExtensions.matches(FileExtensions.imageExtensions, extensionString) -> MimeType.Image
                FileExtensions.matches(FileExtensions.videoExtensions, extensionString) -> MimeType.Video
                else -> MimeType.Other
            }
        }
        // Image and video work is launched on GlobalScope, so this returns before compression ends
        // and the result comes only through the callback; other types call back at once on the
        // caller's thread.
        when (mimeType) {
            MimeType.Image -> GlobalScope.launch {
                compressImage(sourceFile, callback, compressedDir)
            }
            MimeType.Video -> {
                var videoPath: String = sourceFile.absolutePath
                // The marker is removed only from the path that is read; destinationFile below
                // still uses sourceFile.name unchanged.
                if (videoPath.contains("[{#")) videoPath = videoPath.replace("[{#", "")
                val videoFile = File(videoPath)
                Log.d("ImageVideoCompress", "Compressing video : ${videoFile.absoluteFile}")
                val destinationFile = File(compressedDir.absolutePath, sourceFile.name)
                GlobalScope.launch {
                    compressVideo(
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
                (callback as CompressionCallback).onCompressed(sourceFile)
            }
        }
    }

}
