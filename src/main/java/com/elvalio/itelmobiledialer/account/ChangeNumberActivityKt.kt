/*
 * Runs the screen flow for moving the signed-in account to a new phone number: instructions, then
 * the new number, then a one-time code, then a server request to change the number. onCreate shows
 * the current number, registers with the event bus and picks an OTP provider. It uses Firebase, or
 * Huawei when Google Play services are missing. requestForOTP builds newNumber, countryCode and
 * phoneNumber, and verifyOTP and submitOtp reuse them, so a code must be requested before
 * verification. A verified token goes to OtpVerifyCallback with the changePin request, and
 * performOnEvent closes the screen when a WsResponseOfChangeNumberRequest event arrives.
 */
package com.elvalio.itelmobiledialer.account

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.cybtel.app.R
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.hbb20.CountryCodePicker
import com.elvalio.itelmobiledialer.Config.SignUpType
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent
import com.elvalio.itelmobiledialer.provider.SignupProviderFactory.ProviderTypes
import com.elvalio.itelmobiledialer.util.BaseActivity
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter
import com.elvalio.itelmobiledialer.util.AppContext
import app.dialog.DialogFactory
import app.events.CallEvent
import app.events.EventBus
import app.events.EventListener
import app.events.FlagEvent
import app.auth.otp.SignupProvider
import app.auth.otp.SignupListener
import app.auth.otp.SignupCallback
import app.auth.otp.HuaweiSignupProvider
import app.auth.otp.FirebaseSignupProvider
import app.auth.otp.OtpProviderResult
import app.auth.otp.UserIdToken
import app.account2.UserSession
import app.upload.HttpClient
import app.viewids.ViewIds

import java.util.HashMap

import timber.log.Timber

class ChangeNumberActivityKt : BaseActivity(), EventListener {
    /**
     * Null until selectProvider runs in onCreate, and replaced when requestForOTP falls back to
     * Huawei; every use goes through ?. so a null provider turns a request or verification into a
     * silent no-op.
     */
    private var provider: SignupProvider? = null
    /**
     * After requestForOTP this holds the country code followed by the national digits, with no
     * leading '+'; showLayout and submitOtp strip a '+' again before use, and OtpVerifyCallback
     * reads it when registering.
     */
    @JvmField
    var newNumber = ""
    /**
     * countryCode and phoneNumber are the split of the new number made in requestForOTP; verifyOTP
     * passes them back to the provider, so they stay empty until a code has been requested.
     */
    var countryCode = ""
    var phoneNumber = ""

    /**
     * Starts as Firebase; selectProvider or the generic-error branch of requestForOTP can switch
     * it to Huawei, and submitOtp turns it into the apiName parameter.
     */
    var signUpType = SignUpType.FIREBASE___NUMBER

    /**
     * Downgrades Firebase to Huawei when Play services are unavailable, then builds the matching
     * provider; any other SignUpType leaves provider as it was, which may be null.
     */
    private fun selectProvider() {
        if (signUpType == SignUpType.FIREBASE___NUMBER
            && !PhoneNumberFormatter.isGooglePlayServicesAvailable(this)
        )
            signUpType = SignUpType.HUAWEI___NUMBER

        Timber.i("SignupType: %s", signUpType)

        when (signUpType) {
            SignUpType.FIREBASE___NUMBER -> {
                // The inner when runs on a fixed value, so this case always builds a
                // FirebaseSignupProvider and the Huawei case always builds a HuaweiSignupProvider.
                val type = ProviderTypes.FIREBASE_AUTH
                provider = when (type) {
                    ProviderTypes.HUAWEI_AUTH -> HuaweiSignupProvider(this)
                    ProviderTypes.FIREBASE_AUTH -> FirebaseSignupProvider(this)
                }
            }
            SignUpType.HUAWEI___NUMBER -> {
                val type = ProviderTypes.HUAWEI_AUTH
                provider = when (type) {
                    ProviderTypes.HUAWEI_AUTH -> HuaweiSignupProvider(this)
                    ProviderTypes.FIREBASE_AUTH -> FirebaseSignupProvider(this)
                }
            }
            else -> {}
        }

        Timber.i("provider: %s",provider)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_number_kt)
        findViewById<TextView>(ViewIds.tvOldPhoneChangeLayout).setText("+${UserSession.getUserNumber()}")
        findViewById<TextView>(ViewIds.tvOldPhoneInputLayout).setText("+${UserSession.getUserNumber()}")

