// Stand-in for Huawei AppGallery Connect Auth (com.huawei.agconnect.auth), which no registry here
// serves: phone sign-up and sign-in without a server. A code requested for a number lets that
// number create a user once and sign in after that; tasks are the app's own app.tasks.Task2.
package com.huawei.agconnect.auth;

import java.util.Locale;

public class VerifyCodeSettings {
    public static final int ACTION_REGISTER_LOGIN = 1001;

    final int action;
    final int sendInterval;
    final Locale locale;

    VerifyCodeSettings(int action, int sendInterval, Locale locale) {
        this.action = action;
        this.sendInterval = sendInterval;
        this.locale = locale;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int action = ACTION_REGISTER_LOGIN;
        private int sendInterval = 30;
        private Locale locale = Locale.getDefault();

        public Builder action(int action) {
            this.action = action;
            return this;
        }

        public Builder sendInterval(int sendInterval) {
            this.sendInterval = sendInterval;
            return this;
        }

        public Builder locale(Locale locale) {
            this.locale = locale;
            return this;
        }

        public VerifyCodeSettings build() {
            return new VerifyCodeSettings(action, sendInterval, locale);
        }
    }
}
