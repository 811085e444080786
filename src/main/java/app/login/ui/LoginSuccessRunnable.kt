/*
 * Acts on the end of a login or sign-up attempt. With signedUp false it only shows a failure
 * toast. With true it stores the typed number and password in UserSession. Then, only while the
 * activity's isLoginEnabled is false, it sets that flag to true and runs a one-time setup, so a
 * repeat run skips it. That setup marks the first sign-up, broadcasts locally to restart the SIP
 * provider and maybe build the contact directory, stores the country code, logs a sign_up event
 * and swaps the task for ProfileInfoUpdateActivity.
 */
package app.login.ui

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.account2.PrefsStore
import app.account2.UserSession
import app.contacts2.ContactSubscriber
import app.settings.DialerVariantConfig
import app.viewids.ViewIds
import com.cybtel.app.R
import com.elvalio.itelmobiledialer.login.LoginActivity
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateActivity
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter

class LoginSuccessRunnable(
    private val activity: LoginActivity,
    private val signedUp: Boolean
) : Runnable {

    override fun run() {
        // Called before any branch, so a failed attempt is reported too; the setup path calls it
        // again just before leaving.
        activity.onLoginFinished()

        if (signedUp == true) {
            Toast.makeText(activity, R.string.login_success, Toast.LENGTH_LONG).show()
            val numberText = activity.findViewById<EditText>(ViewIds.etPhoneNumber)
            // Stored first, since the country code and the analytics hash below read it back from
            // UserSession.
            UserSession.setUserNumber(numberText.text?.toString())

            val passwordText = activity.findViewById<EditText>(ViewIds.etPassword)
            UserSession.setPassword(passwordText.text?.toString())

            if (activity.isLoginEnabled == false) {
                activity.isLoginEnabled = true
                UserSession.setPassword(passwordText.text?.toString())

                PrefsStore.init(activity.applicationContext)
                PrefsStore.putBoolean2(
                    "KEY_FIRST_TIME_SIGN_UP_FLAG",
                    true
                )

                SIPProvider.notConnectedOnce = false
                // The running service read the empty account at the splash: it takes the stored
                // one (uploads, web socket), as after a sign-up.
                val restart = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                restart.putExtra("restart_sip_provider", "")
                // A local broadcast reaches only receivers registered inside this app process for
                // this action.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(restart)

                ContactSubscriber.lastContacts?.clear()
                // The directory build is requested only when the map is null or empty;
                // lastContacts is cleared either way.
                if (ContactSubscriber.contactMultiMap == null || ContactSubscriber.contactMultiMap.size() == 0) {
                    val broadcastIntent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                    broadcastIntent.putExtra("create_contact_directory", "")
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(broadcastIntent)
                }

                // Taken from the number stored above; the RUSSIAN_CHAT variant stores "7" whatever
                // the number is.
                val userCountryCode = PhoneNumberFormatter.getCountryCodeFromNumber(UserSession.getUserNumber())
                UserSession.putString(
                    "user_country_code",
                    if (DialerVariantConfig.dialerVariant == DialerService.DialerVariant.RUSSIAN_CHAT) "7" else userCountryCode
                )

                kn.l_2.d()

                val params = HashMap<String, String?>()
                // The user number leaves the device only as this hash.
                params["User Identifier Hash"] = PhoneNumberFormatter.hashIdentifier(UserSession.getUserNumber())
                params["From CountryCode"] = "${UserSession.getCountryCode()}"
                // Logged only when kn.l_2.c is non-null; each params entry is added as a string
                // beside the fixed method and success values.
                kn.l_2.c?.let { analytics ->
                    val bundle = Bundle()
                    bundle.putString("method", "iTelSignup")
                    bundle.putBoolean("success", true)
                    for (key in params.keys) {
                        bundle.putString(key, params[key])
                    }
                    analytics.logEvent("sign_up", bundle)
                }

                activity.onLoginFinished()
                // If anything in this block throws, it is logged and finish is not reached, so the
                // login screen stays open.
                try {
                    UserSession.onSignUpCompleted()
                    val profileactivity = Intent(activity, ProfileInfoUpdateActivity::class.java)
                    // NEW_TASK with CLEAR_TASK starts the profile screen in a fresh task with the
                    // old stack cleared; NO_ANIMATION and overridePendingTransition(0, 0) drop the
                    // transition.
                    profileactivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    profileactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    profileactivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    activity.startActivityForResult(profileactivity, 0)
                    activity.overridePendingTransition(0, 0)
                    activity.finish()
                } catch (e: Exception) {
                    activity.log.logException(e)
                    e.printStackTrace()
                }
            }
        } else {
            Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_LONG).show()
        }
    }
}
