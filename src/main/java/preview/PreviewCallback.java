package preview;

/** Told once the preview's surface is no longer in use. */
public interface PreviewCallback extends androidx.camera.view.c_2.a {
}
