/*
 * Dispatches a dialog button press to one of four actions chosen by the integer type, casting
 * target to whatever that action needs. A target that does not match its type throws
 * ClassCastException only when the button is pressed, not when the listener is built. Type 0
 * clears a shared flag, type 1 closes the splash screen, type 2 opens a power-saving exception
 * screen and records that auto-start was handled, and any other value resumes the post-signup
 * permission setup.
 */
package com.elvalio.itelmobiledialer.chat.group

import android.content.Context
import android.content.DialogInterface
import app.autostart.AutoStartHelper
import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity
import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity
import kotlin.jvm.internal.Ref

// One listener shared by several dialogs; type selects the action on target
class ConfirmDialogClickListener (val target: Any, val type: Int): DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                // The flag is reset so that RemoveMemberDismissListener, which reads the same Ref
                // when the dialog closes, does nothing.
                val requestSent = target as Ref.BooleanRef
                requestSent.element = false
                dialog.dismiss()
            }
            1 -> {
                val activity = target as SplashScreenActivity
                dialog.dismiss()
                activity.finish()
            }
            2 -> {
                val context = target as Context
                try {
                    AutoStartHelper.startComponent(
                        context, "com.evenwell.powersaving.g3",
                        "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity"
                    )
                    // commit writes synchronously, and it runs only if startComponent did not
                    // throw.
                    AutoStartHelper.prefsEditor.putString("autoStart", "yes").commit()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // This is the fallback for every type other than 0, 1 and 2.
                val activity = (target as AfterSignUpPermissionTakingActivity.PermissionRequestHandler).activity
                activity.dialogAccepted = true
                activity.continueSetup()
            }
        }
    }
}
