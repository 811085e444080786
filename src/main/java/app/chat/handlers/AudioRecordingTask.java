/*
 * Runs on a worker thread to capture microphone audio for a VoiceRecorder and encode it to MP3 as
 * it goes. It names a timestamped file under the app's external files folder and stores the file,
 * its path and a new encoder on the recorder. It then reads PCM blocks from the recorder's
 * AudioRecord until VoiceRecorder.stopRecording clears recording. Each block can also raise
 * peakAmplitude, which CountdownTickTask reads and resets.
 */
package app.chat.handlers;

import com.naman14.androidlame.AndroidLame;
import com.naman14.androidlame.LameBuilder;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public final class AudioRecordingTask implements Runnable {
    public final VoiceRecorder recorder;
    public final int bufferSize;

    public AudioRecordingTask(VoiceRecorder recorder, int i) {
        this.recorder = recorder;
        this.bufferSize = i;
    }

    @Override
    public final void run() {
        VoiceRecorder recorder = this.recorder;
        int bufferSize = this.bufferSize;
        // Locale.ENGLISH keeps the digits of the timestamp in ASCII whatever the device locale is.
        String outputFileName = "RECORDING_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".mp3";
        File storageDir = new File(AppContext.getInstance().context.getExternalFilesDir(null), recorder.folderPath);
        // mkdirs: on a fresh install the <app_name> folder above Media does not exist yet
        if (!storageDir.exists())
            storageDir.mkdirs();
        Timber.i(String.format("file created: %s", outputFileName));
        recorder.outputFile = new File(storageDir, outputFileName);
        recorder.filePath = recorder.outputFile.getAbsolutePath();
        // ready is cleared as soon as the output file is chosen, marking this recorder as used.
        recorder.ready = false;
        LameBuilder lameBuilder = new LameBuilder();
        lameBuilder.a = recorder.sampleRate;
        lameBuilder.d = 1;
        lameBuilder.c = 32;
        lameBuilder.b = lameBuilder.a;
        recorder.encoder = new AndroidLame(lameBuilder);
        try {
            recorder.outputStream = new FileOutputStream(recorder.outputFile);
            Timber.i("Audio File Recording: Started " +recorder.outputFile.getName());
            Timber.i("Audio File Recording: State " + recorder.audioRecord.getState());
            short[] shortBuffer = new short[bufferSize * 2]; // short is 16bit, 2 bytes
            // The size is 7200 bytes plus 1.25 bytes per byte of sample buffer. For bufferSize
            // 4096, shortBuffer holds 8192 shorts and mp3buffer gets 7200 + 8192*2*1.25 = 27680
            // bytes.
            byte[] mp3buffer = new byte[(int) (7200 + shortBuffer.length * 2 * 1.25)];
            recorder.recording = true;
            recorder.stopped=false;
            while (recorder.recording) {
                // Each pass reads only bufferSize samples, although shortBuffer is twice that
                // size. A zero or negative result skips encoding, but the loop keeps polling.
                int bufferReadResult = recorder.audioRecord.read(shortBuffer, 0, bufferSize);
                for (int i = 0; i < bufferReadResult; i++) {
                    // Only positive sample values can raise the peak, which starts from the value
                    // CountdownTickTask last reset it to.
                    if (recorder.peakAmplitude < shortBuffer[i])
                        recorder.peakAmplitude = shortBuffer[i];
                }
                if (bufferReadResult > 0) {
                    // The same buffer is passed for both channels. encode returns the number of
                    // MP3 bytes produced, and only that many are written.
                    int encodedSize = recorder.encoder.encode(shortBuffer, shortBuffer,
                            bufferReadResult, mp3buffer);
                    recorder.outputStream.write(mp3buffer, 0, encodedSize);
                }
            }
        } catch (IOException e) {
            // On an open or write failure recording is cleared so the loop cannot continue; the
            // stream is left for stopRecording to close.
            recorder.recording = false;
            e.printStackTrace();
        }
    }
}
