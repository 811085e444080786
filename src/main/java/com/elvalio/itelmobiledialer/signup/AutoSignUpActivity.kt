/*
 * Drives automatic sign-up. Once the SIM is ready, the user is asked to send an SMS made of a
 * prefix and a device id, and a countdown then keeps broadcasting a sign-up request to the
 * background service. Replies come back to signUpReceiver as local broadcasts carrying a request
 * type or a failure message. Each reply cancels the active timer, resets the view and then either
 * starts PIN verification, opens the profile screen or shows a failure dialog. smsStatusReceiver
 * starts the request only after a successful send. The flags smsPending, smsAcknowledged,
 * activated and registered, plus the single countDownTimer field, link these paths, and the
 * handler made in onCreate must exist before anything is posted.
 */
package com.elvalio.itelmobiledialer.signup

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.telephony.SmsManager
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.paging.f1_2

import app.dashboard.actions.DialogActionListener
import appstate.AppState
import broadcast.LocalBroadcast
import app.databinding.ActivityAutoSignupBinding
import app.contacts2.DeviceUtils
import app.dialog.DialogFactory
import app.signup.AutoSignUpCancelListener
import app.permissions.DialogActionClickListener
import app.account2.UserSession
import app.accessnumber.SettingsClickListener

import com.cybtel.app.R
import com.google.android.material.snackbar.Snackbar
import com.elvalio.itelmobiledialer.account.DismissDialogClickListener3
import com.elvalio.itelmobiledialer.account.MiscDialogListener
import com.elvalio.itelmobiledialer.did.forwardDID.DialogClickListener
import com.elvalio.itelmobiledialer.signalling.SIPProvider

import timber.log.Timber

class AutoSignUpActivity : AppCompatActivity() {
  lateinit var binding: ActivityAutoSignupBinding
  /**
   * Holds whichever countdown is running, either the sign-up request or the PIN verification.
   * Every reply branch cancels it before resetting the view, so an old timer stops broadcasting
   * and cannot later show its own failure message.
   */
  var countDownTimer: CountDownTimer? = null

  /**
   * True only while the PIN timer should keep asking for verification. Every reply branch sets it
   * false, and the next PIN tick then cancels that timer.
   */
  var activated = false
  /**
   * Set true only on a success reply. TimeoutTask and the PIN timer check it so they stop once the
   * account exists.
   */
  var registered = false
  /**
   * Counts only the calls of startAutoSignUp that pass the SIM check. The early return on a
   * missing SIM skips the increment.
   */
  @JvmField var sendAttempts = 0
  var selectedNumber: String? = null
  @JvmField var handler: Handler? = null

  /**
   * Written by the receiver and read in timer ticks and TimeoutTask. Once it is true, ticks stop
   * broadcasting and TimeoutTask starts no new request.
   */
  @Volatile
  var smsAcknowledged = false
  /**
   * True after the SMS was sent successfully. startAutoSignUp then goes straight to the request
   * instead of asking the user to send the SMS again.
   */
  var smsPending = false

