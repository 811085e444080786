/*
 * Runs phone-number sign-up: the user picks a country and enters a number, an OTP is requested,
 * and the returned code is checked before the app moves on to profile or permission setup.
 * onCreate picks one of two verification paths from AccountConfig.signUpType. The Firebase and
 * Huawei types use a SignupProvider, whose callbacks end in onSuccess or onFailure. The other
 * types poll the dialer service with local "dialerguiintent" broadcasts on CountDownTimers and
 * learn the outcome from "signupintent" broadcasts caught by smsReceiver. A code can be typed,
 * read from an incoming SMS, or come from the SMS User Consent flow through onActivityResult, and
 * all three reach the same verify step; the mutable fields are state shared by these callbacks,
 * and handler must exist before any receiver or task posts to it.
 */
package com.elvalio.itelmobiledialer.signup

import app.chatui.ClickDispatcher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.f0_2
import androidx.core.app.NavUtils
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.d_2
import androidx.core.widget.e_2
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.telephony.SmsMessage
import android.telephony.TelephonyManager
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.settings.AccountConfig
import app.settings.ScreenGuiConfig
import app.settings.DialerVariantConfig
import app.settings.SignUpConfig
import app.settings.UiConfig
import app.auth2.AuthListener
import app.chat.handlers.DialogActionListener
import com.cybtel.app.R
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.hbb20.CountryCodePicker
import com.iftalab.runtimepermission.a.g_2
import com.elvalio.itelmobiledialer.Config.GuiType
import com.elvalio.itelmobiledialer.Config.SignUpType
import com.elvalio.itelmobiledialer.account.AccountClickListener2
import com.elvalio.itelmobiledialer.account.ActionClickListener2
import com.elvalio.itelmobiledialer.account.ConfirmDialogListener
import com.elvalio.itelmobiledialer.account.SecondaryActionClickListener
import com.elvalio.itelmobiledialer.account.editProfile.ProfileOptionClickListener
import com.elvalio.itelmobiledialer.account.editProfile.ViewClickDispatcher
import com.elvalio.itelmobiledialer.chat.group.GroupMemberPickListener
import com.elvalio.itelmobiledialer.customview.editcodeview.EditCodeView
import com.elvalio.itelmobiledialer.dialogues.DialogActivity
import com.elvalio.itelmobiledialer.permissions.ShowingPermissionDetailsActivity
import com.elvalio.itelmobiledialer.provider.SignupProviderFactory.ProviderTypes
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.service.NumberService
import com.elvalio.itelmobiledialer.service.contact.NumberProcessingService
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.util.Country
import com.elvalio.itelmobiledialer.util.CountryData
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter
import com.elvalio.itelmobiledialer.util.ToastUtil
import app.contacts2.ContactSubscriber
import dialer.input.DialerClickListener
import app.dialog.DialogFactory
import kn.l_2
import app.bootstrap.LocaleHelper
import app.contactdb.MainHandler
import app.auth.otp.FirebaseSignupProvider
import app.auth.otp.HuaweiSignupProvider
import app.auth.otp.OtpProviderResult
import app.auth.otp.SignupCallback
import app.auth.otp.SignupProvider
import app.signup.DialogDismissClickListener
import app.signup.HighlightedTermsSpan
import signuphelper.OtpTextWatcher
import app.signup.OtpVerificationCallback
import app.signup.PasswordEditorActionListener
import app.signup.PhoneNumberTextWatcher
import app.signup.ShowNewVersionToggleListener
import app.signup.SignUpCancelCallback
import app.signup.SignUpCancelListener
import app.signup.SignUpDismissHandler
import app.signup.SignUpDismissListener
import app.signup.SignUpPermissionListener
import app.signup.SignUpRetryClickListener
import app.signup.SignUpViewState
import smsconsent.SmsConsentListeners
import app.account2.PrefsStore
import app.account2.UserSession
import app.account.UiTaskRunner
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

/**
 * The overridden onSuccess and onFailure are the provider-path outcome hooks. onSuccess receives
 * three salts that are XOR-combined into the stored password.
 */
open class SignUpActivity : AppCompatActivity(), AuthListener {

    @JvmField
    var updateDialog: AlertDialog? = null

    /**
     * Filled by requestOtp by splitting the "+"-prefixed full number into country code and
     * national part; OtpVerifyTask later force-reads both, so they must be set before a
     * provider-type verification runs.
     */
    var countryCode: String? = null
    var number: String? = null
    lateinit var terms: TextView
    lateinit var checkBox: CheckBox
    lateinit var confirmButton: View

    var signUpIconBottom: ImageView? = null
    var signUpIconTop: ImageView? = null

    var llButton: View? = null

    var tvWrongNumberAlert: TextView? = null

    lateinit var viewSwitcher: SignUpViewState

    /**
     * Holds "+<code>" text that sendPassword reads back and strips to digits; it is a different
     * member from the countryCode string above.
     */
    lateinit var countrycode: TextView
    var selectedCountry: Country? = null
    lateinit var phone: EditText
    var ccp: CountryCodePicker? = null

    @JvmField
    var otpCodeView: EditCodeView? = null
    @JvmField
    var otpEditText: EditText? = null
    @JvmField
    var otpAttempts = 0

    lateinit var tvPhoneNumberInVerifyPage: View
    lateinit var cvResendSMS: TextView
    lateinit var cvGetCall: TextView
    /**
     * Holds whichever polling timer is running. The success, failure and incoming-SMS paths cancel
     * it, so only the latest assignment can be cancelled.
     */
    var countDownTimer: CountDownTimer? = null
    @JvmField var tvCounter: TextView? = null
    var tvCounterStv: TextView? = null

    /**
     * Built in sendPassword as the displayed country code plus the national digits, e.g. "+880" +
     * "1712345678"; later steps strip it to digits or make sure it starts with "+".
     */
    var fullNumber: String? = null
    var countryIso: String? = null
    /**
     * signedUp records that sign-up succeeded; signUpFinished records that some result, success or
     * failure, has been handled. The broadcast handlers read both to avoid repeating the
     * first-time flag, the error alert and the view reset.
     */
    var signedUp = false
    var signUpFinished = false

    /**
     * The most recent OTP, set from the SMS body or from typed input; OtpVerifyTask passes it to
     * verifyOtp for the provider types.
     */
    var password: String? = null

    var numberService: NumberService? = null

    @Volatile
    var smsAcked = false

    var signUpPageLayout: View? = null
    var waitingPageLayout: View? = null
    var welcomeTv: View? = null
    @JvmField
    var handler: Handler? = null
    var callAttempts = 0
    var smsAttempts = 0
    var signupContinueHighlight = false
    var verifying = false
    /**
     * Only a default; onCreate overwrites it from AccountConfig, and requestOtp can switch it from
     * Firebase to Huawei on error.
     */
    var signupType: SignUpType = SignUpType.ITEL_OTP_IN_MESSAGE___NUMBER
    var hasCallPermission = false
    var verificationProvider: SignupProvider? = null
    @JvmField var resendTimerAmount = 90
    var autoSignup = false

