package androidx.camera.core;

/** Creates image readers for the given parameters. **/
public interface u0_2 {

    /**
     * Creates an image reader from the given size, formats and usage.
     */
    a0.ImageReaderProxy a(int width, int height, int inputFormat, int outputFormat, long usage);
}
