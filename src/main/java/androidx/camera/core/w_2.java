/*
 * Routes the surface given to setSurface straight to b, while a_4 receives the surface of a new
 * YUV_420_888 ImageReader sized by setResolution. setResolution therefore has to run before images
 * flow: it creates e, passes the resolution to both callbacks and registers a u_2 listener on e.
 * setSessionListener records the ImageInfo of the bundle's first image in f, then forwards the
 * bundle to a_4.
 */
package androidx.camera.core;

import android.graphics.ImageFormat;
import android.media.ImageReader;
import android.util.Size;
import android.view.Surface;

import imaging.ImageBundle;
import app.dispatch.SurfaceCallback;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A {@link SurfaceCallback} that lets the first callback write into an {@link ImageReader}
 * and hands the output surface to the second callback.
 */
public class w_2 implements SurfaceCallback {
    /**
     * Created in setResolution; null before the first call, replaced on each later call.
     */
    public a0.ImageReaderProxy e = null;
    public ImageInfo f = null;
    public final SurfaceCallback a_4;
    public final SurfaceCallback b;
    public final Executor c;
    /**
     * Maximum image count passed to ImageReader.newInstance.
     */
    public final int d;

    public w_2(
            SurfaceCallback surfaceProcessor, int maxImages,
            SurfaceCallback sideProcessor, Executor executor) {
        this.a_4 = surfaceProcessor;
        this.b = sideProcessor;
        this.c = executor;
        this.d = maxImages;
    }

    @Override
    public void setSurface(Surface surface, int imageFormat) {
        b.setSurface(surface, imageFormat);
    }

    @Override
    public void setResolution(Size resolution) {
        AndroidImageReaderProxy temp = new AndroidImageReaderProxy(
            ImageReader.newInstance(
                resolution.getWidth(),
                resolution.getHeight(),
                ImageFormat.YUV_420_888,
                d));

        e = temp;
        a_4.setSurface(temp.getSurface(), ImageFormat.YUV_420_888);
        a_4.setResolution(resolution);
        b.setResolution(resolution);


        e.e(new u_2(this),
                       androidx.camera.core.impl.utils.executor.a.r());
    }

    /**
     * Keeps the image info of the first image in the bundle, then passes the bundle on.
     */
    @Override
    public void setSessionListener(ImageBundle bundle) {
        // Only the first id of getIds() is used; an empty id list makes get(0) throw.
        Future imageProxyFuture = bundle.getImageFuture(
            (Integer) bundle.getIds().get(0));
        androidx.camera.core.impl.utils.b_2.r(imageProxyFuture.isDone());
        try {
            // A failed or interrupted get becomes IllegalArgumentException, and the bundle then
            // never reaches a_4.
            f = ((t0_2) imageProxyFuture.get()).M();
        } catch (ExecutionException | InterruptedException e) {
            throw new IllegalArgumentException(
                "Can not successfully extract ImageProxy from the "
                    + "ImageProxyBundle.");
        }

        a_4.setSessionListener(bundle);
    }
}
