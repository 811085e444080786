/*
 * Consumes a batch of in-app purchases inside run(), then reports the outcome through the given
 * Handler. Each purchase is consumed in order through the helper, and one result is collected per
 * purchase: a success result with code 0, or the IabException's result. After the loop the
 * helper's async flag is ended. If a single-consume callback is set, the first purchase and its
 * result drive the payment screen: the progress dialog is closed, the SKU is mapped to a top-up
 * amount and a recharge request is sent, or an error is shown. If a multi-consume listener is set,
 * it receives the full lists.
 */
package billing

import android.os.Handler
import com.cybtel.app.R
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.IabException
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.IabHelper
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter
import app.account2.UserSession
import recharge.PaymentFragment
import recharge.RechargeClient
import recharge2.Purchase
import timber.log.Timber
import java.math.BigDecimal
import java.util.Currency
import kn.l_2

/**
 * callback, listener or both may be set, and both report through the same handler. helper,
 * purchases and handler must be non-null when they are used.
 */
internal class ConsumeTask(
    private val helper: IabHelper?,
    private val purchases: MutableList<Purchase>?,
    private val callback: IabHelper.OnConsumeFinishedListener?,
    private val handler: Handler?,
    private val listener: IabHelper.OnConsumeMultiFinishedListener?
) : Runnable {
    override fun run() {
        // results matches purchases by index: results[i] belongs to purchases[i].
        val results = ArrayList<recharge2.PurchaseResult>()
        // consume all items and keep track of results
        for (purchase in purchases!!) {
            try {
                // When one consume fails, its result is recorded and the loop moves on to the next
                // purchase.
                helper!!.consume(purchase)
                results.add(recharge2.PurchaseResult(0, "Successful consume of sku " + purchase.sku))
            } catch (e: IabException) {
                results.add(e.result)
            }
        }

        // we're done.
        helper!!.flagEndAsync()
        if (callback != null) {
            // The block runs on the handler's thread and reads only index 0, so this path handles
            // a single purchase. These reads sit outside the try below, so an empty list throws
            // IndexOutOfBoundsException.
            handler!!.post {
                val purchase = purchases[0]
                val result = results[0]
                // callback must actually be a PaymentFragment.ConsumeFinishedListener, or this
                // cast throws.
                val consumeListener = callback as PaymentFragment.ConsumeFinishedListener
                Timber.d("Consumption finished. Purchase: " + purchase + ", result: " + result)
                try {
                    val fragment = consumeListener.fragment
                    val dialog = fragment.progressDialog
                    // The dialog is dismissed only when it exists and is showing.
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // 2.50 stays the amount for the 2_5 SKU, for the test SKU, and for any SKU
                    // that matches none of the branches.
                    var amount = "2.50"
                    if (result.isSuccess) {
                        Timber.d("Consumption result successful")
                        val token = purchase.token
                        val sku = purchase.sku
                        // the sku decides the top up amount sent to the server
                        if (sku == "com.airtel.airteltalk.recharge_2_5") {
                            Timber.d("Consumption complete of Top Up amount 2.50 " + result.toString())
                        } else if (sku == "com.airtel.airteltalk.recharge_5") {
                            amount = "5"
                            Timber.d("Consumption complete of Top Up amount 5 " + result.toString())
                        } else if (sku == "com.airtel.airteltalk.recharge_10") {
                            amount = "10"
                            Timber.d("Consumption complete of Top Up amount 10 " + result.toString())
                        } else if (sku == "com.airtel.airteltalk.recharge_25") {
                            Timber.d("Consumption complete of Top Up amount 25 " + result.toString())
                            amount = "25"
                        } else if (sku == "com.airtel.airteltalk.recharge_50") {
                            Timber.d("Consumption complete of Top Up amount 50 " + result.toString())
                            amount = "50"
                        } else if (sku == "com.airtel.airteltalk.recharge_100") {
                            Timber.d("Consumption complete of Top Up amount 100 " + result.toString())
                            amount = "100"
                        } else if (sku == "com.airtel.airteltalk.recharge_150") {
                            Timber.d("Consumption complete of Top Up amount 150 " + result.toString())
                            amount = "150"
                        } else if (sku == "android.test.purchased") {
                            Timber.d("Consumption complete of Test purchase sku " + result.toString())
                        }
                        // The recharge client uses the fragment's activity, the credentials come
                        // from the fragment, and the account number comes from SIPProvider.
                        val client = RechargeClient(fragment.activity)
                        val userName = fragment.userName
                        val password = fragment.password
                        val pin = fragment.pin
                        val accountNumber = SIPProvider.accountNumber
                        // Without a network only an alert is shown, and nothing here retries the
                        // request.
                        if (client.isNetworkAvailable()) {
                            // The execute arguments are the amount, the purchase token, the
                            // account number, a fixed source label and the SKU, in that order.
                            client.RechargeTask(userName, password, pin, 2, true)
                                .execute(amount, token, accountNumber, "inAppPurchase", sku)
                        } else {
                            client.showAlert(
                                R.string.error_title_no_internet,
                                R.string.alert_check_internet_connection
                            )
                        }
                        try {
                            amount.toDouble()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // On a failed consume the user sees an alert, and the result text is
                        // reported together with the error message.
                        fragment.showAlert(fragment.getString(R.string.error_inapp_product_consumption))
                        PaymentFragment.reportError(fragment, "Error while consuming: " + result.toString())
                    }
                    l_2.d()
                    BigDecimal.valueOf(amount.toDouble())
                    Currency.getInstance("USD")
                    PhoneNumberFormatter.format(UserSession.getSelfNumber())
                    throw Exception("not implemented yet")
                } catch (e: Exception) {
                    // Any exception thrown in the block above is printed here and does not leave
                    // the posted runnable.
                    e.printStackTrace()
                }
            }
        }
        // This is posted after the callback's block, so on the same handler it runs after that
        // block.
        if (listener != null) {
            handler!!.post {
                listener.onFinished(
                    purchases,
                    results
                )
            }
        }
    }
}
