/*
 * Finishes an AGConnect sign-in by pairing the token result it receives with the signed-in user's
 * uid and phone. It packs the three into a UserIdToken and passes it to the SignupListener as a
 * Success; the sign-in result and listener are fixed at construction.
 */
package app.auth.otp;

import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.TokenResult;

import app.auth.otp.OtpProviderResult.Success;
import app.tasks.OnSuccessListener;

import timber.log.Timber;

public final class HuaweiSignInSuccessListener implements OnSuccessListener {
    public final SignInResult signInResult;
    public final SignupListener listener;

    @Override
    public final void onSuccess(Object object) {
        // The argument must be a TokenResult; any other type throws ClassCastException.
        TokenResult token = (TokenResult) object;
        SignInResult signInResult = this.signInResult;
        SignupListener listener = this.listener;
        Timber.Forest.i("createUser token.expirePeriod : %s", token.getExpirePeriod());
        String value1 = signInResult.getUser().getUid();
        String value2 = signInResult.getUser().getPhone();
        String value3 = token.getToken();
        UserIdToken userIdToken = new UserIdToken(value1, value2, value3);
        listener.onSuccess(new Success(userIdToken));
    }

    public HuaweiSignInSuccessListener(SignInResult signInResult, SignupListener listener) {
        this.signInResult = signInResult;
        this.listener = listener;
    }

}
