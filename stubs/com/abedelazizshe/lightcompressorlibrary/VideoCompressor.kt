// Stand-in for the LightCompressor library (com.abedelazizshe.lightcompressorlibrary, not served by
// any registry here): there is no video encoder, so every request reports failure and the caller
// keeps the original file.
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri

object VideoCompressor {
    @JvmStatic
    fun start(
        context: Context? = null,
        srcUri: Uri? = null,
        srcPath: String? = null,
        destPath: String,
        listener: CompressionListener,
        quality: VideoQuality = VideoQuality.MEDIUM,
        isMinBitRateEnabled: Boolean = true,
        keepOriginalResolution: Boolean = false
    ) {
        listener.onStart()
        listener.onFailure("No video encoder available")
    }
}
