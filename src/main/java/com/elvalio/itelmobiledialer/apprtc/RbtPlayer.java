/*
 * Loops a raw PCM asset as a ringback tone on a voice-call AudioTrack from a worker thread.
 * start() launches the thread. run() decodes the whole asset into rbtSamples once, then writes it
 * in fixed frames until the shared playing flag goes false. stop() clears the flag, interrupts the
 * thread and joins it, and the worker stops and releases the track as run() ends.
 */
package com.elvalio.itelmobiledialer.apprtc;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import timber.log.Timber;

public class RbtPlayer implements Runnable {
    public final AudioTrack audioTrack;
    public final Context context;
    public final String assetName;
    public short [] rbtSamples;
    public Thread playerThread = null;
    /**
     * Static, so every instance shares it: stop() on one player also ends the loop of any other
     * running player.
     */
    public static volatile boolean playing;
    public int readPos = 0;
    public int sampleCount = 0;

    /**
     * 160 samples at 8000 Hz is 20 ms of audio, which matches the 20 ms sleep between writes.
     */
    public final short[] frameBuffer = new short[160];

    public RbtPlayer(Context context,String assetName)
    {
        this.context = context;
        this.assetName = assetName;
        this.audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, 8000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, (int) AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)*2, AudioTrack.MODE_STREAM);
        Timber.tag("librtc_RBTPlayerThread").i("RBT Player initialized");
    }

    public void start(){
        Timber.tag("librtc_RBTPlayerThread").i("RBT Player started");
        playing = true;
        // playing is set before this check, so a second start() on a running player only keeps it
        // playing and returns.
        if(playerThread!=null && playerThread.isAlive()){
            Timber.tag("librtc_RBTPlayerThread").e("RBT Player is already running. Please stop it first");
            return;
        }
        playerThread = new Thread(this);
        playerThread.start();
    }

    public void stop(){
        Timber.tag("librtc_RBTPlayerThread").w("RBT Player stopped");
        playing = false;
        try
        {
            if(playerThread!=null)
            {
                playerThread.interrupt();
                // join waits for run() to leave its loop and release the AudioTrack; the interrupt
                // only cuts short the current 20 ms sleep.
                playerThread.join();
                playerThread = null;
            }
        }catch (Exception ex){ex.printStackTrace();}
    }

    @Override
    public void run() {
        InputStream audioFileIn = null;
        short[] samples = null;
        try {
            audioFileIn = this.context.getAssets().open(this.assetName);
            int size = audioFileIn.available();
            byte[] soundDataByte = new byte[size];
            audioFileIn.read(soundDataByte);

            // 16-bit little-endian PCM: two bytes per sample
            sampleCount = size>>1;
            samples = new short[sampleCount];
            ByteBuffer.wrap(soundDataByte).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        } catch (Exception e) {
            e.printStackTrace();
            // After a read failure rbtSamples stays null, so the loop below never runs and the
            // track is released at once.
            samples = null;
        } finally {
            if (audioFileIn != null) {
                try {
                    audioFileIn.close();
                } catch (Exception closeEx) {
                    closeEx.printStackTrace();
                }
            }
        }
        rbtSamples = samples;
        Timber.tag("librtc_RBTPlayerThread").i("RBT data read.. Going to play rbt");
        while(playing && rbtSamples!=null) {
            if (rbtSamples == null) {
                break;
            }
            try {
                if (rbtSamples != null) {
                    // A full frame is copied when it fits; otherwise the remaining tail is copied
                    // and the rest of the frame is filled with zeros.
                    if (readPos + frameBuffer.length <= sampleCount) {
                        System.arraycopy(rbtSamples, readPos, frameBuffer, 0, frameBuffer.length);
                    } else {
                        int tailLen = sampleCount - readPos;
                        System.arraycopy(rbtSamples, readPos, frameBuffer, 0, tailLen);
                        Arrays.fill(frameBuffer, tailLen, frameBuffer.length, (short) 0);
                    }
                    // Wraps to the start when less than a frame is left after this one. For
                    // sampleCount 400, readPos goes 0, 160, 320; the frame at 320 copies 80
                    // samples plus 80 zeros, and readPos returns to 0.
                    readPos = readPos < (sampleCount - frameBuffer.length) ? readPos + frameBuffer.length : 0;
                    synchronized (audioTrack) {
                        audioTrack.write(frameBuffer, 0, frameBuffer.length);
                    }
                    // play() starts only after the first write, so the track already holds data
                    // when playback begins.
                    if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                        audioTrack.play();
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Timber.tag("librtc_RBTPlayerThread").i("RBT Playing finished");
        audioTrack.stop();
        audioTrack.release();
    }
}
