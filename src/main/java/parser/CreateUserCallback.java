/*
 * One two-field callback filling two unrelated roles, chosen by which method is called. As an
 * OnSuccessListener, first must be a SignInResult and second a SignupListener, and the received
 * TokenResult becomes a UserIdToken success passed to the listener. As a ThenCallback, second is a
 * charset name or null, and the incoming ByteBufferList is decoded to a String. Objects that do
 * not match the role fail with ClassCastException.
 */
package parser;

import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.TokenResult;
import com.koushikdutta.async.future.ThenCallback;
import com.koushikdutta.async.ByteBufferList;

import java.nio.charset.Charset;

import app.auth.otp.OtpProviderResult;
import app.auth.otp.SignupListener;
import app.auth.otp.UserIdToken;
import app.tasks.OnSuccessListener;
import com.koushikdutta.async.future.ThenCallback;

import timber.log.Timber;

public final class CreateUserCallback implements ThenCallback, OnSuccessListener {
    public final Object first;
    public final Object second;

    public CreateUserCallback(Object obj1, Object obj2) {
        this.first = obj1;
        this.second = obj2;
    }

    @Override
    public void onSuccess(Object obj) {
        SignInResult createdUser = (SignInResult) first;
        SignupListener listener = (SignupListener) second;
        TokenResult token = (TokenResult) obj;
        Timber.Forest forest = Timber.Forest;
        // Logs the token's expiry period before building the result.
        forest.i("createUser token.expirePeriod : %s", new Object[]{Long.valueOf(token.getExpirePeriod())});
        String uid = createdUser.getUser().getUid();
        String phone = createdUser.getUser().getPhone();
        String token2 = token.getToken();
        listener.onSuccess(new OtpProviderResult.Success<>(new UserIdToken(uid, phone, token2)));
    }

    @Override
    public Object then(Object obj) {
        String str = (String) second;
        ByteBufferList bb = (ByteBufferList) obj;
        Charset charset = null;
        // A null name leaves charset null, and readString receives it as is.
        if (str != null) {
            charset = Charset.forName(str);
        }
        String s = bb.readString(charset);
        // The list is recycled after reading, so it must not be used after then returns.
        bb.recycle();
        return s;
    }
}
