package com.elvalio.itelmobiledialer.chat.stickeroid;

/**
 * Settings of the Stickeroid sticker search, set once by BaseApplication through the builder.
 */
public final class Stickeroid {
    public static String apiKey;
    public static String defaultSearchKey;

    public static Builder getBuilder() {
        return new Builder();
    }

    public static final class Builder {
        String apiKey;
        String defaultSearchKey;

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setDefaultSearchKey(String defaultSearchKey) {
            this.defaultSearchKey = defaultSearchKey;
            return this;
        }

        public void build() {
            Stickeroid.apiKey = apiKey;
            Stickeroid.defaultSearchKey = defaultSearchKey;
        }
    }
}
