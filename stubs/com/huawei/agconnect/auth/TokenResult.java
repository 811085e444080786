// Stand-in for Huawei AppGallery Connect Auth (com.huawei.agconnect.auth), which no registry here
// serves: phone sign-up and sign-in without a server. A code requested for a number lets that
// number create a user once and sign in after that; tasks are the app's own app.tasks.Task2.
package com.huawei.agconnect.auth;

public class TokenResult {
    private final String token;
    private final long expirePeriod;

    TokenResult(String token, long expirePeriod) {
        this.token = token;
        this.expirePeriod = expirePeriod;
    }

    public String getToken() {
        return token;
    }

    public long getExpirePeriod() {
        return expirePeriod;
    }
}
