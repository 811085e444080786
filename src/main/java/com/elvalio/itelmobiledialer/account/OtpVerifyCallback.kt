/*
 * Handles the server reply to the changePin request sent by ChangeNumberActivityKt.submitOtp. On
 * success it clears READY_TO_SEND_SUBSCRIBE and broadcasts a pause_registration intent. It then
 * registers the new number through AuthHandler with the verified uid and token, and passes the
 * outcome to RegistrationPauseListener. On failure it puts the activity back on the OTP page so
 * the user can retry.
 */
package com.elvalio.itelmobiledialer.account

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.cybtel.app.R
import com.elvalio.itelmobiledialer.provider.SignupProviderFactory.ProviderTypes

import timber.log.Timber

import app.account2.UserSession
import app.auth.otp.OtpProviderResult
import app.auth.otp.UserIdToken
import auth.AuthHandler
import network.ResponseCallback
import broadcast.LocalBroadcast
import app.viewids.ViewIds

/**
 * Keeps the activity for its fields and views, and the provider's verified result for the uid and
 * auth token.
 */
class OtpVerifyCallback internal constructor(
    private val activityRef: ChangeNumberActivityKt,
    private val result: OtpProviderResult.Success<UserIdToken>
) :
    ResponseCallback {
    override fun onSuccess(response: String) {
        Timber.w("signInWithPhoneAuthCredential %s", response)

        UserSession.putBoolean("READY_TO_SEND_SUBSCRIBE", false)

        val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
        intent.putExtra("pause_registration", "")
        LocalBroadcast.getInstance(activityRef).sendBroadcast(intent)
        Timber.w("paused registration ")

        val type = ProviderTypes.FIREBASE_AUTH
        val signUpType = activityRef.signUpType

        // Double-checked creation under the class lock, so concurrent callers share one
        // AuthHandler.
        if (AuthHandler.instance == null) {
            synchronized(AuthHandler::class.java) {
                if (AuthHandler.instance == null) {
                    AuthHandler.instance = AuthHandler()
                }
            }
        }

        // Uses the '+'-less number that requestForOTP stored on the activity.
        AuthHandler.instance?.register(
            type,
            activityRef.newNumber,
            result.value.uid,
            result.value.authToken,
            RegistrationPauseListener(activityRef)
        )
    }

    override fun onFailed(response: String?) {
        // Hides the verify spinner and re-shows the OTP page, which also clears the typed code.
        activityRef.findViewById<LinearLayout>(ViewIds.on_progress_verify).visibility = View.GONE
        activityRef.showLayout(ChangeNumberActivityKt.DisplayLayoutPage.OTP_VERIFICATION)

        Toast.makeText(
            activityRef,
            activityRef.getString(R.string.otp_verification_failed),
            Toast.LENGTH_LONG
        ).show()

    }
}
