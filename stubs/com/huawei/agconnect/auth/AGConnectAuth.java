// Stand-in for Huawei AppGallery Connect Auth (com.huawei.agconnect.auth), which no registry here
// serves: phone sign-up and sign-in without a server. A code requested for a number lets that
// number create a user once and sign in after that; tasks are the app's own app.tasks.Task2.
package com.huawei.agconnect.auth;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.tasks.Task2;
import app.tasks.TaskCompletionSource2;

public class AGConnectAuth {
    private static final AGConnectAuth INSTANCE = new AGConnectAuth();

    private final Set<String> codeRequested = new HashSet<>();
    private final Map<String, AGConnectUser> users = new HashMap<>();
    private AGConnectUser currentUser;

    public static AGConnectAuth getInstance() {
        return INSTANCE;
    }

    private static String phone(String countryCode, String phoneNumber) {
        return "+" + countryCode + "-" + phoneNumber;
    }

    public synchronized Task2<VerifyCodeResult> requestVerifyCode(String countryCode, String phoneNumber, VerifyCodeSettings settings) {
        codeRequested.add(phone(countryCode, phoneNumber));
        TaskCompletionSource2<VerifyCodeResult> source = new TaskCompletionSource2<>();
        source.setResult(new VerifyCodeResult(String.valueOf(settings.sendInterval), "300"));
        return source.task;
    }

    private boolean verified(String phone, String verifyCode) {
        return codeRequested.contains(phone) && verifyCode != null && !verifyCode.isEmpty();
    }

    /** Fails for a number that already has a user, or without a requested code. */
    public synchronized Task2<SignInResult> createUser(PhoneUser user) {
        TaskCompletionSource2<SignInResult> source = new TaskCompletionSource2<>();
        String phone = phone(user.countryCode, user.phoneNumber);
        if (!verified(phone, user.verifyCode)) {
            source.setException(new AGCAuthException("verify code error", AGCAuthException.VERIFY_CODE_ERROR));
        } else if (users.containsKey(phone)) {
            source.setException(new AGCAuthException("account already registered", AGCAuthException.ACCOUNT_HAVE_BEEN_REGISTERED));
        } else {
            AGConnectUser created = new AGConnectUser("uid-" + phone.replaceAll("[^0-9]", ""), phone);
            users.put(phone, created);
            currentUser = created;
            source.setResult(new SignInResult(created));
        }
        return source.task;
    }

    public synchronized Task2<SignInResult> signIn(AGConnectAuthCredential credential) {
        TaskCompletionSource2<SignInResult> source = new TaskCompletionSource2<>();
        String phone = phone(credential.countryCode, credential.phoneNumber);
        AGConnectUser user = users.get(phone);
        if (user == null || !verified(phone, credential.verifyCode)) {
            source.setException(new AGCAuthException("sign in failed", AGCAuthException.VERIFY_CODE_ERROR));
        } else {
            currentUser = user;
            source.setResult(new SignInResult(user));
        }
        return source.task;
    }

    public AGConnectUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