        findViewById<EditText>(ViewIds.etNewPhone).addTextChangedListener(ChangeNumberTextWatcher(this))

        // Paired with removeListener in onDestroy, so performOnEvent receives events only while
        // the activity is alive.
        EventBus.getInstance().addListener(this)
        showLayout(DisplayLayoutPage.INSTRUCTION)

        selectProvider()
    }

    override fun onDestroy() {
        // Calls signOut on whichever provider was selected last; skipped when none was created.
        provider?.signOut()
        EventBus.getInstance().removeListener(this)
        super.onDestroy()
    }

    /**
     * Only WsResponseOfChangeNumberRequest is handled: its FlagEvent flag chooses the success or
     * failure toast, and the screen finishes either way; false is returned for every event.
     */
    override fun performOnEvent(event: DialerEvent, eventData: CallEvent?): Boolean {
        if (event === DialerEvent.WsResponseOfChangeNumberRequest) {
            // The cast requires this event to carry a FlagEvent; any other payload throws
            // ClassCastException.
            val numberChangeResponseEventData = eventData as FlagEvent
            if (numberChangeResponseEventData.flag) {
                Toast.makeText(this, "Number change succeed", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, "Number change failed", Toast.LENGTH_LONG).show()
            }
            finish()
        }

        return false
    }

    /**
     * Hides all five sections, refreshes both labels from newNumber, hides the progress spinner
     * and clears the OTP field, then shows only the sections for the requested page;
     * OTP_VERIFICATION and CHANGE_ON_PROGRESS both keep the number-change header visible.
     */
    fun showLayout(page: DisplayLayoutPage) {
        // Example: newNumber '+447123' becomes '447123' here and is shown as '+447123' in both
        // labels.
        if (newNumber.startsWith("+")) {
            newNumber = newNumber.substring(1)
        }

        val viewIDs = arrayOf(
            ViewIds.layout_info,
            ViewIds.layout_input,
            ViewIds.layout_number_change,
            ViewIds.layout_otp,
            ViewIds.layout_change_on_progress
        )
        for (id in viewIDs) findViewById<LinearLayout>(id).visibility = View.GONE
        findViewById<TextView>(ViewIds.tvNewNumberChangeLayout).text = "+" + newNumber
        val pleaseEnterOtp = findViewById<TextView>(ViewIds.tvOtpInstruction)
        pleaseEnterOtp.text = getString(R.string.enterThePinCode) + " +" + newNumber

        findViewById<LinearLayout>(ViewIds.progressHolder).visibility = View.GONE
        // Because every page switch clears the code, returning to verification after an error
        // starts from an empty field.
        findViewById<EditText>(ViewIds.etOtp).setText("")

        when (page) {
            DisplayLayoutPage.INSTRUCTION -> findViewById<LinearLayout>(ViewIds.layout_info).visibility =
                View.VISIBLE
            DisplayLayoutPage.NUMBER_INPUT -> findViewById<LinearLayout>(ViewIds.layout_input).visibility =
                View.VISIBLE
            DisplayLayoutPage.OTP_VERIFICATION -> {
                findViewById<LinearLayout>(ViewIds.layout_number_change).visibility = View.VISIBLE
                findViewById<LinearLayout>(ViewIds.layout_otp).visibility = View.VISIBLE
                findViewById<EditText>(ViewIds.etOtp).requestFocus()
            }
            DisplayLayoutPage.CHANGE_ON_PROGRESS -> {
                findViewById<LinearLayout>(ViewIds.layout_number_change).visibility = View.VISIBLE
                findViewById<LinearLayout>(ViewIds.layout_change_on_progress).visibility =
                    View.VISIBLE
            }

            else -> {}
        }
    }

    /**
     * Asks the provider to verify the code. On success the uid and auth token are posted with the
     * new number to api/v2/changePin.jsp through OtpVerifyCallback. Without network, that
     * callback's onFailed runs directly, so both failures share one UI reset. On a provider error
     * only the verify spinner is hidden and a toast shown, leaving the OTP page open for another
     * try.
     */
    fun submitOtp(countryCode: String, phoneNumber: String, otp: String) {
        val p = provider
        p?.verifyOtp(countryCode,
            phoneNumber,
            otp,
            object : SignupListener {
                override fun onSuccess(b: OtpProviderResult.Success<UserIdToken>) {
                    if (newNumber.startsWith("+")) {
                        newNumber = newNumber.substring(1)
                    }

                    // 'huawei' only for the Huawei type; every other type is reported as
                    // 'firebase'.
                    val apiName = when(signUpType) {
                        SignUpType.HUAWEI___NUMBER -> "huawei"
                        else -> "firebase"
                    }

                    val callback = OtpVerifyCallback(activityRef = this@ChangeNumberActivityKt, result = b)
                    val params = HashMap<String, String>()
                    // newPin carries the '+'-less form, e.g. '447123'.
                    params["newPin"] = newNumber
                    params["type"] = "update"
                    params["apiName"] = apiName
                    params["token"] = b.value.authToken
                    params["uid"] = b.value.uid
                    if (PhoneNumberFormatter.isNetworkAvailable(AppContext.getInstance().context)) {
                        HttpClient.getInstance().sendRequest(
                            "api/v2/changePin.jsp",
                            params,
                            null,
                            callback,
                            false
                        )
                    } else {
                        callback.onFailed(getString(R.string.error_connection_to_signup_server_failed))
                    }
                }

                override fun onError(a: OtpProviderResult.Failure) {
                    findViewById<LinearLayout>(ViewIds.on_progress_verify).visibility = View.GONE
                    Toast.makeText(
                        this@ChangeNumberActivityKt,
                        getString(R.string.otp_verification_failed),
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
    }

    /**
     * Returns to the number-entry page, as goToInputLayout does; the view parameter is not used.
     */
    fun editNumberAgain(view: View) {
        showLayout(DisplayLayoutPage.NUMBER_INPUT)
    }

    /**
     * Button handler that validates the typed number, builds the new number from the picker's
     * country code, stores its parts in the fields, and asks the current provider to send a code.
     */
    fun requestForOTP(view: View) {
        val userNumber = UserSession.getUserNumber()
        val newPhone = findViewById<EditText>(ViewIds.etNewPhone).text.toString()
        // This compares the typed number with the country code added and one leading zero removed.
        if (newPhone.isNotEmpty() && !userNumber.equals(findViewById<CountryCodePicker>(ViewIds.ccpNewNumber).selectedCountryCode + newPhone.removePrefix("0"))) {
            // Ends any earlier provider session before a new request starts.
            provider?.signOut()
            findViewById<LinearLayout>(ViewIds.progressHolder).visibility = View.VISIBLE
            newNumber = findViewById<EditText>(ViewIds.etNewPhone).text.toString()
            if (newNumber.startsWith("0")) {
                newNumber = newNumber.substring(1)
            }
            newNumber = "+" + findViewById<CountryCodePicker>(ViewIds.ccpNewNumber).selectedCountryCode + newNumber

            // Example: picker code '44' and typed '07123' give '+447123'; if getUserCountryCode
            // returns '44', phoneNumber skips '+' and those two digits to become '7123', and
            // newNumber becomes '447123'.
            countryCode = PhoneNumberFormatter.getUserCountryCode(newNumber)
            phoneNumber = newNumber.substring((countryCode.length + 1))
            newNumber = newNumber.substring(1)

            provider?.requestOtp(countryCode,
                phoneNumber,
                120,
                object : SignupCallback<Any> {
                    // This path does not open the OTP page; it calls submitOtp with an empty code,
                    // so the result depends on verifyOtp accepting an empty code.
                    override fun onSuccess(b: OtpProviderResult.Success<out Any>) {
                        findViewById<LinearLayout>(ViewIds.progressHolder).visibility = View.GONE
                        submitOtp(countryCode, phoneNumber, "")
                    }

                    override fun onError(a: OtpProviderResult.Failure) {
                        findViewById<LinearLayout>(ViewIds.progressHolder).visibility = View.GONE
                        // Firebase invalid-number and rate-limit errors get a toast and a dialog.
                        // Any other error while on Firebase switches to Huawei, rebuilds the
                        // provider and re-runs requestForOTP on the same typed input. A Huawei
                        // error only shows the dialog.
                        when (a.exception) {
                            is FirebaseAuthInvalidCredentialsException -> {
                                Toast.makeText(applicationContext, R.string.invalidNumber, Toast.LENGTH_LONG).show()
                                showMessageDialog(this@ChangeNumberActivityKt, "Verification attempt failed. ${a.exception?.message ?: null}")
                            }
                            is FirebaseTooManyRequestsException -> {
                                Toast.makeText(this@ChangeNumberActivityKt, R.string.signup_attempt_failed_plz_try_later, Toast.LENGTH_SHORT).show()
                                showMessageDialog(this@ChangeNumberActivityKt, "Verification attempt failed. ${a.exception?.message ?: null}")
                            }
                            else -> {
                                if (signUpType == SignUpType.FIREBASE___NUMBER) {
                                    signUpType = SignUpType.HUAWEI___NUMBER
                                    selectProvider()
                                    // The retry happens at most once per attempt because
                                    // signUpType is now Huawei, so a second generic failure ends
                                    // in the dialog.
                                    requestForOTP(findViewById(R.id.requestForOTP))
                                }
                                else {
                                    showMessageDialog(this@ChangeNumberActivityKt, "Verification attempt failed. ${a.exception?.message ?: null}")
                                }
                            }
                        }
                    }

                    override fun onCodeSent() {
                        findViewById<LinearLayout>(ViewIds.progressHolder).visibility = View.GONE
                        // Normal path: opens the OTP page, whose labels showLayout fills from the
                        // newNumber built above.
                        showLayout(DisplayLayoutPage.OTP_VERIFICATION)
                    }
                })
        } else Toast.makeText(this, "New Number is not valid", Toast.LENGTH_LONG).show()
    }

    /**
     * The message is used as the dialog title, with a single OK button.
     */
    private fun showMessageDialog(activity: ChangeNumberActivityKt, message: String) {
        DialogFactory.createDialog(activity).apply {
            setTitle(message)
            setNeutralButton(R.string.ok, DialogDismissListener3.DEFAULT_DISMISS)
            create().show()
        }
    }

    /**
     * Ignores an empty field; otherwise shows the verify spinner and submits with the countryCode
     * and phoneNumber saved by requestForOTP. The error path in submitOtp or
     * OtpVerifyCallback.onFailed hides the spinner again.
     */
    fun verifyOTP(view: View) {
        val token = findViewById<EditText>(ViewIds.etOtp).text.toString()
        if (!TextUtils.isEmpty(token)) {
            findViewById<LinearLayout>(ViewIds.on_progress_verify).visibility = View.VISIBLE
            submitOtp(countryCode, phoneNumber, token)
        }
    }

    fun goToInputLayout(view: View) {
        showLayout(DisplayLayoutPage.NUMBER_INPUT)
    }

    /**
     * Pages for showLayout; each shows one or two of its LinearLayout sections.
     */
    enum class DisplayLayoutPage {
        INSTRUCTION, NUMBER_INPUT, OTP_VERIFICATION, CHANGE_ON_PROGRESS
    }

    companion object {
        const val defaultPage = 0
    }
}
