package app.chat2;

/** The message being quoted in the open chat: set while the reply bar shows, cleared when it closes. */
public final class QuoteState {
    public static volatile boolean quoteActive;
    public static volatile String quotedQcid;

    private QuoteState() {
    }

    public static void reset() {
        quoteActive = false;
        quotedQcid = null;
    }
}
