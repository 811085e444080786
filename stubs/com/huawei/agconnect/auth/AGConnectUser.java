// Stand-in for Huawei AppGallery Connect Auth (com.huawei.agconnect.auth), which no registry here
// serves: phone sign-up and sign-in without a server. A code requested for a number lets that
// number create a user once and sign in after that; tasks are the app's own app.tasks.Task2.
package com.huawei.agconnect.auth;

import app.tasks.Task2;
import app.tasks.TaskCompletionSource2;

public class AGConnectUser {
    private final String uid;
    private final String phone;

    AGConnectUser(String uid, String phone) {
        this.uid = uid;
        this.phone = phone;
    }

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public Task2<TokenResult> getToken(boolean forceRefresh) {
        TaskCompletionSource2<TokenResult> source = new TaskCompletionSource2<>();
        source.setResult(new TokenResult("token-" + uid, 3600));
        return source.task;
    }
}
