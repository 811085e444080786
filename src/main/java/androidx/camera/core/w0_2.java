/*
 * Reports an image-save failure to the capture callback. FILE_IO_FAILED maps to error code 1 and
 * every other SaveError to 0. The code is wrapped with the message and cause in an
 * ImageCaptureException that is passed to b().
 */
package androidx.camera.core;

public final class w0_2 implements Runnable {

    public final ImageSaver a;
    public final ImageSaver.SaveError b;
    public final String c;
    public final Throwable d;

    @Override
    public final void run() {
        // Assumes saver.f is an ImageCapture.c.
        ImageCapture.c callback = (ImageCapture.c) this.a.f;

        int errorType = 1;
        switch (this.b) {
            case FILE_IO_FAILED:
                break;
            default:
                errorType = 0;
                break;
        }

        ImageCaptureException e =
                new ImageCaptureException(errorType,
                        this.c, this.d);
        callback.a.b(e);
    }

    public w0_2(ImageSaver saver, ImageSaver.SaveError error, String message, Throwable cause
    ) {
        this.a = saver;
        this.b = error;
        this.c = message;
        this.d = cause;
    }
}
