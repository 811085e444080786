package auth;

import com.elvalio.itelmobiledialer.provider.SignupProviderFactory.ProviderTypes;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import app.auth2.AccessTokenCallback;
import app.auth2.AuthListener;
import app.auth2.PasswordNonceCallback;

/**
 * Registers a number verified by a sign-in provider with the billing server. The answer (status,
 * password, welcomeMsg) goes to the listener through AccessTokenCallback, or through
 * PasswordNonceCallback for a provider that gives no token, which passes the uid on instead.
 */
public class AuthHandler {
    public static volatile AuthHandler instance;

    public void register(ProviderTypes type, String number, String uid, String authToken, AuthListener listener) {
        String url = SIPProvider.getInstance().billingUrl + "/api/v2/signUpAPI.jsp";
        FutureCallback callback = type == ProviderTypes.HUAWEI_AUTH
                ? new PasswordNonceCallback(listener, number, uid)
                : new AccessTokenCallback(listener, number, authToken);
        Ion.with(AppContext.getInstance().context)
                .load("POST", url)
                .setBodyParameter("user", number)
                .setBodyParameter("uid", uid)
                .setBodyParameter("accessToken", authToken == null ? "" : authToken)
                .setBodyParameter("provider", type.name())
                .asString()
                .withResponse()
                .setCallback(callback);
    }
}
