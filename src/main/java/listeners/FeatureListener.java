package listeners;

/** Features the server switches on or off for this account. */
public interface FeatureListener {
    void onImEnabled(boolean enabled);

    void onFileTransferEnabled(boolean enabled);
}
