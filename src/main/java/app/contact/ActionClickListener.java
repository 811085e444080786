/*
 * One click listener whose kind picks the action. Kind 0 opens the contact's profile picture
 * screen. Kind 1 starts an in-app purchase for the price the user selected. Every other kind opens
 * an image picker on ProfileInfoUpdateWithNIDActivity. target is cast to the activity type the
 * kind expects, so a mismatched pair throws ClassCastException on click rather than at
 * construction.
 */
package app.contact;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.contact.details.ContactProfilePictureActivity;
import com.elvalio.itelmobiledialer.image.ImagePickerType;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.IabHelper;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity;
import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateWithNIDActivity;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.util.Objects;

import recharge2.PurchaseResult;
import timber.log.Timber;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Stored as Object and cast per kind in onClick.
     */
    public final Object target;

    public ActionClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContactDetailsActivity contactDetailsActivity = (ContactDetailsActivity) this.target;
                String title = contactDetailsActivity.contactInfo.displayName;
                String fileUri = contactDetailsActivity.contactInfo.photoUri;
                // These throw if displayName or photoUri is null, so the picture screen opens only
                // when both are set.
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(fileUri, "fileUri");
                Intent intent = new Intent(contactDetailsActivity, ContactProfilePictureActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("fileUri", fileUri);
                contactDetailsActivity.startActivity(intent);
                return;
            case 1:
                GoogleInAppPurchaseActivity googleInAppPurchaseActivity = (GoogleInAppPurchaseActivity) this.target;
                // Throws if selectedIndex is outside the prices list.
                GoogleInAppPurchaseActivity.SkuPrice skuPrice = googleInAppPurchaseActivity.prices.get(googleInAppPurchaseActivity.selectedIndex);
                Timber.d("" + skuPrice.price, new Object[0]);
                Timber.d(skuPrice.sku, new Object[0]);
                IabHelper billingHelper = googleInAppPurchaseActivity.billingHelper;
                String sku = skuPrice.sku;
                IabHelper.OnIabPurchaseFinishedListener listener = googleInAppPurchaseActivity.purchaseFinishedListener;
                String payload = googleInAppPurchaseActivity.payload;
                Objects.requireNonNull(billingHelper);
                // If either check throws, the click ends silently and the purchase listener is
                // never called.
                try {
                    billingHelper.checkSetupDone("launchPurchaseFlow");
                    billingHelper.flagStartAsync("launchPurchaseFlow");
                } catch (Exception e) {
                    return;
                }
                try {
                    billingHelper.logDebug("Constructing buy intent for " + sku + ", item type: inapp");
                    Bundle buyIntent = billingHelper.service.getBuyIntent(3, billingHelper.context.getPackageName(), sku, "inapp", payload);
                    int response = billingHelper.getResponseCodeFromBundle(buyIntent);
                    // Only response 0 launches the buy flow; any other code reaches the listener
                    // as a failed PurchaseResult with that code.
                    if (response == 0) {
                        PendingIntent pendingIntent = (PendingIntent) buyIntent.getParcelable("BUY_INTENT");
                        billingHelper.logDebug("Launching buy intent for " + sku + ". Request code: 10001");
                        // The helper keeps the request code, listener and item type, and the same
                        // 10001 goes to startIntentSenderForResult, so the returning result
                        // carries it.
                        billingHelper.requestCode = 10001;
                        billingHelper.purchaseListener = listener;
                        billingHelper.purchasingItemType = "inapp";
                        googleInAppPurchaseActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), 10001, new Intent(), 0, 0, 0);
                        return;
                    }
                    billingHelper.logError("Unable to buy item, Error response: " + IabHelper.getResponseDesc(response));
                    PurchaseResult purchaseResult = new PurchaseResult(response, "Unable to buy item");
                    if (listener != null) {
                        listener.onIabPurchaseFinished(purchaseResult, null);
                        return;
                    }
                    return;
                } catch (IntentSender.SendIntentException e) {
                    billingHelper.logError("SendIntentException while launching purchase flow for sku " + sku);
                    e.printStackTrace();
                    PurchaseResult purchaseResult = new PurchaseResult(-1004, "Failed to send intent.");
                    if (listener != null) {
                        listener.onIabPurchaseFinished(purchaseResult, null);
                        return;
                    }
                    return;
                } catch (RemoteException e) {
                    billingHelper.logError("RemoteException while launching purchase flow for sku " + sku);
                    e.printStackTrace();
                    PurchaseResult purchaseResult = new PurchaseResult(-1001, "Remote exception while starting purchase flow");
                    if (listener != null) {
                        listener.onIabPurchaseFinished(purchaseResult, null);
                        return;
                    }
                    return;
                }
            // Covers every kind other than 0 and 1, picking with ImagePickerType.ASK_USER under
            // the REQUEST_NID_BACK request code.
            default:
                ProfileInfoUpdateWithNIDActivity profileInfoUpdateWithNIDActivity = (ProfileInfoUpdateWithNIDActivity) this.target;
                Intrinsics.checkNotNullParameter(profileInfoUpdateWithNIDActivity, "this$0");
                profileInfoUpdateWithNIDActivity.getImagePickerWithCrop().pick(ImagePickerType.ASK_USER, profileInfoUpdateWithNIDActivity.REQUEST_NID_BACK);
                return;
        }
    }
}