  /**
   * Registered both for the local sign-up broadcast and for the system SMS_RECEIVED broadcast.
   * Only intents whose action matches the sign-up action get past the first check.
   */
  val signUpReceiver =
    object : BroadcastReceiver() {
      override fun onReceive(
        c: Context?,
        i: Intent,
      ) {
        if (i.action == "com.elvalio.itelmobiledialer.signupintent") {
          // With no extras, nothing happens.
          i.extras?.apply {
            // A requesttype key wins over signup_failed when both are present. An unknown request
            // type changes nothing.
            when {
              containsKey("requesttype") -> {
                val request = getString("requesttype")!!
                when {
                  request.equals("success", ignoreCase = true) -> {
                    countDownTimer?.cancel()
                    showWaitingView(this@AutoSignUpActivity)
                    registered = true
                    activated = false

                    synchronized(this@AutoSignUpActivity) {
                      // Asks the GUI side, through a local broadcast, to restart the SIP provider
                      // now that registration succeeded.
                      val acctIntent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                      acctIntent.putExtra("restart_sip_provider", "")
                      LocalBroadcast.getInstance(this@AutoSignUpActivity).sendBroadcast(acctIntent)
                    }

                    // NEW_TASK together with CLEAR_TASK leaves the profile screen as the only
                    // activity in a fresh task, so Back cannot return here.
                    startActivity(Intent(this@AutoSignUpActivity, ProfileInfoUpdateActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    finish()
                  }

                  request.equals("sms_ack", ignoreCase = true) -> {
                    // The server has the SMS. Cancelling the timer ends the repeated sign-up
                    // broadcasts, and the flag also makes a pending TimeoutTask return early.
                    smsAcknowledged = true
                    countDownTimer?.cancel()
                    showWaitingView(this@AutoSignUpActivity)
                  }

                  request.equals("pin_received", ignoreCase = true) -> {
                    activated = false
                    showWaitingView(this@AutoSignUpActivity)
                    countDownTimer?.cancel()
                    // PIN verification is posted to the handler and not run inline, so its timer
                    // starts after this onReceive returns.
                    handler?.post(this@AutoSignUpActivity.PinActivationRunnable())
                  }

                  request.equals("failed", ignoreCase = true) -> {
                    activated = false
                    showWaitingView(this@AutoSignUpActivity)
                    registered = false
                    countDownTimer?.cancel()

                    showMessageDialog(this@AutoSignUpActivity, this@AutoSignUpActivity.getString(R.string.your_registration_attempt_failed))
                  }
                }
              }

              containsKey("signup_failed") -> {
                val statusMessage = getString("signup_failed")
                activated = false
                showWaitingView(this@AutoSignUpActivity)
                registered = false
                countDownTimer?.cancel()

                // An empty message falls back to the generic failure text.
                if (statusMessage!!.isNotEmpty()) {
                  showMessageDialog(this@AutoSignUpActivity, statusMessage)
                } else {
                  showMessageDialog(this@AutoSignUpActivity, this@AutoSignUpActivity.getString(R.string.your_registration_attempt_failed))
                }
              }
            }
          }
        }
      }
    }

  /**
   * Receives the result of the sign-up SMS send. Delivery reports are registered for but not acted
   * on.
   */
  val smsStatusReceiver =
    object : BroadcastReceiver() {
      override fun onReceive(
        c: Context,
        i: Intent?,
      ) {
        if (i != null) {
          when {
            "SMS_SENT" == i.action -> {
              // Cleared first, so every result except RESULT_OK, including codes not listed below,
              // leaves it false and reaches the cleanup at the end.
              smsPending = false

              when (resultCode) {
                Activity.RESULT_OK -> {
                  smsPending = true
                  // Waits 5 seconds after a successful send before the repeated sign-up broadcasts
                  // begin.
                  handler?.postDelayed(SignUpRequestRunnable(), 5000)
                }

                SmsManager.RESULT_ERROR_RADIO_OFF -> {
                  val errMessage = getString(R.string.error_sms_radio_off)
                  showSmsFailureDialog(this@AutoSignUpActivity, getString(R.string.sms_not_sent_title), errMessage)
                }

                SmsManager.RESULT_ERROR_NULL_PDU -> {
                  val errMessage = getString(R.string.error_sms_null_pdu)
                  showSmsFailureDialog(this@AutoSignUpActivity, getString(R.string.sms_not_sent_title), errMessage)
                }

                // Failure due to no available service
                SmsManager.RESULT_ERROR_NO_SERVICE -> {
                  val errMessage = getString(R.string.error_no_sms_service)
                  showSmsFailureDialog(this@AutoSignUpActivity, getString(R.string.sms_not_sent_title), errMessage)
                }

                SmsManager.RESULT_ERROR_GENERIC_FAILURE -> {
                  val errMessage = getString(R.string.sms_not_sent_message)
                  showSmsFailureDialog(this@AutoSignUpActivity, getString(R.string.sms_not_sent_title), errMessage)
                }
              }

              // On any failed send, the running timer stops and the spinner view returns behind
              // the failure dialog.
              if (!smsPending) {
                countDownTimer?.cancel()
                showWaitingView(this@AutoSignUpActivity)
              }
            }

            "SMS_DELIVERED" == i.action -> {
              when (resultCode) {
                Activity.RESULT_OK -> {}

                Activity.RESULT_CANCELED -> {}
              }
            }
          }
        }
      }
    }

  /**
   * Tells the splash screen, by local broadcast, to exit, and then closes this screen.
   */
  fun exitToSplash() {
    LocalBroadcast.getInstance(this@AutoSignUpActivity).sendBroadcast(Intent("splash_intent").putExtra("exit", ""))
    finish()
  }

  /**
   * Builds the body as smsPrefix followed by the device id. The recipient is the first of
   * SIPProvider's signupNumbers if that list is not empty, otherwise smsReceiverNumber. For
   * example, with an empty list the message goes to smsReceiverNumber.
   */
  fun sendSignUpSms() {
    var smsBody = smsPrefix
    val presenceStates = SIPProvider.presenceStates
    val devKey = DeviceUtils.getUniqueId(this@AutoSignUpActivity)
    smsBody += devKey
    showStatus(getString(R.string.pleaseWaitAMoment))

    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("sms:" + (if (SIPProvider.getInstance().signupNumbers.size > 0) SIPProvider.getInstance().signupNumbers.get(0) else smsReceiverNumber))
        putExtra("sms_body", smsBody)
        putExtra("exit_on_sent", true)
      }

    // The result for request code 1010 is only logged in onActivityResult, so nothing here learns
    // whether the SMS was sent.
    startActivityForResult(intent, 1010)
  }

