/*
 * Routes clicks from many screens through one listener, choosing the behaviour by the actionType
 * given at construction and casting target to the type that branch needs. Branches 0 to 5 act on
 * the emoji popup, the account editor, the profile editor, the media picker, the chat header and
 * an incoming call screen. Any other actionType is treated as a recharge screen: the amount text
 * is checked and then sent down the path of the selected recharge method. That path is the PayPal
 * SDK, a web view, an in-app payment API, a JSON request via Ion, or a card entry screen.
 */
package app.ui.handlers;

import app.account.NonceAuthCallback;
import app.account.ProfileApi;
import app.account2.UserSession;
import app.call.CallState;
import app.camera2.ConfideMessageFactory;
import app.camera2.SeenKeyRegistry;
import app.payment.ClientPaymentCallback;
import app.settings.DialerVariantConfig;
import app.subscription.PayPalLauncher;
import app.subscription.PaymentRequest;
import app.upload.HttpClient;
import recharge.RechargeAmountFragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ResponseFuture;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.elvalio.itelmobiledialer.account.EditMyAccountActivity;
import com.elvalio.itelmobiledialer.account.GenderUpdateCallback;
import com.elvalio.itelmobiledialer.account.editProfile.EditProfileActivityKT;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.recharge.authorizeNet.CreditCardActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.UrlBuilder;
import com.elvalio.itelmobiledialer.util.WebViewActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Click handler.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Fixed per instance; values 0 to 5 each have a branch in onClick, and every other value falls
     * to the recharge branch.
     */
    public final int actionType;
    /**
     * Kept as Object and cast inside onClick, so a target whose runtime type doesn't match
     * actionType throws ClassCastException on the first click, not at construction.
     */
    public final Object target;

    public ClickDispatcher(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                EmojiconPopupController popupController = (EmojiconPopupController) target;
                // The overlay is hidden before refreshPopup runs, so the refresh happens with the
                // overlay already gone.
                popupController.overlayView.setVisibility(View.GONE);
                popupController.refreshPopup();
                return;
            case 1:
                EditMyAccountActivity accountActivity = (EditMyAccountActivity) target;
                String gender;
                // Only the male radio button yields "Male"; any other state, including neither
                // button checked, sends "Female".
                if (accountActivity.radioMale.isChecked()) {
                    gender = "Male";
                } else {
                    gender = "Female";
                }
                // The birth date goes out as epoch milliseconds in decimal text, for example a
                // calendar at the epoch gives "0".
                long timeInMillis = accountActivity.calendar.getTimeInMillis();
                GenderUpdateCallback genderCallback = new GenderUpdateCallback(accountActivity, gender);
                HashMap<String, String> map = new HashMap<>();
                map.put("requesttype", "getNonce");
                map.put("updateData", "1");
                map.put("username", UserSession.getUsername());
                // The password field is not the raw password but the result of
                // PhoneNumberFormatter.encode on an empty string, the username and the password.
                map.put("password", PhoneNumberFormatter.encode("", UserSession.getUsername(), UserSession.getPassword()));
                map.put("nonce", "");
                map.put("dateOfBirth", "" + timeInMillis);
                map.put("name", UserSession.getName());
                map.put("emailID", UserSession.getEmail());
                map.put("gender", gender);
                // The map is not posted by this call; the post carries only
                // ProfileApi.buildAuthParams(), and the map and genderCallback go to
                // NonceAuthCallback, which handles the response.
                HttpClient.getInstance().post(ProfileApi.apiUrl, ProfileApi.buildAuthParams(), new NonceAuthCallback(map, genderCallback));
                return;
            case 2:
                EditProfileActivityKT profileActivity = (EditProfileActivityKT) target;
                // Kotlin's check throws NullPointerException if the cast target is null, before
                // saveProfile runs.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                profileActivity.saveProfile();
                return;
            case 3:
                ConfideMessageFactory factory = (ConfideMessageFactory) target;
                // With nothing selected the caption screen is not opened; otherwise each selected
                // path is registered via addIfNew before CaptionSetterActivity starts.
                if (factory.selectedPaths.size() > 0) {
                    for (String key : factory.selectedPaths) {
                        SeenKeyRegistry.addIfNew(key);
                    }
                    CaptionSetterActivity.start(factory.getActivity());
                }
                return;
            case 4:
                AlertDialog.Builder chatCompanion = ChatWindowActivity.Companion;
                ((ChatWindowActivity) target).onHeaderClicked();
                return;
            case 5:
                CallFrameGUIActivityAppRTC callActivity = (CallFrameGUIActivityAppRTC) target;
                CallState callState = callActivity.callState;
                // Both flags are set on the shared CallState before the view is updated,
                // un-minimized and the call started.
                callState.isAnswered = true;
                callState.isConnected = true;
                callActivity.updateCallView(callState.number, 1, callState.displayName);
                callActivity.setMinimized(false);
                callActivity.startCall();
                return;
            default:
                RechargeAmountFragment fragment = (RechargeAmountFragment) target;
                // Every recharge method runs only when isValidAmount accepts the current text; any
                // rejection goes to the shake feedback at the end.
                if (fragment.isValidAmount(fragment.amountInput.getText().toString())) {
                    switch (fragment.selectedOption.getRechargeMethod()) {
                        case PayPalSDK:
                            PaymentRequest.Builder builder = new PaymentRequest.Builder(null);
                            builder.activity = fragment.getActivity();
                            builder.environment = 0;
                            builder.ownerId = "";
                            builder.title = "";
                            builder.userId = fragment.amountInput.getText().toString();
                            builder.merchantName = fragment.getString(R.string.payPalMerchantName);
                            builder.appName = fragment.getString(R.string.payPalProductName);
                            PaymentRequest paymentRequest = new PaymentRequest(builder, null);
                            PayPalLauncher launcher = new PayPalLauncher(paymentRequest);

                            String s = fragment.amountInput.getText().toString();
                            String whyDefaultCurrency = PayPalLauncher.appName;
                            // BigDecimal parses the raw text and throws NumberFormatException for
                            // text it cannot read, for example "10,5".
                            BigDecimal bigDecimal = new BigDecimal(s);
                            // The payment is built in USD with the "sale" intent, using
                            // PayPalLauncher.appName as the description.
                            PayPalPayment payment = new PayPalPayment(bigDecimal, "USD", whyDefaultCurrency, "sale");
                            JSONObject obj = new JSONObject();
                            JSONObject packageObj = new JSONObject();
                            try {
                                obj.put("dialer", "true");
                                obj.put("customerID", UserSession.getUsername());
                                // The gateway type depends on launcher.environment: 0 gives "17",
                                // any other value gives "1".
                                if (launcher.environment == 0) {
                                    obj.put("paymentGatewayType", "17");
                                } else {
                                    obj.put("paymentGatewayType", "1");
                                }
                                packageObj.put("packageIDs", launcher.title);
                                JSONArray array = new JSONArray();
                                array.put(launcher.title);
                                // packageIDs goes out as a one-element JSON array holding
                                // launcher.title.
                                obj.put("packageIDs", array);
                                // Double quotes become backticks before logging and before the
                                // text is attached as custom data, so {"dialer":"true"} is sent as
                                // {`dialer`:`true`}.
                                Timber.d(obj.toString().replace("\"", "`"));
                                payment.custom(obj.toString().replace("\"", "`"));
                            } catch (JSONException e) {
                                // A JSONException is only printed; the payment screen still opens,
                                // and custom data is missing if the failure came before
                                // payment.custom.
                                e.printStackTrace();
                            }

                            Activity activity = launcher.activity;
                            Intent intent = new Intent(activity, PaymentActivity.class);
                            intent.putExtra("com.paypal.android.sdk.payment", payment);
                            // Started for result with request code 1, so the outcome returns to
                            // launcher.activity's onActivityResult, not to this listener.
                            launcher.activity.startActivityForResult(intent, 1);
                            break;
                        case ITelPayPalUrl:
                            DialerService.DialerVariant variant = DialerVariantConfig.dialerVariant;

                            String link = "https://app.dialer.example//api/paypalpaywithoutbillinginterfaceAPI.jsp";
                            HashMap<String, String> params = new HashMap<>();
                            params.put("user", UserSession.getUsername());
                            params.put("amount", fragment.amountInput.getText().toString());
                            // The same user and amount params are both encoded into the URL by
                            // UrlBuilder and passed again as POST data to the web view.
                            link = new UrlBuilder(link, params).url;
                            WebViewActivity.startWithPostData(fragment.getContext(), link, params, fragment.getString(R.string.recharge_via_credit_card), false);
                            break;
                        case ITelPaymentApi:
                            // The first argument is empty; the API type comes from the selected
                            // option and the amount is the raw text.
                            fragment.submitPayment("", fragment.selectedOption.getITelPaymentApiType().getType(), fragment.amountInput.getText().toString());
                            break;
                        case ClientPaymentApi:
                            if (fragment.progressView != null) {
                                fragment.progressView.setVisibility(View.VISIBLE);
                            }
                            // The progress view, if present, is shown, and the add button is
                            // disabled and dimmed to 0.4 alpha before the request is built.
                            fragment.addButton.setEnabled(false);
                            fragment.addButton.setAlpha(0.4f);

                            DialerService.DialerVariant clientVariant = DialerVariantConfig.dialerVariant;

                            JsonObject json = new JsonObject();
                            // A new random UUID is made on each click, so every submission carries
                            // its own ref_no.
                            String RefNo = UUID.randomUUID().toString();
                            // Float.parseFloat turns the text into a number, so "12.50" is sent as
                            // 12.5; unparsable text throws NumberFormatException.
                            json.addProperty("amount", Float.parseFloat(fragment.amountInput.getText().toString()));
                            json.addProperty("ref_no", RefNo);
                            json.addProperty("customer_id", UserSession.getUsername());
                            json.toString();

                            // Ion sends the JSON object as the body and parses the reply as a
                            // JsonObject.
                            Builders.Any.B builder2 = Ion.with(AppContext.getInstance().context).load("");
                            builder2.setJsonObjectBody(json);

                            ResponseFuture<JsonObject> result = builder2.asJsonObject();
                            ClientPaymentCallback callback2 = new ClientPaymentCallback(fragment, "");
                            ((SimpleFuture) result).setCallback(callback2);
                            break;
                        case ITelCreditOrDebitCard:
                            Context context = fragment.getActivity();
                            String amount = fragment.amountInput.getText().toString();
                            int requestCode = CreditCardActivity.DEFAULT_RESULT_CODE;
                            Intent intent3 = new Intent(context, CreditCardActivity.class);
                            intent3.putExtra("amount", amount);
                            // The amount goes as a string extra and the screen is started without
                            // a result, so nothing comes back to this listener.
                            context.startActivity(intent3);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Mark the amount field as invalid and shake it
                    EditText amountInput = fragment.amountInput;
                    amountInput.setBackgroundResource(R.drawable.invalid_input_area_background_design);
                    amountInput.requestFocus();
                    // The shake moves the field by shrinking offsets over 250 ms and ends at 0, so
                    // the field returns to its resting position.
                    ObjectAnimator.ofFloat(amountInput, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(250).start();
                }
        }
    }
}
