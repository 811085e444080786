package app.chat2;

import androidx.emoji2.text.EmojiCompat;

/**
 * Whether chat bubbles render emoji through EmojiCompat, and the EmojiCompat to use. Off until
 * EmojiCompat was set up (the emoji2 startup initializer does so by default); then text bubbles
 * run their text through it.
 */
public final class EmojiSupport {

    public static final class Config {
        public boolean enabled;
    }

    private static EmojiSupport instance;

    public final Config config = new Config();
    public EmojiCompat emojiCompat;

    private EmojiSupport() {
    }

    public static synchronized EmojiSupport getInstance() {
        if (instance == null) {
            instance = new EmojiSupport();
        }
        instance.refresh();
        return instance;
    }

    /** Picks up EmojiCompat once it is set up and loaded. */
    private void refresh() {
        if (emojiCompat != null && config.enabled) {
            return;
        }
        try {
            EmojiCompat compat = EmojiCompat.get();
            emojiCompat = compat;
            config.enabled = compat.getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED;
        } catch (IllegalStateException notInitialized) {
            emojiCompat = null;
            config.enabled = false;
        }
    }
}
