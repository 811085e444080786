// Stand-in for Huawei AppGallery Connect Auth (com.huawei.agconnect.auth), which no registry here
// serves: phone sign-up and sign-in without a server. A code requested for a number lets that
// number create a user once and sign in after that; tasks are the app's own app.tasks.Task2.
package com.huawei.agconnect.auth;

public class AGConnectAuthCredential {
    final String countryCode;
    final String phoneNumber;
    final String verifyCode;

    AGConnectAuthCredential(String countryCode, String phoneNumber, String verifyCode) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.verifyCode = verifyCode;
    }
}
