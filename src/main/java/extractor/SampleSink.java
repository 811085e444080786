package extractor;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.EOFException;

import util.SampleBuffer;

/**
 * Receives the samples of one track: their bytes, from an input or a buffer, then the metadata of
 * each sample, and the track's format.
 */
public interface SampleSink {
    /** Takes up to length bytes from input; returns how many, or -1 at its end. */
    int sampleDataFromInput(SampleInput input, int length, boolean allowEndOfInput) throws HttpDataSource.HttpDataSourceException, EOFException, InterruptedException;

    void sampleDataFromBuffer(SampleBuffer buffer, int length);

    /** The sample at time ends offset bytes before the data taken last, and is size bytes long. */
    void sampleMetadata(long time, int flags, int size, int offset, byte[] data);

    void format(Format format);
}
