package dispatch;

/**
 * Marks a device quirk. The quirk registry keeps the ones that apply to this device and finds
 * them by their class.
 */
public interface Quirk {
}
