// Stand-in for the LightCompressor library (com.abedelazizshe.lightcompressorlibrary, not served by
// any registry here): the compression callbacks.
package com.abedelazizshe.lightcompressorlibrary

interface CompressionListener {
    fun onStart()
    fun onSuccess()
    fun onFailure(failureMessage: String)
    fun onProgress(progressPercent: Float)
    fun onCancelled()
}
