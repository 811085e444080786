/*
 * Holds the state of one voice recording, shared by the UI thread, AudioRecordingTask on a worker
 * thread and the countdown ticks. The worker fills in the file, encoder and stream and loops while
 * recording is true. stopRecording ends that loop, releases the AudioRecord, closes the file and
 * keeps its path in recordedPath only when the file is not empty.
 */
package app.chat.handlers;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;

import com.cybtel.app.R;
import com.naman14.androidlame.AndroidLame;
import com.elvalio.itelmobiledialer.util.ThreadUtil;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

import timber.log.Timber;

public class VoiceRecorder {
  public Context context;
  public AudioManager audioManager;
  /**
   * Starts true, so stopRecording does nothing until AudioRecordingTask has cleared it.
   */
  public boolean stopped = true;
  public File outputFile = null;

  public int sampleRate;
  public AudioRecord audioRecord;
  public AndroidLame encoder;

  public CountDownTimer timer = null;
  /**
   * Holds the path of the last non-empty recording; an empty result leaves the previous value in
   * place.
   */
  public String recordedPath = "";
  public RecordingListener listener;
  public Handler handler = null;
  public boolean isPaused = false;
  public boolean discarded = false;

  /**
   * volatile because the worker thread loops on recording and writes peakAmplitude while other
   * threads clear or read them.
   */
  public volatile boolean recording = false;
  public volatile int peakAmplitude = 0;

  public FileOutputStream outputStream = null;
  public String folderPath;
  /** Path of outputFile once recording has started (AudioRecordingTask). */
  public String filePath;
  /** A new recorder can start; it is cleared once it has recorded. */
  public boolean ready = true;
  /** Discarded by the user (slide to cancel): it is not sent. */
  public boolean cancelled;
  /** A stop was asked for and the send step (e2_2 task 5) has not run yet. */
  public boolean stopPending;
  public interface RecordingListener {
  }

  public VoiceRecorder(final Context context, RecordingListener listener) {
    this.context = context;
    // The result has the form "/<app name>/Media"; AudioRecordingTask resolves the same string
    // under the external files folder.
    this.folderPath = "/" + context.getString(R.string.app_name) + "/Media";
    File folder = new File(this.folderPath);
    if (!folder.exists()) {
      folder.mkdir();
    }
    this.listener = listener;
    // Handler() binds to the looper of the thread calling this constructor, and that thread then
    // runs CountdownTickTask.
    handler = new Handler();
  }

  public void stop() {
    stopRecording();
  }

  public void stopRecording() {
    Timber.d("Stop recording. isStoppedRecording: " + stopped);
    // Guards against a second stop: only the first call after recording has begun goes any
    // further.
    if (stopped) return;

    try {

      if (timer != null) timer.cancel();

      stopped = true;

      // The worker keeps reading and encoding for these 250 ms, because recording stays true until
      // the next line.
      ThreadUtil.sleep(250);
      // stops the recording activity
      recording = false;
      audioRecord.stop();
      // After release this recorder's AudioRecord cannot be used again.
      audioRecord.release();

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        audioManager.abandonAudioFocus(null);

      Timber.i("Audio File Recording: stopped ");

      if (outputStream != null) {
        outputStream.flush();
        outputStream.close();
        Timber.i("Audio File Recording: File LENGTH = " + outputFile.length());
      }

      String filePath = outputFile.getAbsolutePath();

      // A file of 0 bytes is deleted and reported instead of being kept for sending.
      if (new File(filePath).length() <= 0) {
        ToastUtil.showToast("Can not send empty file.", true);
        Timber.w("Can not send empty file.");
        if (outputFile != null && outputFile.exists()) {
          outputFile.delete();
        }
      } else {
        recordedPath = filePath;
      }

      Timber.d("Recording Stopped");
    } catch (Exception e) {
      // Any failure, such as stop being called before audioRecord or outputFile was set, is logged
      // and swallowed, and stopped stays true.
      e.printStackTrace();
      Timber.e("stopRecording failed: " + e);
    }
  }
}
