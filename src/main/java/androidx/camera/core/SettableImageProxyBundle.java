package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import imaging.ImageBundle;

/**
 * The images of one capture, filled in as they arrive: c() files an image under the stage id its
 * tag (key b) carries, completing the future for that id.
 */
public final class SettableImageProxyBundle implements ImageBundle {
    public final List<Integer> a;
    public final String b;
    private final Map<Integer, CallbackToFutureAdapter.Completer<t0_2>> completers = new HashMap<>();
    private final Map<Integer, ListenableFuture<t0_2>> futures = new HashMap<>();

    public SettableImageProxyBundle(List<Integer> captureIds, String tagBundleKey) {
        this.a = Collections.unmodifiableList(new ArrayList<>(captureIds));
        this.b = tagBundleKey;
        for (final Integer id : a) {
            futures.put(id, CallbackToFutureAdapter.getFuture(completer -> {
                synchronized (completers) {
                    completers.put(id, completer);
                }
                return "getImageProxy(id: " + id + ")";
            }));
        }
    }

    /** Files the image under the stage id in its tag; an image for no awaited id is refused. */
    public void c(t0_2 image) {
        Integer id = (Integer) image.M().a().a(b);
        if (id == null) {
            throw new IllegalArgumentException("CaptureId is null.");
        }
        CallbackToFutureAdapter.Completer<t0_2> completer;
        synchronized (completers) {
            completer = completers.remove(id);
        }
        if (completer == null) {
            throw new IllegalArgumentException("ImageProxyBundle does not contain this id: " + id);
        }
        completer.set(image);
    }

    @Override
    public ListenableFuture<t0_2> getImageFuture(int captureId) {
        ListenableFuture<t0_2> future = futures.get(captureId);
        if (future == null) {
            throw new IllegalArgumentException("ImageProxyBundle does not contain this id: " + captureId);
        }
        return future;
    }

    @Override
    public List<Integer> getIds() {
        return a;
    }
}