  /** The user agreed to send the sign-up SMS from the SMS app after a failed send. */
  fun handleDialogClick() {
    sendSignUpSms()
    // After 30 seconds the sign-up request starts unless a reply has arrived first. Passing null
    // keeps the current selectedNumber.
    handler?.postDelayed(TimeoutTask(null), 30000)
  }

  /**
   * Hides the spinner and shows the text. showWaitingView does the reverse.
   */
  fun showStatus(message: String) {
    binding.ldProgress.visibility = View.GONE
    binding.llStatus.visibility = View.VISIBLE
    binding.tvStatus.text = message
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    Timber.d("SignUp Activity with SMS: RequestCode: $requestCode ResultCode:  $resultCode")
    // Only a result whose Return Action is the multiple-number pick sets selectedNumber. Every
    // other result is only logged.
    if (data != null && data.hasExtra("Return Action")) {
        if (data.getStringExtra("Return Action") == "PickFromMultipleContactsForMultipleLineNumbers") {
          selectedNumber = data.getStringExtra("NumberPicked")
        }
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_auto_signup)

    UserSession.putBoolean("READY_TO_SEND_SUBSCRIBE", false)

    handler = Handler()
    // Marks sign-up numbers as pending so that startAutoSignUp offers the send-SMS dialog.
    AppState.signupNumbersPending = true

    // The same receiver goes to both the local and the system registrations, and onDestroy undoes
    // each of them.
    LocalBroadcast.getInstance(this@AutoSignUpActivity).registerReceiver(signUpReceiver, IntentFilter("com.elvalio.itelmobiledialer.signupintent"))
    registerReceiver(signUpReceiver, IntentFilter("android.provider.Telephony.SMS_RECEIVED"))
    registerReceiver(smsStatusReceiver, IntentFilter().apply {
        addAction("SMS_SENT")
        addAction("SMS_DELIVERED")
      })
  }

  override fun onDestroy() {
    // Timers and queued runnables are stopped before the receivers are removed, so no tick or post
    // runs against this finished screen.
    countDownTimer?.cancel()
    handler?.removeCallbacksAndMessages(null)
    LocalBroadcast.getInstance(this@AutoSignUpActivity).unregisterReceiver(signUpReceiver)
    unregisterReceiver(signUpReceiver)
    unregisterReceiver(smsStatusReceiver)
    super.onDestroy()
  }

