/*
 * Lets the user write a support email and sends it through SendEmailTask. onCreate reads the
 * recipient and four parameter values from the SUPPORT_EXTENSION string in SIPProvider's STUN
 * info, fills the To and Subject fields, and puts focus on the body. sendMail shows a progress
 * dialog, then passes those stored values, the field texts and a device-info footer to
 * SendEmailTask. On "OK" it closes the activity; on any other result it shows that result in a
 * toast.
 */
package com.elvalio.itelmobiledialer.email

import android.app.ProgressDialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.camera.camera2.internal.n1_2

import com.cybtel.app.R
import com.google.android.material.textfield.TextInputEditText
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.util.BaseActivity
import com.elvalio.itelmobiledialer.util.ToolbarHelper

import app.account2.UserSession

import timber.log.Timber

@Suppress("PrivatePropertyName", "ReplaceJavaStaticMethodWithKotlinAnalog")
class SendEmailActivity : BaseActivity()
{
    /**
     * Starts as the resource address and is replaced by the second ';' part when parsing gets that
     * far. It fills the To field and is also the recipient passed to SendEmailTask.
     */
    private var recipientEmailAddress: String = ""
    /**
     * These four fields hold the ','-separated values in order. They stay empty if parsing fails,
     * and are passed unchanged as the first four SendEmailTask arguments.
     */
    private var deviceInfo1: String = ""
    private var deviceInfo2: String = ""
    private var deviceInfo3: String = ""
    private var deviceInfo4: String = ""
    /**
     * Lets the failure toast in sendMail be posted to the main looper from inside the
     * runOnCachedPool block.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Null while no dialog is showing. sendMail sets it and dismissProgressDialog clears it.
     */
    private var progressDialog: ProgressDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_email)
        ToolbarHelper.setUpToolbar(this, getString(R.string.support), true)

        recipientEmailAddress = getString(R.string.supportEmailAddress)

        try {
            // ';'-separated: the second part is the recipient, the third holds four ','-separated values
            val extension = SIPProvider.getStunInfo().SUPPORT_EXTENSION.toString()
            val subscribeContent = extension.split(";")
            // For example, "a;b" splits into only two parts, so there is no values part and the
            // activity ends.
            if (subscribeContent.size < 3 ) {
                Toast.makeText(this, "No information for sending email found!!!", Toast.LENGTH_LONG).show()
                finish()

            } else {
                recipientEmailAddress = subscribeContent[1]

                // For example, "p,q,r,s" gives four values. "p,q" gives two, which ends the
                // activity. Any values past the fourth are ignored.
                val deviceInfo = subscribeContent[2].split(",")
                if (deviceInfo.size < 4) {
                    Toast.makeText(this, "Could not parse information for sending email!!!", Toast.LENGTH_LONG).show()
                    finish()

                } else {
                    deviceInfo1 = deviceInfo[0]
                    deviceInfo2 = deviceInfo[1]
                    deviceInfo3 = deviceInfo[2]
                    deviceInfo4 = deviceInfo[3]
                }
            }
        }
        catch (e: Exception)
        {
            Timber.w(e)
            Toast.makeText(this, "Could not parse information for sending email!!!", Toast.LENGTH_LONG).show()
            finish()
        }


        findViewById<TextInputEditText>(R.id.to).setText(recipientEmailAddress)

        val emailSubject = "+" + UserSession.getSignupNumber() + "-" + UserSession.getEmail()
        findViewById<TextInputEditText>(R.id.subject).setText(emailSubject)

        val emailBody = findViewById<TextInputEditText>(R.id.body)
        emailBody.requestFocus()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }


    fun sendMail(view: View) {
        // The true argument makes the dialog indeterminate. Setting it not cancellable keeps it on
        // screen until the send returns a result.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.sending_email), true)
        progressDialog?.setCancelable(false)

        n1_2.runOnCachedPool {
            Timber.d("sendMail: Gmail: Start")

            // The fields are read when this block runs, so any edits made after onCreate are what
            // gets sent.
            val deviceInfoText = buildDeviceInfoText()
            val emailSubject = findViewById<TextInputEditText>(R.id.subject).text.toString()
            val emailBody = findViewById<TextInputEditText>(R.id.body).text.toString()

            val correspondingEmailMessage = SendEmailTask(deviceInfo1, deviceInfo2, deviceInfo3, deviceInfo4, recipientEmailAddress, deviceInfoText, emailSubject, emailBody)
            val sendingEmailStatus = correspondingEmailMessage.send()

            Timber.d("callSendEmailTask: Gmail: Status: " + sendingEmailStatus)
            // Only the exact string "OK" counts as success. Any other returned string is treated
            // as a message for the user.
            if(sendingEmailStatus == "OK")
            {
                dismissProgressDialog()
                finish()
                return@runOnCachedPool
            }

            dismissProgressDialog()
            // The toast is posted through mainHandler so it is shown on the main looper.
            mainHandler.post { Toast.makeText(this@SendEmailActivity, sendingEmailStatus, Toast.LENGTH_LONG).show() }
        }
    }

    /**
     * Builds a footer that is passed to SendEmailTask separately from the body. It uses CRLF line
     * endings and opens with blank lines so it sits apart from the user's text. It lists session
     * details first, then fixed app values and Build fields.
     */
    fun buildDeviceInfoText(): String  {
        var deviceInfoText = "\r\n\r\n\r\n"
        deviceInfoText += "\r\nName : " + UserSession.getName()
        deviceInfoText += "\r\nSignup number : +" + UserSession.getSignupNumber()
        deviceInfoText += "\r\nEmail ID: " + UserSession.getEmail()

        deviceInfoText += "\r\n\r\nOther Info:"
        deviceInfoText += "\r\nApp version Name: 1.1.4"
        deviceInfoText += "\r\nApp version Code: 101041"

        deviceInfoText += "\r\nDevice OS: Android"
        deviceInfoText += "\r\nDevice Model: " + Build.MODEL
        deviceInfoText += "\r\nDevice Brand: " + Build.BRAND
        deviceInfoText += "\r\nDevice Manufacturer: " + Build.MANUFACTURER
        deviceInfoText += "\r\nAndroid API level: " + Build.VERSION.SDK_INT

        return deviceInfoText
    }

    /**
     * The null check turns a repeated call into a no-op. Resetting the field to null lets sendMail
     * create a new dialog next time.
     */
    override fun dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }


    companion object {
        const val defaultFlag = 0
    }
}
