// Stand-in for Huawei AppGallery Connect Auth (com.huawei.agconnect.auth), which no registry here
// serves: phone sign-up and sign-in without a server. A code requested for a number lets that
// number create a user once and sign in after that; tasks are the app's own app.tasks.Task2.
package com.huawei.agconnect.auth;

public class PhoneUser {
    final String countryCode;
    final String phoneNumber;
    final String verifyCode;

    PhoneUser(String countryCode, String phoneNumber, String verifyCode) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.verifyCode = verifyCode;
    }

    public static class Builder {
        private String countryCode;
        private String phoneNumber;
        private String verifyCode;

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
            return this;
        }

        public PhoneUser build() {
            return new PhoneUser(countryCode, phoneNumber, verifyCode);
        }
    }
}
