/*
 * Streams a looping raw audio asset (ringback, hold or record beep) as 16-bit little-endian
 * samples. The asset is picked by file type and by whether the rate is 16000. The constructor
 * opens the stream. readSamples fills the caller's short array from a shared 4096-byte buffer.
 * When the stream runs short, it reads the rest and reopens the asset to continue from its start.
 */
package com.elvalio.itelmobiledialer.media;

import android.content.Context;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants$AudioSampleRate;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import timber.log.Timber;

public class FileDataLoader {
    public final CallConstants$AudioSampleRate sampleRate;
    public final Context context;
    public final FileType fileType;
    public InputStream inputStream = null;
    /**
     * 4096 bytes hold 2048 samples, so a single readSamples call can take at most 2048 shorts.
     */
    public byte[] file_data;

    public FileDataLoader(Context context, FileType fileType, CallConstants$AudioSampleRate sampleRate) {
        this.file_data = new byte[4096];
        this.context = context;
        this.sampleRate = sampleRate;
        this.fileType = fileType;
        // A failed open is only logged, leaving inputStream null, and the first readSamples then
        // fails on it.
        openFile(context, fileType, sampleRate);
    }

    public void close() throws IOException {
        if (inputStream != null) inputStream.close();
    }

    /**
     * Any rate other than SAMPLE_RATE_16000 gets the base asset, and 16000 gets the "_16" asset.
     */
    public final void openFile(Context context, FileType fileType, CallConstants$AudioSampleRate sampleRate) {
        Timber.i("loading file fileType : %s sampleRate : %s ", fileType, sampleRate);
        try {
            switch (fileType) {
                case RBT:
                    if (sampleRate == CallConstants$AudioSampleRate.SAMPLE_RATE_16000)
                        inputStream = context.getAssets().open("rbt_16.raw");
                    else inputStream = context.getAssets().open("rbt.raw");
                    break;
                case HOLD:
                    if (sampleRate == CallConstants$AudioSampleRate.SAMPLE_RATE_16000)
                        inputStream = context.getAssets().open("hold_16.raw");
                    else inputStream = context.getAssets().open("hold.raw");
                    break;

                case RECORD_BEEP:
                    if (sampleRate == CallConstants$AudioSampleRate.SAMPLE_RATE_16000)
                        inputStream = context.getAssets().open("RecordBeep_16.raw");
                    else inputStream = context.getAssets().open("RecordBeep.raw");
                    break;
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    public int readSamples(short[] shortsArrayToCopy, int offset, int shortLength) throws IOException {

        long time = System.currentTimeMillis();

        // Two bytes per sample: 160 shorts become 320 bytes.
        int byteLength = shortLength << 1;

        int available = inputStream.available();
        Timber.d("available %s byteLength %s shortLength %s", available, byteLength, shortLength);
        int bytesRead;
        // The comparison is strict, so when available equals byteLength the reopen path runs even
        // though the stream could have filled the request.
        if (available > byteLength) {
            Timber.d("available > byteLength");
            bytesRead = inputStream.read(file_data, 0, byteLength);
        } else {
            // end of file reached: read what is left, then reopen and fill the rest from the start
            Timber.d("available < byteLength : reading in two parts");
            bytesRead = inputStream.read(file_data, 0, available);
            inputStream.close();
            openFile(context, fileType, sampleRate);
            // For example, with 100 bytes left and 320 wanted, 100 come from the old stream and up
            // to 220 from the start of the reopened asset.
            bytesRead += inputStream.read(file_data, bytesRead, byteLength - bytesRead);
        }

        // The whole buffer is wrapped, but only its first shortLength shorts are copied. offset
        // plus shortLength must fit the caller's array.
        ShortBuffer sBuf = ByteBuffer.wrap(file_data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        sBuf.get(shortsArrayToCopy, offset, shortLength);

        Timber.i( "data from file read time: %s",(System.currentTimeMillis() - time));

        // The count is in bytes, not samples, and covers both reads when the stream wrapped.
        return bytesRead;
    }

    public enum FileType {
        RBT,
        HOLD,
        RECORD_BEEP
    }
}