  /**
   * Handles the sign-up button. If the SIM is not ready, it shows a persistent snackbar and
   * returns. Otherwise it either shows a toast, offers the send-SMS dialog or, when an SMS has
   * already been sent, posts the request directly. For example, a second tap after a successful
   * send skips the dialog because smsPending is true.
   */
  fun startAutoSignUp(view: View) {
    // Cleared so the request saves an empty number unless a later pick sets one.
    selectedNumber = ""

    val simState =
      (
        getSystemService
          (
          TELEPHONY_SERVICE,
        ) as TelephonyManager
      )
        .simState

    if (simState == TelephonyManager.SIM_STATE_READY) {
      when {
        // When this first condition holds, only the toast is shown and the dialog branch does not
        // run, but the smsPending check below still does.
        !kn.l_2.e -> Toast.makeText(
          this@AutoSignUpActivity,
          R.string.pleaseWaitAMoment,
          Toast.LENGTH_LONG,
        ).show()

        AppState.signupNumbersPending && !smsPending -> {
          val d =
            DialogFactory.createDialog(this)
              .setTitle(getString(R.string.send_sms))
              .setMessage(getString(R.string.startSignUpBySendingAnSMS))
              .setPositiveButton(R.string.ok, MiscDialogListener(this, 3))
              .setNegativeButton(R.string.cancel, DismissDialogClickListener3.dismissAutoSignUp)
              .create()
          d.show()
        }
      }

      if (smsPending) {
        selectedNumber = ""
        showStatus(getString(R.string.pleaseWaitAMoment))
        handler?.post(SignUpRequestRunnable())
      }
    } else {
      // The snackbar's action passes code 11 to SettingsClickListener.
      Snackbar.make(binding.root, getString(R.string.simCardCouldNotBeDetected), Snackbar.LENGTH_INDEFINITE)
        .setAction(
          getString(R.string.exit),
          SettingsClickListener(
            this@AutoSignUpActivity,
            11,
          ),
        )
        .show()
      return
    }

    sendAttempts++
  }

  companion object {
    /**
     * Both values are resolved once, when the companion object is first initialized.
     */
    @JvmField val smsReceiverNumber = f1_2.h(R.string.autoSignUpSMSReceiverNumber)
    val smsPrefix = f1_2.h(R.string.autoSignUpSMSPrefix)

    /**
     * Shows the spinner and hides the status text, and also resets that text to the wait message.
     */
    fun showWaitingView(context: AutoSignUpActivity) {
      context.binding.ldProgress.visibility = View.VISIBLE
      context.binding.llStatus.visibility = View.GONE
      context.binding.tvStatus.text = context.getString(R.string.pleaseWaitAMoment)
    }

    fun showSmsFailureDialog(
      context: AutoSignUpActivity,
      title: String,
      message: String,
    ) {
      val builder = AlertDialog.Builder(context)
      // Appends a question to the error, for example "<reason> <would you like to send it
      // yourself>", with yes or exit as the answers. Cancelling the dialog goes to
      // AutoSignUpCancelListener.
      val msg =
        message + " " +
          context.getString(R.string.would_you_like_to_send_it_yourself)
      builder.setMessage(msg)
      builder.setTitle(title)
      builder.setPositiveButton(R.string.yes, DialogActionClickListener(context, 3))
      builder.setNegativeButton(R.string.exit, DialogActionListener(context, 2))

      builder.setOnCancelListener(AutoSignUpCancelListener(context))

      builder.create().show()
    }

    /**
     * Shows a single-button dialog whose OK is handled by DialogClickListener with code 2.
     */
    fun showMessageDialog(
      context: AutoSignUpActivity,
      message: String,
    ) {
      val builder = AlertDialog.Builder(context)
      builder.setMessage(message)
      builder.setPositiveButton(R.string.ok, DialogClickListener(context, 2))

      builder.create().show()
    }
  }

