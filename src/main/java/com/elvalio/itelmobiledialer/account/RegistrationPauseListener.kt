/*
 * Handles the result of the AuthHandler registration that OtpVerifyCallback starts. Either way it
 * posts a runnable on the calling thread's Looper five seconds later: f2_2 with 1 on success,
 * TaskSwitchRunnable with 0 on failure.
 */
package com.elvalio.itelmobiledialer.account

import android.os.Looper
import androidx.camera.core.f2_2

import app.auth2.AuthListener

class RegistrationPauseListener internal constructor(private val activityRef: ChangeNumberActivityKt) :
    AuthListener {
    override fun onSuccess(
        regTime: String,
        contact: String,
        expiryTime: String,
        registrationEpoch: String
    ) {
        // Looper.myLooper()!! throws if this runs on a thread without a Looper.
        android.os.Handler(Looper.myLooper()!!).postDelayed(
            f2_2(activityRef, 1),
            5000
        )
    }

    override fun onFailure() {
        android.os.Handler(Looper.myLooper()!!).postDelayed(
            TaskSwitchRunnable(activityRef, 0),
            5000
        )
    }
}
