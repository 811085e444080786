/*
 * Captures 16-bit mono microphone audio for calls through one shared AudioRecord, held by a lazily
 * created process-wide instance. initializeRecorder builds the recorder at the current sample
 * rate, attaches platform echo cancellation and noise suppression to its audio session, and starts
 * it. readSamples then pulls PCM samples, rebuilding the recorder on demand, and runs them through
 * WebRTC echo cancellation when the speakerphone is on or call settings ask for it.
 * releaseRecorder frees the recorder and its effects, and setSampleRate chains release and
 * initialization when the rate changes. Failures during setup and release are logged rather than
 * thrown.
 */
package app.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;

import com.elvalio.itelmobiledialer.media.codec.WebRTCEchoCanceller;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants$AudioSampleRate;

import timber.log.Timber;

/**
 * Useful for reading and releasing <code>AudioRecord</code> objects.
 */

public class AudioRecorder {


    /**
     * The audio recorder.
     */
    public AudioRecord recorder;

    /**
     * The sample rate of the recorder.
     */
    public CallConstants$AudioSampleRate sampleRate = CallConstants$AudioSampleRate.SAMPLE_RATE_8000;

    /**
     * Taken from the application context; readSamples checks its speakerphone state on every read.
     */
    public AudioManager audioManager;
    /**
     * Fetched again for the current rate on each initializeRecorder call; releaseRecorder leaves
     * it in place.
     */
    public WebRTCEchoCanceller webRtcEchoCanceller;
    /**
     * Platform effects bound to the recorder's audio session; null when the device lacks them,
     * creation fails, or they have been released.
     */
    public NoiseSuppressor noiseSuppressor;
    public AcousticEchoCanceler echoCanceler;

    /**
     * Declared volatile so a thread that sees a non-null value in getInstance's unlocked check
     * sees a fully constructed object.
     */
    public static volatile AudioRecorder instance;

