package app.signup

import android.widget.Toast

import app.auth.otp.OtpProviderResult
import app.auth.otp.SignupListener
import app.auth.otp.UserIdToken
import auth.AuthHandler
import com.cybtel.app.R
import com.elvalio.itelmobiledialer.provider.SignupProviderFactory.ProviderTypes
import com.elvalio.itelmobiledialer.signup.SignUpActivity
import com.elvalio.itelmobiledialer.Config.SignUpType

import timber.log.Timber

/**
 * Takes the provider's verified user token and registers the number with the server; the answer
 * comes back to the activity as its AuthListener.
 */
class OtpVerificationCallback(private val activity: SignUpActivity) : SignupListener {
    override fun onSuccess(token: OtpProviderResult.Success<UserIdToken>) {
        Timber.i("otp verified for %s", activity.fullNumber)
        val type = if (activity.signupType == SignUpType.HUAWEI___NUMBER) ProviderTypes.HUAWEI_AUTH
            else ProviderTypes.FIREBASE_AUTH
        if (AuthHandler.instance == null) {
            synchronized(AuthHandler::class.java) {
                if (AuthHandler.instance == null) AuthHandler.instance = AuthHandler()
            }
        }
        AuthHandler.instance!!.register(type, activity.fullNumber, token.value.uid,
            token.value.authToken, activity)
    }

    override fun onError(error: OtpProviderResult.Failure) {
        Timber.w(error.exception, "otp verification failed")
        activity.resetViews()
        Toast.makeText(activity, R.string.otp_verification_failed, Toast.LENGTH_LONG).show()
    }
}
