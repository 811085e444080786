/*
 * Listens for images from a reader and hands each one, wrapped with the pipeline, to the
 * pipeline's executor for post-processing; if that executor rejects the task, the image is closed
 * here instead.
 */
package androidx.camera.core;

import java.util.concurrent.RejectedExecutionException;

/**
 * Hands each available image to the pipeline's executor for post-processing.
 */
public final class u_2 implements a0.ImageReaderProxy.a {
    public final w_2 a;

    public u_2(w_2 pipeline) {
        this.a = pipeline;
    }

    @Override
    public void a(a0.ImageReaderProxy imageReader) {
        w_2 pipeline = this.a;

        t0_2 image = imageReader.g();
        try {
            pipeline.c.execute(
                    new v_2(pipeline, image, 0));
        } catch (RejectedExecutionException e) {
            Logger.b(
                    "CaptureProcessorPipeline",
                    "The executor for post-processing might have been shutting down or terminated!");
            image.close();
        }
    }
}
