/*
 * Implements the same OTP sign-up contract as the Firebase provider on top of AGConnect phone
 * authentication, and keeps no state of its own. requestOtp asks AGConnectAuth for a verification
 * code and hands success and failure to listeners built around the caller's callback. verifyOtp
 * tries to create a user from the number and code. If creation fails, HuaweiVerifyFailureListener
 * may fall back to signing in an existing user.
 */
package app.auth.otp;

import android.app.Activity;

import androidx.camera.core.f0_2;

import com.google.firebase.crashlytics.internal.common.i0_2;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.PhoneUser;
import com.huawei.agconnect.auth.VerifyCodeSettings;

import java.util.Locale;

import app.chatui.MultiCallback;
import app.tasks.Task2;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class HuaweiSignupProvider implements SignupProvider {

    /**
     * The activity argument is neither stored nor used.
     */
    public HuaweiSignupProvider(Activity activity) {
        super();
    }

    @Override
    public void requestOtp(String countryCode, String numberWithoutCountryCode, int timeOutSeconds, SignupCallback<Object> callback) {
        // The timeout argument becomes the code's send interval, and code messages use the US
        // locale.
        VerifyCodeSettings verifyCodeSettings = VerifyCodeSettings.newBuilder().action(1001).sendInterval(timeOutSeconds).locale(Locale.US).build();
        AGConnectAuth agConnectAuth = AGConnectAuth.getInstance();
        Task2 task = agConnectAuth.requestVerifyCode(countryCode, numberWithoutCountryCode, verifyCodeSettings);
        task.addOnSuccessListener(new MultiCallback(callback, 3));
        task.addOnFailureListener(new i0_2(callback, 5));
    }

    @Override
    public void verifyOtp(String countryCode, String numberWithoutCountryCode, String otp, SignupListener listener) {
        PhoneUser user = new PhoneUser.Builder().setCountryCode(countryCode).setPhoneNumber(numberWithoutCountryCode).setVerifyCode(otp).build();
        AGConnectAuth agConnectAuth = AGConnectAuth.getInstance();
        Task2 task = agConnectAuth.createUser(user);
        task.addOnSuccessListener(new f0_2(listener, 4));
        task.addOnFailureListener(new HuaweiVerifyFailureListener(this, countryCode, numberWithoutCountryCode, otp, listener));
    }

    @Override
    public void signOut(){
        AGConnectAuth.getInstance().signOut();
        Timber.Forest.d("singOut Done");
    }

    @Override
    public String toString() {
        return Intrinsics.stringPlus("SignupProviderHuaweiAuth: instance -> ", super.toString());
    }

}
