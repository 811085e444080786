/*
 * Reads metadata samples from the stream, decodes them and releases each to a listener once
 * playback reaches its timestamp. Decoded items wait in a five-slot ring buffer made of two
 * parallel arrays, with pendingMetadataIndex as the head and pendingMetadataCount as the fill.
 * Delivery goes through a Handler on the output looper when one was given, and otherwise calls the
 * listener directly. onStreamChanged must set a decoder before render decodes a sample.
 */
package app.metadata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import player.BaseRenderer;
import player.DebugLogger;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataDecoderException;

import java.nio.Buffer;
import java.util.Arrays;
import java.util.Objects;

public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {
    public MetadataDecoder decoder;
    public final UnreadTracker decoderFactory;
    public final DebugLogger formatHolder;
    public final MetadataInputBuffer inputBuffer;
    public boolean inputStreamEnded;
    public final MetadataListener listener;
    public final Handler outputHandler;
    public int pendingMetadataCount;
    public int pendingMetadataIndex;
    public final Metadata[] pendingMetadata;
    public final long[] pendingMetadataTimestamps;

    public interface MetadataListener {
        void onMetadata(Metadata metadata);
    }

    public MetadataRenderer(MetadataListener listener, Looper outputLooper) {
        super(4);
        Objects.requireNonNull(listener);
        this.listener = listener;
        // A null looper means metadata is delivered synchronously inside render.
        this.outputHandler = outputLooper == null ? null : new Handler(outputLooper, this);
        this.decoderFactory = UnreadTracker.DEFAULT;
        this.formatHolder = new DebugLogger();
        this.inputBuffer = new MetadataInputBuffer();
        // This capacity of 5 must match the 5 used for the modulo and the full check in render.
        this.pendingMetadata = new Metadata[5];
        this.pendingMetadataTimestamps = new long[5];
    }

    @Override
    public int supportsFormat(Format format) {
        if (this.decoderFactory.supportsFormat(format)) {
            return 3;
        }
        return 0;
    }

    @Override
    public boolean isEnded() {
        return this.inputStreamEnded;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        // Reads at most one sample per call, and none once the stream has ended or all five slots
        // are full.
        if (!this.inputStreamEnded && this.pendingMetadataCount < 5) {
            this.inputBuffer.clear();
            if (readSource(this.formatHolder, this.inputBuffer, false) == -4) {
                if (this.inputBuffer.isEndOfStream()) {
                    this.inputStreamEnded = true;
                } else if (!this.inputBuffer.isDecodeOnly()) {
                    // Copies the offset from field J of the held format, then flips the data so
                    // the decoder reads the written bytes from the start.
                    MetadataInputBuffer metadataInputBuffer = this.inputBuffer;
                    metadataInputBuffer.subsampleOffsetUs = ((Format) this.formatHolder.format).J;
                    ((Buffer) metadataInputBuffer.data).flip();
                    try {
                        // Ring buffer slot after the pending entries
                        int index = (this.pendingMetadataIndex + this.pendingMetadataCount) % 5;
                        // Example: with pendingMetadataIndex 3 and count 3, the slot is (3+3)%5 =
                        // 1, wrapping past the array end. The full check above keeps this write
                        // from overwriting an undelivered item.
                        this.pendingMetadata[index] = this.decoder.decode(this.inputBuffer);
                        this.pendingMetadataTimestamps[index] = this.inputBuffer.timeUs;
                        this.pendingMetadataCount++;
                    } catch (MetadataDecoderException e) {
                        // On a decode error the count is not increased, so the slot stays free.
                        throw ExoPlaybackException.createForRenderer(e, this.index);
                    }
                }
            }
        }
        if (this.pendingMetadataCount > 0) {
            long[] timestamps = this.pendingMetadataTimestamps;
            int i = this.pendingMetadataIndex;
            // Only the head is checked, so at most one item is delivered per call even when
            // several are due.
            if (timestamps[i] <= positionUs) {
                Metadata metadata = this.pendingMetadata[i];
                Handler handler = this.outputHandler;
                if (handler != null) {
                    handler.obtainMessage(0, metadata).sendToTarget();
                } else {
                    this.listener.onMetadata(metadata);
                }
                Metadata[] metadataQueue = this.pendingMetadata;
                int readIndex = this.pendingMetadataIndex;
                // Clearing the slot drops the reference, and the head then wraps, so 4 becomes 0.
                metadataQueue[readIndex] = null;
                this.pendingMetadataIndex = (readIndex + 1) % 5;
                this.pendingMetadataCount--;
            }
        }
    }

    @Override
    public void onDisabled() {
        // Unlike onPositionReset, this also drops the decoder but leaves inputStreamEnded
        // unchanged.
        Arrays.fill(this.pendingMetadata, null);
        this.pendingMetadataIndex = 0;
        this.pendingMetadataCount = 0;
        this.decoder = null;
    }

    @Override
    public void onPositionReset(long positionUs, boolean joining) {
        Arrays.fill(this.pendingMetadata, null);
        this.pendingMetadataIndex = 0;
        this.pendingMetadataCount = 0;
        // Clearing the ended flag lets render read again after a seek.
        this.inputStreamEnded = false;
    }

    @Override
    public void onStreamChanged(Format[] formats) {
        // Only the first format of the new stream picks the decoder.
        this.decoder = this.decoderFactory.createDecoder(formats[0]);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only code 0, posted by render, is expected here, and the listener then runs on the
        // output looper.
        if (msg.what == 0) {
            this.listener.onMetadata((Metadata) msg.obj);
            return true;
        }
        throw new IllegalStateException();
    }
}
