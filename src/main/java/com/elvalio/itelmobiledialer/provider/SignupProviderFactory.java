package com.elvalio.itelmobiledialer.provider;

/**
 * The phone-number verification services a sign-up provider can be built on.
 */
public final class SignupProviderFactory {
    public enum ProviderTypes {
        FIREBASE_AUTH,
        HUAWEI_AUTH
    }
}
