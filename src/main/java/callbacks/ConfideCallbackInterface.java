package callbacks;

/** Type of the shared confide holder (ConfideInstanceHolder) as the confide screens pass it. */
public interface ConfideCallbackInterface {
}