    /**
     * Registered twice in onCreate: with LocalBroadcastManager for the signup-result action, and
     * with the system for SMS_RECEIVED behind the BROADCAST_SMS permission. One receiver therefore
     * handles both actions below.
     */
    var smsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "android.provider.Telephony.SMS_RECEIVED") {
                val bundle = intent.extras ?: return
                try {
                    // Only the first PDU is decoded, so for a multi-part SMS only the first part's
                    // body is examined.
                    val pduArray = (bundle["pdus"] as Array<Any?>?) ?: return
                    val smsMessage = SmsMessage.createFromPdu(pduArray[0] as ByteArray)
                    val phoneNumber = smsMessage.originatingAddress
                    val senderName: String = smsMessage.messageBody
                    // Accepts the SMS when the sender equals the token string, or the body
                    // contains either marker string, or the body contains the configured
                    // auto-signup content (compared in lower case). Because && binds tighter than
                    // ||, the last test runs only when that content is non-null. A null
                    // originating address throws here and ends in the catch below.
                    if (phoneNumber!!.equals(getString(R.string.signup_sms_token_itel),
                            ignoreCase = true) || senderName.contains(
                            getString(R.string.signup_sms_body_itel)) || senderName.contains(
                            getString(R.string.firebase_sms_string)) || SIPProvider.getInstance()
                            .autoSignupSMSContent != null && senderName.lowercase(Locale.getDefault())
                            .contains(SIPProvider.getInstance().autoSignupSMSContent
                                .toString().lowercase(Locale.getDefault()))
                    ) {
                        // Every non-digit run is removed, e.g. "Your code is 123456." becomes
                        // "123456"; other digits in the body end up in the code too.
                        val digitsOnly = smsMessage.messageBody.replace(Regex("\\D+"), "")
                        password = digitsOnly
                        if (otpCodeView != null) {
                            otpCodeView!!.setCode(digitsOnly)
                        }
                        if (countDownTimer != null) {
                            countDownTimer!!.cancel()
                        }
                        // The PIN is stored encrypted before OtpVerifyTask is posted, so it is
                        // already saved when the task runs on the main looper.
                        PrefsStore.putEncryptedText("TEMP_PIN", digitsOnly)
                        handler!!.post(OtpVerifyTask())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(this@SignUpActivity, R.string.could_not_read_pass_enter_manually,
                        Toast.LENGTH_LONG).show()
                }
            } else if (intent.action === "com.elvalio.itelmobiledialer.signupintent") {
                val extras = intent.extras
                Timber.i(extras.toString())
                if (extras != null && extras.containsKey("requesttype")) {
                    val requesttype = extras.getString("requesttype")
                    if (requesttype!!.equals("success", ignoreCase = true)) {
                        // The first-time sign-up flag is written only on the first success; a
                        // repeated success broadcast skips it.
                        if (!signedUp) {
                            PrefsStore.init(applicationContext)
                            PrefsStore.putBoolean("KEY_FIRST_TIME_SIGN_UP_FLAG", true)
                        }
                        signUpFinished = true
                        signedUp = true

                        if (countDownTimer != null) {
                            countDownTimer!!.cancel()
                        }
                        SIPProvider.signUpPending = false
                        // Cached contacts are cleared and, if the contact map is missing or empty,
                        // the dialer is asked to build the contact directory.
                        val lastContacts: ConcurrentHashMap<String, String>? = ContactSubscriber.lastContacts
                        if (lastContacts != null) {
                            lastContacts.clear()
                        }
                        if (ContactSubscriber.contactMultiMap == null ||
                            ContactSubscriber.contactMultiMap.size() == 0
                        ) {
                            sendDialerBroadcast("create_contact_directory", "")
                        }

                        PrefsStore.putEncryptedText("user_country_code",
                            PhoneNumberFormatter.getCountryCodeFromNumber(UserSession.getNumber()))
                        l_2.d()
                        // The analytics event carries fixed "method" and "success" values plus
                        // each entry of properties; it is logged only when l_2.c is non-null.
                        val properties = HashMap<String, String>()
                        properties["User Identifier Hash"] =
                            PhoneNumberFormatter.getNumberWithoutCountryCode(UserSession.getNumber())
                        properties["From CountryCode"] = "" + UserSession.getCountryCode()
                        val analytics: FirebaseAnalytics? = l_2.c
                        if (analytics != null) {
                            val eventBundle = Bundle()
                            eventBundle.putString("method", "iTelSignup")
                            eventBundle.putBoolean("success", true)
                            for (key in properties.keys) {
                                eventBundle.putString(key, properties[key])
                            }
                            analytics.logEvent("sign_up", eventBundle)
                        }
                        // navigateAfterSignUp is guarded by profileRedirectSent, so a duplicate
                        // success broadcast does not start the next screen twice.
                        navigateAfterSignUp()
                    } else if (requesttype.equals("unsuccessful", ignoreCase = true)) {
                        // The invalid-password alert shows only for the first result of a
                        // verification round; OtpVerifyTask sets signUpFinished back to false at
                        // the start of each round.
                        if (!signUpFinished) {
                            alert(getString(R.string.invalid_password))
                            otpCodeView!!.clearCode()
                        }
                        signUpFinished = true
                        if (!signedUp) {
                            resetViews()
                            signedUp = false
                            if (countDownTimer != null) {
                                countDownTimer!!.cancel()
                            }
                        }
                    } else if (requesttype.equals("sms_ack", ignoreCase = true)) {
                        // Only sets the acknowledgement; the running request timer sees it on its
                        // next tick.
                        smsAcked = true
                    }
                } else if (extras != null && extras.containsKey("failed")) {
                    val failedMsg = extras.getString("failed")
                    if (!TextUtils.isEmpty(failedMsg)) {
                        // Chooses the dialog by a case-insensitive substring match. A failure text
                        // containing "Registration not allowed" opens the not-allowed dialog, and
                        // any other non-empty text opens the generic failure dialog; an empty text
                        // shows no dialog.
                        if (failedMsg!!.lowercase(Locale.getDefault())
                                .contains("Registration not allowed".lowercase(
                                    Locale.getDefault()))
                        ) {
                            val dialogIntent = Intent()
                            dialogIntent.setClass(this@SignUpActivity, DialogActivity::class.java)
                            dialogIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            dialogIntent.putExtra("KEY_DIALOG_TYPE",
                                DialogActivity.DialogType.REGISTRATION_NOT_ALLOWED)
                            startActivity(dialogIntent)
                        } else {
                            val dialogIntent = Intent()
                            dialogIntent.setClass(this@SignUpActivity, DialogActivity::class.java)
                            dialogIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            dialogIntent.putExtra("KEY_DIALOG_TYPE",
                                DialogActivity.DialogType.REGISTRATION_FAILED)
                            startActivity(dialogIntent)
                        }
                    }
                    // Whatever the text, the flow returns to the number entry: views reset, the
                    // hint picker opens again, and any polling timer stops.
                    resetViews()
                    resetViews()
                    requestPhoneHint()
                    signedUp = false
                    if (countDownTimer != null) {
                        countDownTimer!!.cancel()
                    }
                }
            }
        }
    }

    val smsRetrieverReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Receives the SMS User Consent broadcast started by startListeningForSms. On success
            // it launches the consent intent with request code 2, and onActivityResult extracts
            // the code from the result.
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val status = extras!![SmsRetriever.EXTRA_STATUS] as Status?
                if (status!!.statusCode == CommonStatusCodes.SUCCESS) {
                    // Got an SMS, ask the user for consent to read it
                    Timber.i("got sms. asking for consent")
                    val consent_intent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    try {
                        // If the consent intent is missing, the !! throws and the catch below only
                        // logs it, so no prompt appears.
                        startActivityForResult(consent_intent!!, 2)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    @JvmField
    var dialogShown = false

    /**
     * Enabled state mirrors the terms checkbox; the highlight drawable is applied only when
     * signupContinueHighlight is set.
     */
    fun updateContinueButton() {
        if (signupContinueHighlight) {
            confirmButton.setBackgroundResource(R.drawable.ic_continue_up)
        }
        confirmButton.isEnabled = checkBox.isChecked
    }

    /**
     * Tries the market: scheme first; when no activity handles it, ActivityNotFoundException falls
     * back to the Play Store web URL for the same package.
     */
    fun checkForUpdate(pkgName: String) {
        Timber.i("checkForUpdate ++")

        try {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + pkgName)))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName)))
        }

        Timber.i("checkForUpdate --")
    }

    /**
     * Shows the number page and then the password page, in that order, through SignUpViewState.
     * showNextStep uses the same pair as its fallback, so what ends up visible is decided there.
     */
    fun resetViews() {
        viewSwitcher.showNumberPage()
        viewSwitcher.showPasswordPage()
    }

    /**
     * Any exception while building or showing the dialog, for example when the window can no
     * longer show one, is only logged.
     */
    fun alert(alertBody: String) {
        try {
            val dialog = DialogFactory.createDialog(this)
            dialog.setMessage(alertBody)
            dialog.setPositiveButton("OK", null)
            Timber.d("Showing alert dialog: $alertBody")
            val alertDialog = dialog.create()
            alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only FIREBASE___NUMBER and HUAWEI___NUMBER assign a provider, each mapping a fixed
     * ProviderTypes value to its class. Any other type leaves verificationProvider as it was, and
     * callers check it for null before use.
     */
    fun initVerificationProvider() {
        Timber.i("SignupType: %s", this.signupType)
        when (this.signupType) {
            SignUpType.FIREBASE___NUMBER -> {
                val type = ProviderTypes.FIREBASE_AUTH
                this.verificationProvider = when (type) {
                    ProviderTypes.HUAWEI_AUTH -> HuaweiSignupProvider(this)
                    ProviderTypes.FIREBASE_AUTH -> FirebaseSignupProvider(this)
                }
            }
            SignUpType.HUAWEI___NUMBER -> {
                val type = ProviderTypes.HUAWEI_AUTH
                this.verificationProvider = when (type) {
                    ProviderTypes.HUAWEI_AUTH -> HuaweiSignupProvider(this)
                    ProviderTypes.FIREBASE_AUTH -> FirebaseSignupProvider(this)
                }
            }
            else -> {}
        }
        Timber.i("provider: %s", this.verificationProvider)
    }


    fun back(view: View?) {
        finish()
    }

    /**
     * fullNumber must be non-null here. The progress view is switched on before the request, and
     * the "+" prefix is added because requestOtp splits the country code off after it.
     */
    fun sendOtpRequest() {
        getString(R.string.pleaseWaitAMoment)
        showNextStep()

        if (!fullNumber!!.startsWith("+")) {
            fullNumber = "+$fullNumber"
        }
        requestOtp(fullNumber!!)
    }

    /**
     * The country code is reduced to digits to find the region, e.g. "+44" gives 44 and then
     * region "GB"; the number gets a "+" if it lacks one. A parse failure returns false instead of
     * throwing.
     */
    fun isValidPhoneNumber(countryNumber: String, countryCode: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        val swissNumberProto: PhoneNumber
        try {
            swissNumberProto =
                phoneUtil.parse(if (countryNumber.startsWith("+")) countryNumber else "+$countryNumber",
                    phoneUtil.getRegionCodeForCountryCode(countryCode.replace("\\D".toRegex(), "")
                        .toInt()))
        } catch (e: Exception) {
            System.err.println("NumberParseException was thrown: $e")
            return false
        }
        return phoneUtil.isValidNumber(swissNumberProto)
    }

    /**
     * Reached from both success paths. It saves the country name, stores the digits-only number,
     * signs the provider out and starts the next screen as a fresh task, then finishes this
     * activity.
     */
    fun navigateAfterSignUp() {
        // countryIso must be a key of CountryData.countriesByIso; the !! runs before the redirect
        // guard, so a missing key throws even on a repeated call.
        PrefsStore.putEncryptedText("country_name", CountryData.countriesByIso.get(countryIso)!!.name)

        // profileRedirectSent lives in the companion, so it stays set across instances until
        // OtpVerifyTask clears it for the polling path.
        if (profileRedirectSent) {
            return
        }
        profileRedirectSent = true
        try {
            UserSession.setNumber(fullNumber!!.replace("\\D".toRegex(), ""))
            var i = Intent(applicationContext, ProfileInfoUpdateActivity::class.java)
            // The profile screen is the default; when recharge is enabled the permission-details
            // screen comes first instead.
            if (AccountConfig.rechargeEnabled) {
                i = Intent(applicationContext, ShowingPermissionDetailsActivity::class.java)
            }
            // NEW_TASK with CLEAR_TASK removes this activity's task, so back does not return to
            // sign-up.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
            PrefsStore.putBoolean("SHOW_NOTIFICATION", false)
            if (verificationProvider != null) {
                verificationProvider!!.signOut()
            }
            startActivity(i)
            try {
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun editNumberAgain(view: View?) {
        requestPhoneHint()
    }

    /**
     * Sends one key/value extra on the dialer GUI action, e.g. ("requesttype", "signup") in the
     * polling timers; the empty value is used when only the key matters.
     */
    fun sendDialerBroadcast(key: String?, value: String?) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(
            Intent("com.elvalio.itelmobiledialer.dialerguiintent").putExtra(key, value))
    }

    /**
     * Provider-path failure: the views return to their reset state and a long toast reports it;
     * the entered number is kept.
     */
    override fun onFailure() {
        this.resetViews()
        Toast.makeText(this, R.string.otp_verification_failed, Toast.LENGTH_LONG).show()

    }

    /**
     * Sets the country from the SIM's country ISO and falls back to "us" when that code has no
     * entry. The phone field is filled only when a number is given.
     */
    fun prefillNumber(number: String?) {
        val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        countryIso = telephonyManager.simCountryIso
        selectedCountry = CountryData.countriesByIso[countryIso]
        Timber.i("setInitialInfo $countryIso")

        if (selectedCountry == null) {
            selectedCountry = CountryData.countriesByIso["us"]
        }
        countrycode.text = "+" + selectedCountry!!.code
        if (number != null) {
            // Normalizes with the numeric country code and then drops as many leading characters
            // as that code has, e.g. code "1" and "15551234567" give "5551234567"; the normalized
            // string is expected to start with the code digits.
            val number2 =
                PhoneNumberFormatter.normalizeNumber(number, Integer.parseInt(selectedCountry!!.code)).substring(
                    selectedCountry!!.code.length)
            phone.setText(number2)
            phone.setSelection(phone.length())
            Timber.i(number2)
        }
    }

    /**
     * Mandatory variant: a dialog that is showing is dismissed and replaced, and the new one
     * cannot be cancelled, so it closes only through its own listeners.
     */
    fun showMandatoryUpdateDialog() {
        dialogShown = true
        Timber.i("showMandatoryDialog ++")
        val oldDialog = updateDialog
        if (oldDialog != null && oldDialog.isShowing) {
            updateDialog!!.dismiss()
        }
        val builder = AlertDialog.Builder(this)
        val view = this.layoutInflater.inflate(R.layout.dialogue_update_dialer_mandatory, null)
        builder.setView(view)
        val updateDialogButton = view.findViewById<Button>(R.id.update_button)
        val dontUpdateDialogButton = view.findViewById<Button>(R.id.dont_update_button)
        val dontAskAgainDialogCheckBox = view.findViewById<CheckBox>(R.id.dont_ask_again_button)
        // The server-supplied reason replaces the layout's message text only when it is non-empty.
        if (SIPProvider.getInstance().mandatoryUpdateReason.length > 0) {
            val text = view.findViewById<TextView>(com.facebook.R.id.message)
            text.text = SIPProvider.getInstance().mandatoryUpdateReason.toString()
        }
        // Listeners are attached after create() because they are set on the AlertDialog instance,
        // not the builder.
        updateDialog = builder.create()
        updateDialogButton.setOnClickListener(AccountClickListener2(this, 5))
        val dismissListener = SignUpDismissHandler(this)
        updateDialog!!.setOnDismissListener(dismissListener)
        updateDialog!!.setOnCancelListener(SignUpCancelCallback(this))
        dontAskAgainDialogCheckBox.setOnCheckedChangeListener(ShowNewVersionToggleListener.INSTANCE)
        updateDialog!!.setCancelable(false)
        updateDialog!!.show()
        Timber.i("showMandatoryDialog --")
    }

    /**
     * Switches whichever page is visible into its waiting state by hiding its button and showing
     * its progress bar. With neither page visible it falls back to resetViews' pair of calls.
     */
    fun showNextStep() {
        if (viewSwitcher.signupPage != null && viewSwitcher.signupPage!!.visibility == View.VISIBLE) {
            viewSwitcher.showNumberPage()
            viewSwitcher.confirmButton?.visibility = View.GONE
            viewSwitcher.numberProgressLayout?.visibility = View.VISIBLE
        } else if (viewSwitcher.waitingForPassword != null && viewSwitcher.waitingForPassword!!.visibility == View.VISIBLE) {
            viewSwitcher.showPasswordPage()
            viewSwitcher.passwordButtonLayout?.visibility = View.GONE
            viewSwitcher.passwordProgressLayout?.visibility = View.VISIBLE
        } else {
            viewSwitcher.showNumberPage()
            viewSwitcher.showPasswordPage()
        }
    }

    /**
     * Opens the Google phone-number hint picker with request code 1 when Play Services is
     * available; a picked number reaches prefillNumber through onActivityResult.
     */
    fun requestPhoneHint() {
        if (PhoneNumberFormatter.isGooglePlayServicesAvailable(this)) {
            val hintRequest = HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build()
            val pendingIntent = Credentials.getClient(this).getHintPickerIntent(hintRequest)
            try {
                startIntentSenderForResult(pendingIntent.intentSender,
                    1,
                    null,
                    0,
                    0,
                    0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Posted whether or not the picker opened, so this step runs on every call, including from
        // back navigation and error paths.
        handler!!.post(d_2(this, 4))
    }

    /**
     * Optional variant: it returns early when a dialog is already showing, so repeated calls from
     * onResume do not stack dialogs. The "don't update" button gets its own listener.
     */
    fun showUpdateDialog() {
        dialogShown = true
        Timber.i("showUpdateDialog ++")
        val oldDialog = updateDialog
        if (oldDialog != null && oldDialog.isShowing) {
            return
        }
        val builder = AlertDialog.Builder(this)
        val view = this.layoutInflater.inflate(R.layout.dialogue_update_dialer, null)
        builder.setView(view)
        val updateDialogButton = view.findViewById<Button>(R.id.update_button)
        val dontUpdateDialogButton = view.findViewById<Button>(R.id.dont_update_button)
        val dontAskAgainDialogCheckBox = view.findViewById<CheckBox>(R.id.dont_ask_again_button)
        updateDialog = builder.create()
        updateDialog!!.setCanceledOnTouchOutside(false)
        updateDialogButton.setOnClickListener(ActionClickListener2(this, 5))
        dontUpdateDialogButton.setOnClickListener(SecondaryActionClickListener(this, 5))
        updateDialog!!.setOnDismissListener(SignUpDismissListener(this))
        updateDialog!!.setOnCancelListener(SignUpCancelListener(this))
        dontAskAgainDialogCheckBox.setOnCheckedChangeListener(ShowNewVersionToggleListener.INSTANCE)
        updateDialog!!.setCancelable(false)
        updateDialog!!.show()
        Timber.i("showUpdateDialog --")
    }



    /**
     * Not used for the Firebase type. startSmsUserConsent(null) accepts a message from any sender,
     * and the match arrives at smsRetrieverReceiver.
     */
    fun startListeningForSms() {
        if (signupType == SignUpType.FIREBASE___NUMBER) {
            return
        }
        Timber.i("startListeningForSMS")
        val client = SmsRetriever.getClient(this)
        val task = client.startSmsUserConsent(null)
        task.addOnSuccessListener(SmsConsentListeners.onStartSuccess)
    }

    /**
     * Splits the number for the provider, e.g. "+8801712345678" with code "880" gives number
     * "1712345678" via substring(code length + 1). The request is skipped when no provider is set.
     */
    fun requestOtp(fullNumber: String) {
        Timber.i("Request For otp: %s", fullNumber)
        var fullNumber = fullNumber
        if (!fullNumber.startsWith("+")) {
            fullNumber = "+$fullNumber"
        }
        countryCode = PhoneNumberFormatter.getCountryCodeFromNumber(fullNumber)
        number = fullNumber.substring(countryCode!!.length + 1)
        Timber.i("Request For otp: countryCode %s, number %s", countryCode, number)
        if (verificationProvider != null) {
            verificationProvider!!.requestOtp(
                countryCode!!,
                number!!,
                120,
                object : SignupCallback<Any?> {
                    // Verification finished without the user typing a code, so verifyOtp is called
                    // with an empty SMS text.
                    override fun onSuccess(result: OtpProviderResult.Success<*>) {
                        Timber.i("onVerificationCompleted")
                        verifying = false
                        resetViews()
                        verifyOtp(this@SignUpActivity,
                            countryCode!!,
                            number!!,
                            "")
                    }

                    override fun onError(error: OtpProviderResult.Failure) {
                        Timber.w(error.exception, "onVerificationFailed")
                        verifying = false
                        // An invalid-credentials error means the number was rejected, so the user
                        // returns to entry. Any other error on the Firebase type switches once to
                        // Huawei and retries; because the type is then Huawei, a second error only
                        // resets.
                        if (error.exception is FirebaseAuthInvalidCredentialsException) {
                            Toast.makeText(applicationContext, R.string.invalidNumber, Toast.LENGTH_LONG)
                                .show()
                            resetViews()
                        } else {
                            if (signupType == SignUpType.FIREBASE___NUMBER) {
                                signupType = SignUpType.HUAWEI___NUMBER
                                initVerificationProvider()
                                sendOtpRequest()
                            } else {
                                resetViews()
                            }
                        }
                    }

                    // The code was sent: the handler task from postToHandler is queued and the
                    // views reset so the code can be entered.
                    override fun onCodeSent() {
                        Timber.d("onCodeSent")
                        postToHandler(this@SignUpActivity)
                        resetViews()
                    }

                })
        }
    }

    /**
     * Only for layouts that use the plain OTP field. An empty field shows a prompt; otherwise the
     * text goes through verifyEnteredOtp's checks.
     */
    fun manualVerify(v: View?) {
        if (otpEditText != null) {
            val password = otpEditText!!.text.toString()
            if (!TextUtils.isEmpty(password)) {
                verifyEnteredOtp(password)
            } else {
                ToastUtil.show(getString(R.string.enterAOtp))
            }
        }
    }

    override fun onSuccess(salt: String, salt2: String, salt3: String, body: String?) {
        Timber.d("onVerifySuccess")
        resetViews()
        // The password is salt XOR salt2 XOR salt3, character by character, with the length of
        // salt; e.g. 'A'(65), 'C'(67) and 'B'(66) give 65^67^66 = 64, '@'.
        val key = xorStrings(xorStrings(salt, salt2), salt3)
        Timber.d("onVerifySuccess: credentials decoded")
        UserSession.setPassword(key)
        Timber.d("onVerifySuccess: number->" + UserSession.getNumber())
        Toast.makeText(this, "Sign Up Successful", Toast.LENGTH_SHORT).show()
        // The restart request for the SIP provider is sent on the dialer GUI action while holding
        // this activity's lock.
        synchronized(this) {
            val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
            intent.putExtra("restart_sip_provider", "")
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
        // From here on the steps match the broadcast success branch in smsReceiver: first-time
        // flag, state flags, timer cancel, contact cache reset, analytics, then navigation.
        if (!signedUp) {
            PrefsStore.init(applicationContext)
            PrefsStore.putBoolean("KEY_FIRST_TIME_SIGN_UP_FLAG", true)
        }
        signUpFinished = true
        signedUp = true
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        SIPProvider.signUpPending = false
        val lastContacts: ConcurrentHashMap<String, String>? = ContactSubscriber.lastContacts
        if (lastContacts != null) {
            lastContacts.clear()
        }

        if (ContactSubscriber.contactMultiMap == null || ContactSubscriber.contactMultiMap
                .size() == 0
        ) {
            sendDialerBroadcast("create_contact_directory", "")
        }

        PrefsStore.putEncryptedText("user_country_code",
            PhoneNumberFormatter.getCountryCodeFromNumber(UserSession.getNumber()))

        l_2.d()
        val properties = HashMap<String, String>()
        properties["User Identifier Hash"] =
            PhoneNumberFormatter.getNumberWithoutCountryCode(UserSession.getNumber())

        properties["From CountryCode"] = "" + UserSession.getCountryCode()
        val analytics: FirebaseAnalytics? = l_2.c
        if (analytics != null) {
            val eventBundle = Bundle()
            eventBundle.putString("method", "iTelSignup")
            eventBundle.putBoolean("success", true)
            for (key2 in properties.keys) {
                eventBundle.putString(key2, properties[key2])
            }
            analytics.logEvent("sign_up", eventBundle)
        }

        navigateAfterSignUp()

        // The welcome text is stored after navigateAfterSignUp has already started the next screen
        // and called finish().
        if (body != null) {
            UserSession.putString("welcomeMessage", body)
        }
    }

    /**
     * An empty code shows a toast. Any length other than 6 shows both an alert and a toast. A
     * 6-character code is stored encrypted and verified only when the network is available.
     */
    fun verifyEnteredOtp(p: String) {
        password = p
        if (password!!.isEmpty()) {
            Toast.makeText(this, getString(R.string.empty_password_alert), Toast.LENGTH_SHORT)
                .show()
        } else if (password!!.length != 6) {
            alert(getString(R.string.check_your_SMS_for_valid_pincode))
            Toast.makeText(this,
                getString(R.string.check_your_SMS_for_valid_pincode),
                Toast.LENGTH_SHORT).show()
        } else {
            if (PhoneNumberFormatter.isNetworkAvailable(this)) {
                PrefsStore.putEncryptedText("TEMP_PIN", password!!)
                handler!!.post(OtpVerifyTask())
            } else {
                alert(getString(R.string.error_no_data_connection))
            }
        }
    }

    /**
     * Verifies the current password. The provider types call verifyOtp directly; the other types
     * poll the dialer service until a result broadcast arrives or 30 s pass.
     */
    inner class OtpVerifyTask : Runnable {
        override fun run() {
            if (this@SignUpActivity.signupType == SignUpType.FIREBASE___NUMBER || this@SignUpActivity.signupType == SignUpType.HUAWEI___NUMBER) {
                Timber.d("OnActivateRunnable")
                this@SignUpActivity.getString(R.string.please_wait_while_we_verify)
                this@SignUpActivity.showNextStep()
                verifyOtp(this@SignUpActivity,
                    this@SignUpActivity.countryCode!!,
                    this@SignUpActivity.number!!,
                    this@SignUpActivity.password)
            } else {
                // Both flags are cleared so this round's result broadcast can show its alert and
                // perform the redirect again.
                this@SignUpActivity.signUpFinished = false
                profileRedirectSent = false
                try {
                    this@SignUpActivity.getString(R.string.please_wait_while_we_verify)
                    this@SignUpActivity.showNextStep()

                    // Sends "pinverification" on each 3 s tick for 30 s. CountDownTimer also ticks
                    // right after start, so together with the explicit send below the first
                    // request goes out twice.
                    this@SignUpActivity.countDownTimer = object :
                        CountDownTimer(30000L, 3000L) {
                        override fun onTick(millisUntilFinished: Long) {
                            sendDialerBroadcast("requesttype", "pinverification")
                        }

                        override fun onFinish() {
                            // If no success arrived by the end, the user is told and sent back to
                            // number entry; a late success broadcast can still set signedUp
                            // afterwards.
                            if (!signedUp) {
                                // the result broadcast may not arrive; if it did, signedUp is already true
                                Toast.makeText(this@SignUpActivity,
                                    R.string.could_not_verify_password_due_to_internet_connectivity,
                                    Toast.LENGTH_LONG).show()
                                resetViews()
                                requestPhoneHint()
                                signedUp = false
                            }
                        }
                    }.start()

                    sendDialerBroadcast("requesttype", "pinverification")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Starts an OTP request for fullNumber: it clears acknowledgement state, signs out any
     * provider, stores the digits-only number, then picks provider, call or SMS delivery from
     * signupType.
     */
    inner class OtpRequestTask : Runnable {
        override fun run() {
            smsAcked = false
            smsAttempts = 0

            if (verificationProvider != null) {
                verificationProvider!!.signOut()
            }
            UserSession.setNumber(fullNumber!!.replace("\\D".toRegex(), ""))

            if (!PhoneNumberFormatter.isNetworkAvailable(this@SignUpActivity)) {
                alert(getString(R.string.error_no_data_connection))
            } else {
                // The call-if-permitted type falls back to SMS when hasCallPermission is false;
                // every type not listed uses SMS.
                if (signupType == SignUpType.FIREBASE___NUMBER || signupType == SignUpType.HUAWEI___NUMBER) {
                    sendOtpRequest()
                } else if (signupType == SignUpType.ITEL_OTP_IN_CALL_IF_HAVE_PERMISSION_OTHERWISE_SMS___NUMBER) {
                    if (hasCallPermission) {
                        requestViaCall()
                    } else {
                        requestViaSms()
                    }
                } else if (signupType == SignUpType.ITEL_OTP_IN_CALL___NUMBER) {
                    requestViaCall()
                } else {
                    requestViaSms()
                }
            }
        }

        /**
         * Re-sends "signUpByOtpInCall" every 3 s for up to 45 s until smsAcked. After
         * acknowledgement the timer is not cancelled here, so each remaining tick and onFinish
         * reset the views and post the handler task again.
         */
        fun requestViaCall() {
            try {
                callAttempts++
                countDownTimer = object : CountDownTimer(45000L, 3000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        if (!smsAcked) {
                            sendDialerBroadcast("requesttype", "signUpByOtpInCall")
                        } else {
                            resetViews()
                            postToHandler(this@SignUpActivity)
                        }
                    }

                    // With no acknowledgement after 45 s, the server is reported unreachable and
                    // number entry reopens.
                    override fun onFinish() {
                        resetViews()
                        if (!smsAcked) {
                            alert(getString(R.string.error_connection_to_signup_server_failed))
                            requestPhoneHint()
                        } else {
                            postToHandler(this@SignUpActivity)
                        }
                    }
                }.start()
                getString(R.string.pleaseWaitAMoment)
                showNextStep()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Same polling pattern as requestViaCall with "signup" as the request type; it increments
         * callAttempts too, and smsAttempts stays at the 0 set in run().
         */
        fun requestViaSms() {
            try {
                callAttempts++
                countDownTimer = object : CountDownTimer(45000L, 3000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        if (!smsAcked) {
                            sendDialerBroadcast("requesttype", "signup")
                        } else {
                            resetViews()
                            postToHandler(this@SignUpActivity)
                        }
                    }

                    override fun onFinish() {
                        resetViews()
                        if (!smsAcked) {
                            alert(getString(R.string.error_connection_to_signup_server_failed))
                            requestPhoneHint()
                        } else {
                            postToHandler(this@SignUpActivity)
                        }
                    }
                }.start()

                getString(R.string.pleaseWaitAMoment)
                showNextStep()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Request 1 is the phone hint picker, 2 is the SMS consent prompt, and 110 returns a Country
     * parcelable under "KEY_COUNTRY". Other codes and non-OK results are ignored.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> if (resultCode == RESULT_OK) {
                val credential = data!!.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                val phoneNumber = credential!!.id
                if (!TextUtils.isEmpty(phoneNumber)) {
                    Timber.i(phoneNumber)
                    prefillNumber(phoneNumber)
                }
            }
            2 -> if (resultCode == RESULT_OK) {
                Timber.i("read sms : success")
                val message = data!!.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                Timber.i("message received")
                // All non-digits are removed from the consented message, e.g. "Code: 482913" gives
                // "482913", and the result fills whichever OTP view the layout has.
                val oneTimeCode = message!!.replace("\\D+".toRegex(), "")
                Timber.i("oneTimeCode extracted")
                if (otpCodeView != null) {
                    otpCodeView!!.setCode(oneTimeCode)
                } else {
                    // Reached only when the layout has no EditCodeView, so the layout must then
                    // provide etOtp.
                    otpEditText!!.setText(oneTimeCode)
                }
            } else {
                Timber.i("read sms : failed")
            }
            110 -> if (resultCode == RESULT_OK) {
                val country = data!!.getParcelableExtra<Country>("KEY_COUNTRY")
                if (country != null) {
                    countrycode.text = "+" + country.code
                }
            }
            else -> {}
        }
    }

    /**
     * On the OTP waiting page, back clears the entered code and returns to number entry instead of
     * closing the activity.
     */
    override fun onBackPressed() {
        if (waitingPageLayout!!.visibility == View.VISIBLE) {
            if (otpCodeView != null) {
                otpCodeView!!.clearCode()
            } else {
                otpEditText!!.setText("")
            }
            requestPhoneHint()
        } else {
            Timber.i("onBackPressed >> ")
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Order matters: the sign-up type is resolved first because it decides permissions, receivers
     * and the provider. Window flags come before setContentView. Views are looked up after the
     * layout is set, and handler is created before receivers are registered because smsReceiver
     * posts to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras

        signupType = AccountConfig.signUpType
        // Without Play Services the Firebase type is replaced by Huawei before anything else reads
        // signupType.
        if (signupType == SignUpType.FIREBASE___NUMBER) {
            if (!PhoneNumberFormatter.isGooglePlayServicesAvailable(this)) {
                signupType = SignUpType.HUAWEI___NUMBER
            }
        }

        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        LocaleHelper.applySavedLocale(applicationContext)
        // layout chosen by the GuiType ordinal
        when (ScreenGuiConfig.guiType.ordinal) {
            2 -> setContentView(R.layout.activity_signup_amber)
            6 -> setContentView(R.layout.activity_signup_stv)
            7 -> setContentView(R.layout.activity_signup_tcell)
            9 -> setContentView(R.layout.activity_signup_salute)
            8, 10 -> setContentView(R.layout.activity_signup_alaap)
            else -> setContentView(R.layout.activity_signup_base)
        }

        tvWrongNumberAlert = findViewById(R.id.tvWrongNumberAlert)
        // Created after setContentView because it works on this activity's inflated views.
        viewSwitcher = SignUpViewState(this)

        UserSession.putBoolean("READY_TO_SEND_SUBSCRIBE", false)

        // For the call type, a true result from g_2.d(this).a() sets hasCallPermission; otherwise
        // g_2 is asked with the explanation string and SignUpPermissionListener.
        when (signupType) {
            SignUpType.ITEL_OTP_IN_CALL___NUMBER -> if (g_2.d(
                    this).a()
            ) {
                hasCallPermission = true
            } else {
                g_2.d(this).c(this,
                    SignUpPermissionListener(this),
                    getString(R.string.mandatoryPhonePermissionExplanation))
            }
            SignUpType.ITEL_OTP_IN_EMAIL___EMAIL -> {
                val builder = DialogFactory.createDialog(this)
                builder.setCancelable(false)
                builder.setMessage("sign up type " + signupType.name + " has not done yet.")
                    .setPositiveButton("exit", ConfirmDialogListener(this, 2)).create().show()
            }
            else -> {}
        }
        numberService = NumberService(this)
        numberService!!.start()
        handler = Handler(mainLooper)
        try {
            // The local registration receives sign-up results and the system one receives raw SMS.
            // An IllegalStateException from either is only logged, and the later registration is
            // then skipped.
            LocalBroadcastManager.getInstance(this).registerReceiver(smsReceiver,
                IntentFilter("com.elvalio.itelmobiledialer.signupintent"))
            registerReceiver(smsReceiver, IntentFilter("android.provider.Telephony.SMS_RECEIVED"),
                android.Manifest.permission.BROADCAST_SMS, null)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        // Empty until prefillNumber sets it from the SIM; sendPassword replaces it with the
        // picker's country.
        countryIso = ""
        terms = findViewById(R.id.terms)
        checkBox = findViewById(R.id.checkBox)
        confirmButton = findViewById(R.id.confirmButton)
        if (DialerVariantConfig.dialerVariant === DialerService.DialerVariant.ADDA) {
            (confirmButton as TextView).setTextColor(resources.getColor(R.color.adda_red))
        }

        signUpIconBottom = findViewById(R.id.signUpPageIconIV)
        signUpIconTop = findViewById(R.id.signUpPageIconTopIV)
        confirmButton.isEnabled = checkBox.isChecked
        if (SignUpConfig.useSignupLogo) {
            signUpIconBottom!!.setImageResource(R.drawable.ic_logo_signup)
            signUpIconTop!!.setImageResource(R.drawable.ic_logo_signup)
        }
        // When terms were accepted earlier, the checkbox is hidden but checked so the continue
        // button is enabled; otherwise the checkbox listener is attached.
        if (AccountConfig.termsAccepted) {
            checkBox.visibility = View.GONE
            checkBox.isChecked = true
            terms.visibility = View.GONE
            updateContinueButton()
        } else {
            checkBox.visibility = View.VISIBLE
            terms.visibility = View.VISIBLE
            checkBox.setOnClickListener(DialerClickListener(this, 2))
        }
        if (ScreenGuiConfig.guiType === GuiType.Salute || ScreenGuiConfig.guiType === GuiType.CybTel) {
            terms.visibility = View.VISIBLE
        }
        cvResendSMS = findViewById(R.id.cvResendSMS)
        cvResendSMS.setOnClickListener(ProfileOptionClickListener(this, 6))
        tvCounter = findViewById(R.id.tvCounter)
        tvCounterStv = findViewById(R.id.tvCounterSTV)
        llButton = findViewById(R.id.buttonLayoutPasswordPage)
        cvGetCall = findViewById(R.id.cvGetACall)
        // The "get a call" option is shown only for the SMS-message type.
        if (signupType != SignUpType.ITEL_OTP_IN_MESSAGE___NUMBER) {
            cvGetCall.visibility = View.GONE
        }
        cvGetCall.setOnClickListener(ViewClickDispatcher(this, 2))
        // A layout provides either the segmented code view or the plain OTP field, so both lookups
        // can return null and later code checks them.
        otpCodeView = findViewById(R.id.ecvOtp)
        if (otpCodeView != null) {
            otpCodeView!!.setEditCodeListener(GroupMemberPickListener(this))
        }
        otpEditText = findViewById(R.id.etOtp)
        if (otpEditText != null) {
            otpEditText!!.addTextChangedListener(OtpTextWatcher(this))
        }
        val manualVerifySubmit = findViewById<Button>(R.id.buttonVerifyOTP)
        manualVerifySubmit.setOnClickListener(ClickDispatcher(this, 4))
        countrycode = findViewById(R.id.signup_country_code)
        phone = findViewById(R.id.signup_phone_number)
        // Caps the number input at 20 characters.
        phone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
        phone.setOnEditorActionListener(PasswordEditorActionListener(this))
        tvPhoneNumberInVerifyPage = findViewById(R.id.signup_phone_number_container)
        if (ScreenGuiConfig.guiType === GuiType.TCell) {
            tvPhoneNumberInVerifyPage = findViewById(R.id.signup_phone_number)
        }
        tvPhoneNumberInVerifyPage.setBackgroundResource(R.drawable.input_area_background_design)
        phone.addTextChangedListener(PhoneNumberTextWatcher(this))
        signedUp = false


        signUpPageLayout = findViewById(R.id.signup_page)
        waitingPageLayout = findViewById(R.id.waiting_for_password)
        welcomeTv = findViewById(R.id.welcomeScreen)
        // Layouts with a welcome screen show it first and hide both sign-up pages; without one,
        // the hint picker opens at once.
        if (welcomeTv == null) {
            requestPhoneHint()
        } else {
            welcomeTv!!.visibility = View.VISIBLE
            signUpPageLayout!!.visibility = View.GONE
            waitingPageLayout!!.visibility = View.GONE
        }


        // The string must contain "Terms & Condition" exactly; otherwise indexOf gives -1 and
        // setSpan throws. The colour span and the click span cover the same range.
        if (ScreenGuiConfig.guiType === GuiType.Salute) {
            val text = getString(R.string.by_singup_you_agree_with_terms_and_condition)
            val span = SpannableString(text)
            var start = text.indexOf("Terms & Condition")
            span.setSpan(ForegroundColorSpan(Color.parseColor("#007AFF")),
                start,
                start + "Terms & Condition".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf("Terms & Condition")
            span.setSpan(HighlightedTermsSpan(this),
                start,
                start + "Terms & Condition".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            terms.text = span
        } else {
            // The whole terms string becomes one clickable underlined span.
            val span = SpannableString(getString(R.string.term_and_conditions))
            val clickableSpan = UnderlinedTermsSpan(this@SignUpActivity)
            val lang = Locale.getDefault().language
            if (lang.equals("ru", ignoreCase = true)) {
                span.setSpan(clickableSpan,
                    0,
                    getString(R.string.term_and_conditions).length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (lang.equals("ky", ignoreCase = true)) {
                span.setSpan(clickableSpan,
                    0,
                    getString(R.string.term_and_conditions).length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                span.setSpan(clickableSpan,
                    0,
                    getString(R.string.term_and_conditions).length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            terms.text = span
        }

        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        terms.movementMethod = LinkMovementMethod.getInstance()

        // With null only the country from the SIM is applied; the phone field stays empty until
        // the hint picker returns.
        prefillNumber(null)

        ccp = findViewById(R.id.ccp)
        ccp!!.showFlag(UiConfig.showChat)
        ccp!!.setCcpDialogShowFlag(UiConfig.showChat)
        if (ScreenGuiConfig.guiType === GuiType.STV) {
            ccp!!.setCcpDialogShowFlag(true)
        }
        ccp!!.setCcpDialogShowNameCode(true)
        ccp!!.setCcpDialogShowPhoneCode(true)
        val tf: Typeface? = ResourcesCompat.getFont(this@SignUpActivity, R.font.harmonia)
        ccp!!.textView_selectedCountry.typeface = tf
        // The picker falls back to "us" when no country was resolved, and is then set to the
        // selected country's ISO code.
        if (selectedCountry == null) {
            ccp!!.setCountryForNameCode("us")
            selectedCountry = CountryData.countriesByIso["us"]
        }
        ccp!!.setCountryForNameCode(selectedCountry!!.isoCode)
        ccp!!.setOnCountryChangeListener(f0_2(this, 6))

        // The provider types build their SignupProvider here; every other type registers the
        // consent receiver behind SmsRetriever.SEND_PERMISSION.
        when (signupType) {
            SignUpType.FIREBASE___NUMBER, SignUpType.HUAWEI___NUMBER -> initVerificationProvider()
            else -> {
                Timber.i("initSmsRetrieverBroadCast")
                val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
                try {
                    registerReceiver(smsRetrieverReceiver, intentFilter,
                        SmsRetriever.SEND_PERMISSION, null)
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The provider is signed out, and smsReceiver is removed from both places where it was
     * registered. smsRetrieverReceiver may not be registered, so its IllegalArgumentException is
     * only logged.
     */
    override fun onDestroy() {
        if (verificationProvider != null) {
            try {
                verificationProvider!!.signOut()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(smsReceiver)
        try {
            unregisterReceiver(smsRetrieverReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        // numberService.stop() is in the same try, so it is skipped when unregistering smsReceiver
        // throws.
        try {
            unregisterReceiver(smsReceiver)
            if (numberService != null) numberService!!.stop()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar home action behaves like back: on the OTP page it returns to number
            // entry, otherwise it navigates up.
            if (waitingPageLayout!!.visibility == View.VISIBLE) {
                requestPhoneHint()
            } else {
                // Navigating up requires a parent activity declared in the manifest; without one
                // this throws instead of doing nothing.
                val upIntent2 = NavUtils.getParentActivityIntent(this)
                    ?: throw IllegalArgumentException("Activity " + this.javaClass.simpleName + " does not have a parent activity name specified. (Did you forget to add the android.support.PARENT_ACTIVITY <meta-data>  element in your manifest?)")
                navigateUpTo(upIntent2)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Timber.i("checkForUpdateAndShowDialog ++")
        // Posted to the shared main handler so the update check runs after resume completes;
        // showUpdateDialog's early return keeps repeated resumes from stacking dialogs.
        MainHandler.getInstance()
            .mainHandler.post(UiTaskRunner(this, 3))
        Timber.i("checkForUpdateAndShowDialog --")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    public override fun onStart() {
        super.onStart()
        // When a provider request was still marked in progress, the OTP is requested again for the
        // saved number.
        if (verifying) {
            val fullNumber = this.fullNumber
            if (fullNumber != null && fullNumber.isNotEmpty()) {
                requestOtp(this.fullNumber!!)
            }
        }
    }

    fun resend_password(view: View?) {
        throw NullPointerException()
    }

    /**
     * Validates input and, depending on the type, starts the OTP request or asks for confirmation
     * first. It stops on unchecked terms, no connection or an empty number.
     */
    fun sendPassword(v: View?) {
        if (!AccountConfig.termsAccepted) {
            if (!checkBox.isChecked) {
                return
            }
        }
        if (!PhoneNumberFormatter.isOnline(this)) {
            PhoneNumberFormatter.showNoConnectionDialog(this)
            return
        }
        val tvPhoneNumberInVerifyPage: TextView? = findViewById(R.id.phoneNumberInVerifyPage)
        phone = findViewById(R.id.signup_phone_number)
        val countryCod = countrycode.text.toString()
        var number1 = phone.text.toString()
        // Any running NumberProcessingService is stopped first; the intent built below gets a
        // country code extra but is not started in this method.
        stopService(Intent(this@SignUpActivity, NumberProcessingService::class.java))
        if (number1.trim { it <= ' ' }.isEmpty()) {
            Toast.makeText(this, R.string.please_enter_number_first, Toast.LENGTH_SHORT).show()
            return
        }

        // The picker's ISO code replaces the SIM-based value, so navigateAfterSignUp stores the
        // country chosen by the user.
        countryIso = ccp!!.selectedCountryNameCode
        val intent1 = Intent(this, NumberProcessingService::class.java)
        intent1.putExtra("country_code",
            Integer.parseInt(countryCod.replace("\\D".toRegex(), "")))
        // Strips a leading "+", then a leading copy of the country code, then one leading "0".
        // With "+880": "+8801712345678" and "01712345678" both give "1712345678", and fullNumber
        // becomes "+8801712345678".
        if (number1.startsWith("+")) {
            number1 = number1.substring(1)
        }
        if (number1.startsWith(countryCod.replace("\\D".toRegex(), ""))) {
            number1 = number1.substring(countryCod.replace("\\D".toRegex(), "").length)
        }
        if (number1.startsWith("0")) {
            number1 = number1.substring(1)
        }
        fullNumber = countryCod + number1
        tvPhoneNumberInVerifyPage?.text = fullNumber
        PrefsStore.putEncryptedText("user_country_code", countryCod.replace("\\D".toRegex(), ""))
        UserSession.setNumber(fullNumber!!.replace("\\D".toRegex(), ""))

        if (phone.text.length == 0) {
            alert(getString(R.string.empty_number_alert))
        } else {
            // Two levels of check: a number that is not even possible gets a toast. One that is
            // possible but not valid gets a dialog whose continue button
            // (SignUpRetryClickListener) can go ahead anyway.
            val candidate = fullNumber!!
            val phoneUtil = PhoneNumberUtil.getInstance()
            var possibleNumber = false
            var parsedNumber: PhoneNumber? = null
            try {
                parsedNumber = phoneUtil.parse(if (!candidate.startsWith("+")) "+$candidate" else candidate,
                    phoneUtil.getRegionCodeForCountryCode(countryCod.replace("\\D".toRegex(), "").toInt()))
            } catch (e: Exception) {
                System.err.println("NumberParseException was thrown: $e")
            }
            if (parsedNumber != null) {
                possibleNumber = phoneUtil.isPossibleNumber(parsedNumber)
            }
            if (!possibleNumber) {
                ToastUtil.show(getString(R.string.invalidNumber))
            } else if (!isValidPhoneNumber(fullNumber!!, countryCod)) {
                val dialog = DialogFactory.createDialog(this)
                dialog.setMessage(getString(R.string.invalid_phone_number))
                dialog.setNegativeButton(R.string.edit, null)
                dialog.setPositiveButton(R.string.continue_button, SignUpRetryClickListener(this))
                dialog.create().show()
            } else {
                // For the call type, a false g_2.d(this).a() closes the activity. Otherwise the
                // request is posted only when online.
                if (signupType == SignUpType.ITEL_OTP_IN_CALL___NUMBER) {
                    if (g_2.d(this).a()) {
                        if (PhoneNumberFormatter.isNetworkAvailable(this)) {
                            handler!!.post(OtpRequestTask())
                        } else {
                            PhoneNumberFormatter.showNoConnectionDialog(this)
                        }
                    } else {
                        finish()
                    }
                    return
                }
                // The call-if-permitted type with a true g_2 check starts consent listening before
                // posting the request, and skips the confirmation dialog.
                if (signupType == SignUpType.ITEL_OTP_IN_CALL_IF_HAVE_PERMISSION_OTHERWISE_SMS___NUMBER
                    && g_2.d(this).a()
                ) {
                    if (PhoneNumberFormatter.isNetworkAvailable(this)) {
                        startListeningForSms()
                        handler!!.post(OtpRequestTask())
                    } else {
                        PhoneNumberFormatter.showNoConnectionDialog(this)
                    }
                    return
                }
                // The other types first show the number in a confirmation dialog; its OK listener
                // continues the flow.
                val alterMessage =
                    getString(R.string.appWillSendYouAMessageWith) + " " + fullNumber
                val dialogBuilder = DialogFactory.createDialog(this)
                dialogBuilder.setTitle(getString(R.string.app_name))
                dialogBuilder.setMessage(alterMessage)
                dialogBuilder.setPositiveButton(getString(R.string.ok),
                    DialogActionListener(this@SignUpActivity, 1))
                dialogBuilder.setNegativeButton(getString(R.string.cancel), DialogDismissClickListener.INSTANCE)
                dialogBuilder.create().show()
            }
        }

        // Runs after every branch above that did not return, including invalid-number cases. The
        // string must contain "Wrong number?" or setSpan gets -1 and throws.
        if (tvWrongNumberAlert != null) {
            val msgWrongNumber = getString(R.string.ifYouDontReceiveSMS)
            var spanWrongNumber: ClickableSpan
            val startWrongNumber = msgWrongNumber.indexOf("Wrong number?")
            val spannableWrongNumber = SpannableString(msgWrongNumber).also {
                spanWrongNumber = object : ClickableSpan() {
                    override fun getUnderlying(): CharacterStyle {
                        return super.getUnderlying()
                    }

                    // Draws the phrase in a fixed colour without underline; its click handler is
                    // empty.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.color = Color.parseColor("#E30A8D")
                    }

                    override fun onClick(widget: View) {

                    }
                }
                it.setSpan(ForegroundColorSpan(Color.parseColor("#E30A8D")),
                    startWrongNumber,
                    startWrongNumber + "Wrong number?".length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spannableWrongNumber.setSpan(spanWrongNumber,
                startWrongNumber,
                startWrongNumber + "Wrong number?".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvWrongNumberAlert!!.text = spannableWrongNumber
        }
    }

    /**
     * Back to number entry uses the same path as back navigation: the hint picker plus the posted
     * step.
     */
    fun toSignUpPage(v: View) {
        requestPhoneHint()
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {}

    companion object {
        /**
         * Shared by all instances and cleared only by OtpVerifyTask's polling branch, so after one
         * redirect the provider path cannot redirect again in this process.
         */
        @JvmField
        var profileRedirectSent = false

        /**
         * Switches the UI to its waiting state and hands the code to the provider, with
         * OtpVerificationCallback receiving the result. With no provider only the UI changes.
         */
        @JvmStatic
        fun verifyOtp(
            activity: SignUpActivity,
            countryCode: String,
            number: String,
            smsText: String?,
        ) {
            activity.getString(R.string.please_wait_while_we_verify)
            activity.showNextStep()
            Timber.i("verifyOtp countryCode %s, number %s", countryCode, number)
            if (activity.verificationProvider != null)
                activity.verificationProvider!!.verifyOtp(countryCode,
                    number,
                    smsText,
                    OtpVerificationCallback(activity))
        }

        // XORs each char of key1 with key2, repeating key2 as needed
        @JvmStatic
        fun xorStrings(key1: String, key2: String): String {
            // The result is as long as key1; e.g. "AB" with "C" gives chars 65^67 = 2 and 66^67 =
            // 1. An empty key2 with a non-empty key1 throws ArithmeticException from i % 0.
            val result = StringBuilder()
            for (i in key1.indices) {
                val xor = (key1[i].code xor key2[i % key2.length].code).toChar()
                result.append(xor)
            }
            return result.toString()
        }

        @JvmStatic
        fun postToHandler(activity: SignUpActivity) {
            activity.handler!!.post(e_2(activity, 4))
        }

        @JvmStatic
        fun start(mContext: Context) {
            // The phone-SMS type opens AutoSignUpActivity and every other type opens this
            // activity, in a cleared new task either way.
            val intent = when (AccountConfig.signUpType) {
                SignUpType.ITEL_SMS_FROM_PHONE___NUMBER -> Intent(mContext,
                    AutoSignUpActivity::class.java)
                else -> Intent(mContext, SignUpActivity::class.java)
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
            mContext.startActivity(intent)
        }
    }
}