    public AudioRecorder(SIPProvider sipProvider) {
        audioManager = (AudioManager) sipProvider.context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Only the first caller's provider is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static AudioRecorder getInstance(SIPProvider sipProvider) {
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null) {
                    instance = new AudioRecorder(sipProvider);
                }
            }
        }

        return instance;
    }

    /**
     * Initialize the recorder with a specific sample rate and start recording.
     *
     * @param _sampleRate The sample rate.
     */
    public void initializeRecorder(CallConstants$AudioSampleRate _sampleRate) {

        // Stored before anything can fail, so a later readSamples retry rebuilds at this rate even
        // if setup throws.
        sampleRate = _sampleRate;

        try {
            webRtcEchoCanceller = WebRTCEchoCanceller.getInstance(audioManager, sampleRate.value());
            // An existing initialized recorder is reused and only restarted below, so effects are
            // attached only when a new recorder is built.
            if (recorder == null || recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
                synchronized (AudioRecorder.class) {
                    if (recorder == null || recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
                        // Eight times the platform minimum in bytes; for example, a minimum of 640
                        // gives 5120.
                        int recordBufferSize = AudioRecord.getMinBufferSize(sampleRate.value(),
                                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 8;

                        // A floor of 1600 bytes. It also applies when getMinBufferSize returns a
                        // negative error code, because that value times 8 is still below 1600.
                        if (recordBufferSize < 1600) {
                            recordBufferSize = 1600;
                        }

                        if (recorder == null || recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
                            recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                                    sampleRate.value(), AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, recordBufferSize);
                        }

                        // Retry with a doubled buffer if the first attempt failed
                        if (recorder == null || recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
                            recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                                    sampleRate.value(), AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 2 * recordBufferSize);
                        }

                        recorder.getAudioSessionId();

                        // The hardware echo canceller is enabled only when the device reports one
                        // and create returns an object; a null result is tolerated.
                        if (AcousticEchoCanceler.isAvailable()) {
                            echoCanceler = AcousticEchoCanceler.create(recorder.getAudioSessionId());
                            if (echoCanceler != null) {
                                if (!echoCanceler.getEnabled()) {
                                    echoCanceler.setEnabled(true);
                                }
                            }
                        } else {
                            if (SIPProvider.loggingEnabled) {
                                Timber.e("AcousticEchoCanceler or AEC is not available for Manufacturer: " + Build.MANUFACTURER
                                        + " Model: " + Build.MODEL + " Device: " + Build.DEVICE);
                            }
                        }

                        // Noise suppression follows the same pattern but logs nothing when it is
                        // unavailable.
                        if (NoiseSuppressor.isAvailable()) {
                            noiseSuppressor = NoiseSuppressor.create(recorder.getAudioSessionId());
                            if (noiseSuppressor != null) {
                                if (!noiseSuppressor.getEnabled()) {
                                    noiseSuppressor.setEnabled(true);
                                }
                            }
                        }
                        if (SIPProvider.loggingEnabled) {
                            Timber.i("initializeRecorder: Recorder initialized ");
                        }
                    }
                }
            }
            // Runs for both a freshly built and a reused recorder. On a recorder that never
            // initialized it throws IllegalStateException, which the catch only logs, leaving
            // readSamples to detect the state.
            recorder.startRecording();
            if (SIPProvider.loggingEnabled) {
                Timber.i("initializeRecorder: Recorder started ");
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }


    /**
     * Reads audio from the recorder into the provided PCM buffer.
     *
     * @param pcmBuffer   The array of 16-bit audio samples to fill.
     * @param offsetBytes The offset in the PCM buffer, in samples.
     * @param sizeBytes   The number of samples to read.
     * @return The number of samples actually read,
     * <code>AudioRecord.ERROR</code>, <code>AudioRecord.ERROR_BAD_VALUE</code>,
     * <code>AudioRecord.ERROR_INVALID_OPERATION</code>, or
     * <code>AudioRecord.ERROR_DEAD_OBJECT</code>.
     */
    public synchronized int readSamples(short[] pcmBuffer, int offsetBytes, int sizeBytes) {
        // Recovers from a missing or failed recorder, for example after releaseRecorder, using the
        // last stored rate. If rebuilding still fails, the caller gets ERROR_INVALID_OPERATION
        // instead of an exception.
        if (recorder == null || recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
            Timber.e("recorder in not initialized!! initializing...");
            initializeRecorder(sampleRate);
            if (recorder == null || recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
                return AudioRecord.ERROR_INVALID_OPERATION;
            }
        }

        // Offset and size count shorts despite the parameter names; dataRead is a sample count or
        // a negative AudioRecord error code.
        int dataRead = recorder.read(pcmBuffer, offsetBytes, sizeBytes);

        // Apply WebRTC echo cancellation when the speakerphone is on or it is otherwise requested
        if (audioManager.isSpeakerphoneOn() || SIPProvider.callSettings.echoCancellationEnabled) {
            // The frame count given to the echo canceller is the requested size divided by the
            // rate's sampleSize(), computed from the request rather than from dataRead.
            int recordSamplesReadPerChannel = sizeBytes / sampleRate.sampleSize();
            webRtcEchoCanceller.cancelEchoDataPJ(pcmBuffer, recordSamplesReadPerChannel);
        }

        if (SIPProvider.loggingEnabled) {
            Timber.i("read: data read: %s", dataRead);
        }

        return dataRead;
    }

    /**
     * Releases the recorder.
     */
    public void releaseRecorder() {
        // The recorder is stopped only when initialized, because stop() on an uninitialized
        // AudioRecord throws. The field is then nulled so readSamples and initializeRecorder build
        // a new one.
        try {
            if (recorder != null) {
                if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                    recorder.stop();
                }
                recorder.release();
                recorder = null;
            }
            if (SIPProvider.loggingEnabled) {
                Timber.e("releaseRecorder: Recorder released ");
            }

            // Effects are released after the recorder they were attached to; the WebRTC canceller
            // is left untouched.
            if (echoCanceler != null) {
                echoCanceler.release();
                echoCanceler = null;
            }

            if (noiseSuppressor != null) {
                noiseSuppressor.release();
                noiseSuppressor = null;
            }
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    public void setSampleRate(CallConstants$AudioSampleRate newSampleRate) {
        // An unchanged rate is a no-op that keeps the running recorder. A new rate needs a new
        // AudioRecord, since the rate is fixed at construction, so release comes before
        // initialize.
        if (sampleRate != newSampleRate) {
            if (SIPProvider.loggingEnabled) {
                Timber.w("setSampleRate: with %s ", newSampleRate);
            }
            releaseRecorder();
            initializeRecorder(newSampleRate);
        }
    }

    public void startRecorder() {
        // Resumes an existing initialized recorder without rebuilding it or reattaching effects;
        // does nothing when no recorder exists.
        if (recorder != null && recorder.getState() == AudioRecord.STATE_INITIALIZED) {
            recorder.startRecording();
            if (SIPProvider.loggingEnabled) {
                Timber.i("startRecorder: Recorder started ");
            }
        }

    }
}