  /**
   * Saves the selected number with every non-digit removed, so "+12 345-67" becomes "1234567". It
   * then starts the 40-second sign-up countdown.
   */
  inner class SignUpRequestRunnable : Runnable {
    override fun run() {
      Timber.d("Sending signup request to server.. with number: " + selectedNumber)

      try {
        // If selectedNumber is null, the !! throws, the catch logs it and no number is saved, but
        // the countdown still starts.
        UserSession.saveNumber(selectedNumber!!.replace("\\D".toRegex(), ""))
        UserSession.putString("phone", selectedNumber!!.replace("\\D".toRegex(), ""))
      } catch (e: Exception) {
        e.printStackTrace()
      }

      showStatus(getString(R.string.pleaseWaitAMoment))

      // Reset so the new countdown broadcasts again until a fresh acknowledgement arrives.
      smsAcknowledged = false

      // Cancels any earlier timer so that only one countdown writes to the shared field.
      countDownTimer?.cancel()
      // A 40000 ms span with 4000 ms ticks gives about ten sign-up broadcasts, one roughly every 4
      // seconds, starting immediately.
      countDownTimer = object : CountDownTimer(40000, 4000) {
          override fun onTick(millisUntilFinished: Long) {
            if (!smsAcknowledged) {
              LocalBroadcast
                .getInstance(
                  this@AutoSignUpActivity,
                ).sendBroadcast(Intent("com.elvalio.itelmobiledialer.dialerguiintent").putExtra("requesttype", "signup"))

              Timber.d("Sending intent mesage to Service for signup")
            }
          }

          // Reached only if no reply cancelled the timer within 40 seconds.
          override fun onFinish() {
            showWaitingView(this@AutoSignUpActivity)
            showMessageDialog(this@AutoSignUpActivity, getString(R.string.your_registration_attempt_failed))
          }
        }.start()
    }
  }

  /**
   * Runs once the user has had time to send the sign-up SMS from the SMS app, which sends back no
   * SMS_SENT broadcast: unless the server has already answered, the sign-up request starts. A
   * non-null number replaces the selected one.
   */
  inner class TimeoutTask(val number: String?) : Runnable {
    override fun run() {
      if (number != null) selectedNumber = number
      // A success or an acknowledgement that came in during the 30-second wait ends the task here.
      if (registered || smsAcknowledged) return
      smsPending = true
      SignUpRequestRunnable().run()
    }
  }

  inner class PinActivationRunnable : Runnable {
    override fun run() {
      activated = true
      Timber.d("OnActivateRunnable")

      showStatus(getString(R.string.pleaseWaitAMoment))

      // A 20000 ms span with 2000 ms ticks gives about ten verification broadcasts. This does not
      // cancel an earlier timer itself, which relies on the receiver having cancelled it before
      // posting.
      countDownTimer =
        object : CountDownTimer(20000, 2000) {
          override fun onTick(millisUntilFinished: Long) {
            // Any reply sets activated to false, so the next tick cancels this timer and, unless
            // registration succeeded, reports failure.
            if (activated) {
              LocalBroadcast.getInstance(this@AutoSignUpActivity).sendBroadcast(Intent("com.elvalio.itelmobiledialer.dialerguiintent").putExtra("requesttype", "pinverification"))
              Timber.d("Sending intent mesage to Service for pinverification")
            } else {
              countDownTimer?.cancel()

              if (!registered) {
                Toast
                  .makeText(
                    this@AutoSignUpActivity,
                    R.string.signup_attempt_failed_plz_try_later,
                    Toast.LENGTH_LONG,
                  )
                  .show()

                showWaitingView(this@AutoSignUpActivity)
                registered = false
              }
            }
          }

          // After 20 seconds with no success, the same failure toast and waiting view are shown.
          override fun onFinish() {
            if (!registered) {
              Toast
                .makeText(
                  this@AutoSignUpActivity,
                  R.string.signup_attempt_failed_plz_try_later,
                  Toast.LENGTH_LONG,
                )
                .show()

              showWaitingView(this@AutoSignUpActivity)
              registered = false
            }
          }
        }.start()
    }
  }
}
