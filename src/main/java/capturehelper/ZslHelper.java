package capturehelper;

/**
 * Zero-shutter-lag support of the still capture unpacker (ImageCaptureOptionUnpacker); the unpacker switches ZSL only on
 * devices whose quirk allows it, so this holds no state of its own.
 */
public final class ZslHelper {
}
