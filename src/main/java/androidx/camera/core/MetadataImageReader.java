/*
 * Pairs camera frames with their capture metadata by timestamp and queues each matched pair for
 * consumers. Capture results arrive through callback b and wait in h, and frames wait in i. i()
 * turns every key present in both maps into one queued image in k. j() then discards whichever
 * side is older than the other side's oldest entry. Consumers take images from k with g() or b(),
 * which advance read index j and record the image in l. a(image) takes an image back out of k and
 * l, and all of this shared state is guarded by lock a.
 */
package androidx.camera.core;

import android.media.ImageReader;
import android.util.LongSparseArray;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public class MetadataImageReader implements a0.ImageReaderProxy, ForwardingImageProxy.a {

    /**
     * Listener set by e() and told by h() that an image was queued; it and executor g are cleared
     * together by d().
     */
    public a0.ImageReaderProxy.a f;
    public Executor g;
    /**
     * Lock guarding every mutable field; the capture callback and each public method synchronize
     * on it.
     */
    public final Object a;
    public a0.CameraCaptureCallback b;
    // Listener that to be notified when an image from |imageReader| is available.
    public a0.ImageReaderProxy.a c;
    /**
     * Closed flag, set once by close(); afterwards close() returns at once and capture results are
     * ignored.
     */
    public boolean d;
    /**
     * Metadata waiting for a frame, keyed by timestamp; LongSparseArray keeps keys sorted, so
     * keyAt(0) is the oldest.
     */
    public final LongSparseArray<ImageInfo> h;
    /**
     * Frames waiting for metadata, keyed by timestamp; j() closes any that can no longer match.
     */
    public final LongSparseArray<t0_2> i;
    /**
     * Images handed out by g() or b() and not yet removed by a(); b() leaves these open when it
     * drops older frames.
     */
    public final List<t0_2> l;
    /**
     * Wrapped reader; size, format, capacity and surface are delegated to it.
     */
    public final a0.ImageReaderProxy e;
    /**
     * Index in k of the next image to hand out; entries before it have already been handed out.
     */
    public int j;
    /**
     * Matched images ready for consumers, at most f() of them.
     */
    public final List<t0_2> k;

    /**
     * @param width     期望获取帧的图像宽度
     * @param height    期望获取帧的图像高度
     * @param format    我们想要读取的图像的格式。
     * @param maxImages images 进出的最大数量。
     */
    public MetadataImageReader(int width, int height, int format, int maxImages) {
        AndroidImageReaderProxy imageReader = new AndroidImageReaderProxy(ImageReader.newInstance(width, height, format, maxImages));
        a = new Object();
        b = new a0.CameraCaptureCallback() {
            @Override
            public void b(a0.CameraCaptureResult result) {
                MetadataImageReader reader = MetadataImageReader.this;
                synchronized (reader.a) {
                    // Once closed, late capture results are dropped so nothing is queued into a
                    // closed reader.
                    if (!reader.d) {
                        androidx.camera.camera2.internal.Camera2CameraCaptureResult captureResult = (androidx.camera.camera2.internal.Camera2CameraCaptureResult) result;
                        reader.h.put(captureResult.e(), new c0.CameraCaptureResultImageInfo(captureResult));
                        // Matching runs at once, so a frame that is already waiting for this
                        // result is delivered now.
                        reader.i();
                    }
                }
            }
        };
        c = new z0_2(this);
        d = false;
        h = new LongSparseArray<>();
        i = new LongSparseArray<>();
        l = new ArrayList<>();
        e = imageReader;
        j = 0;
        // This needs e assigned first, because f() reads the capacity from the wrapped reader.
        k = new ArrayList<>(f());
    }

    @Override
    public void a(t0_2 image) {
        // When the removed image sits before j, j moves back by one so it still points at the same
        // unread image. For example, with k=[A,B,C] and j=2, removing A leaves k=[B,C] and j=1,
        // which still points at C.
        synchronized (a) {
            synchronized (a) {
                int pos = k.indexOf(image);
                if (pos >= 0) {
                    k.remove(pos);
                    if (pos <= j) {
                        j--;
                    }
                }

                l.remove(image);
            }
        }
    }

    public final void h(SettableImageProxy image) {
        a0.ImageReaderProxy.a tempListener;
        Executor tempExecutor;
        synchronized (this.a) {
            int size = k.size();
            int maxImages = f();
            tempListener = null;
            // With a capacity of 4 and four images already queued, a fifth matched frame is closed
            // and dropped, and no listener is told.
            if (size < maxImages) {
                image.a(this);
                k.add(image);
                tempListener = this.f;
                tempExecutor = this.g;
            } else {
                Logger.a("TAG", "Maximum image number reached.");
                image.close();
                tempExecutor = null;
            }
        }

        if (tempListener != null) {
            if (tempExecutor != null) {
                // The notification is posted as a1_2 case 0 on the executor given to e(); without
                // an executor, the listener runs on this thread.
                tempExecutor.execute(new a1_2(this, tempListener, 0));
            } else {
                tempListener.a(MetadataImageReader.this);
            }
        }
    }

    public final void i() {
        synchronized (this.a) {
            // This walks from the newest entry down, so removeAt(i) never shifts entries the loop
            // has still to visit.
            for (int i = h.size() - 1; i >= 0; i--) {
                ImageInfo imageInfo = h.valueAt(i);
                final long timestamp = imageInfo.d();
                t0_2 image = this.i.get(timestamp);
                if (image != null) {
                    this.i.remove(timestamp);
                    h.removeAt(i);
                    // The frame and its metadata leave both maps and become one queued image that
                    // carries that metadata.
                    h(new SettableImageProxy(image, null,
                            imageInfo));
                }
            }
            // Pruning runs after pairing, so any keys present on both sides have already been
            // consumed.
            j();
        }
    }

    /**
     * Drops images and metadata that can no longer be matched with each other.
     */
    public final void j() {
        synchronized (this.a) {
            if (this.i.size() == 0 || h.size() == 0) {
                return;
            }

            // Compare the timestamps of the oldest image and the oldest metadata.
            Long imageTimestamp = this.i.keyAt(0);
            Long metadataTimestamp = h.keyAt(0);

            androidx.camera.core.impl.utils.b_2.r(!metadataTimestamp.equals(imageTimestamp));
            // Example: frames at 10 and 20 with metadata at 15 close and remove frame 10 and keep
            // 20. Frames at 30 with metadata at 10 and 20 drop both metadata entries.
            if (metadataTimestamp > imageTimestamp) {
                // Clear the list of unmatchable images.
                for (int i = this.i.size() - 1; i >= 0; i--) {
                    if (this.i.keyAt(i) < metadataTimestamp) {
                        // Dropped frames are closed so their buffers are given back; dropped
                        // metadata is only discarded.
                        this.i.valueAt(i).close();
                        this.i.removeAt(i);
                    }
                }
            } else {
                // Clear the list of unmatchable metadata.
                for (int i = h.size() - 1; i >= 0; i--) {
                    if (h.keyAt(i) < imageTimestamp) {
                        h.removeAt(i);
                    }
                }
            }
        }
    }

    /**
     * @return See {@link a0.ImageReaderProxy#f()}.
     */
    @Override
    public int f() {
        synchronized (this.a) {
            // This capacity also caps the queue k in h().
            return e.f();
        }
    }

    /**
     * @return See {@link a0.ImageReaderProxy#c()}.
     */
    @Override
    public int c() {
        synchronized (this.a) {
            return e.c();
        }
    }

    @Override
    public t0_2 g() {
        // Returns queued images in arrival order and returns null when nothing is queued. With
        // k=[A,B] and j=2, every image has been handed out and this throws.
        synchronized (this.a) {
            if (k.isEmpty()) {
                return null;
            }

            if (j >= k.size()) {
                throw new IllegalStateException("Maximum image number reached.");
            }

            t0_2 image = k.get(j++);
            l.add(image);
            return image;
        }
    }

    @Override
    public t0_2 b() {
        // Hands out the newest queued image. Older images that were never handed out are closed,
        // while those in l stay open for their holders.
        synchronized (this.a) {
            if (k.isEmpty()) {
                return null;
            }

            if (j >= k.size()) {
                throw new IllegalStateException("Maximum image number reached.");
            }

            // Close all images that come before the last one.
            List<t0_2> imagesToClose = new ArrayList<>();
            for (int i = 0; i < k.size() - 1; i++) {
                if (!l.contains(k.get(i))) {
                    imagesToClose.add(k.get(i));
                }
            }
            for (t0_2 image : imagesToClose) {
                image.close();
            }

            // j is computed after the closes, so it reflects k as it stands after any removal
            // those closes cause.
            j = k.size() - 1;
            t0_2 latest = k.get(j++);
            l.add(latest);
            return latest;
        }
    }

    @Override
    public void close() {
        synchronized (this.a) {
            if (d) {
                return;
            }
            // Close all acquired images.
            for (t0_2 image : new ArrayList<>(k)) {
                image.close();
            }

            k.clear();

            e.close();
            d = true;
        }
    }

    @Override
    public void d() {
        synchronized (this.a) {
            // After this, h() still queues images but notifies no one.
            f = null;
            g = null;
        }
    }

    @Override
    public int getHeight() {
        synchronized (this.a) {
            return e.getHeight();
        }
    }

    @Override
    public int getWidth() {
        synchronized (this.a) {
            return e.getWidth();
        }
    }

    @Override
    public void e(a0.ImageReaderProxy.a listener, Executor executor) {
        synchronized (this.a) {
            Objects.requireNonNull(listener);
            this.f = listener;
            Objects.requireNonNull(executor);
            this.g = executor;
            // The wrapped reader reports new frames to internal listener c on the caller's
            // executor; f hears only of matched images, through h().
            e.e(c, executor);
        }
    }

    @Override
    public Surface getSurface() {
        synchronized (this.a) {
            return e.getSurface();
        }
    }
}
