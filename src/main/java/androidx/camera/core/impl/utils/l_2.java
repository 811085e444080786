package androidx.camera.core.impl.utils;

import android.media.MediaMetadataRetriever;
import android.os.Looper;

import java.io.IOException;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared small steps: the main-thread check, the one ordered worker that message handling runs
 * on, audio durations as text and a one-scope set.
 */
public final class l_2 {

    // One thread, so message tasks run in the order they were handed in.
    private static final ExecutorService messageExecutor = Executors.newSingleThreadExecutor();

    /** Throws unless called on the main thread. */
    public static void d() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    public static void h(Runnable task) {
        messageExecutor.execute(task);
    }

    /**
     * An audio length as "mm:ss": the text is either a length in milliseconds or the path of the
     * audio file; an unreadable file gives "00:00".
     */
    public static String k(String durationOrPath) {
        long millis = 0L;
        if (durationOrPath != null && durationOrPath.matches("\\d+")) {
            millis = Long.parseLong(durationOrPath);
        } else if (durationOrPath != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(durationOrPath);
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                millis = value == null ? 0L : Long.parseLong(value);
            } catch (RuntimeException e) {
                millis = 0L;
            } finally {
                try {
                    retriever.release();
                } catch (IOException | RuntimeException ignored) {
                    // Nothing more to free.
                }
            }
        }
        long seconds = millis / 1000;
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static Set<String> n(String scope) {
        return Collections.singleton(scope);
    }
}
