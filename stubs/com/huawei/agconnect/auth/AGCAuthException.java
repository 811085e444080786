// Stand-in for Huawei AppGallery Connect Auth (com.huawei.agconnect.auth), which no registry here
// serves: phone sign-up and sign-in without a server. A code requested for a number lets that
// number create a user once and sign in after that; tasks are the app's own app.tasks.Task2.
package com.huawei.agconnect.auth;

public class AGCAuthException extends Exception {
    public static final int VERIFY_CODE_ERROR = 203818048;
    public static final int ACCOUNT_HAVE_BEEN_REGISTERED = 203818084;

    private final int code;

    public AGCAuthException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
