/*
 * Runnable posted to the main thread that delivers one integer to a target whose type depends on
 * kind. Kind 0 forwards an upload progress value to a file API callback, while any other kind
 * treats the target as the purchase screen and shows a refill result there. Because it changes
 * views, it must run on the main looper.
 */
package app.upload;

import android.view.View;

import app.fileapi.callback.FileApiStringCallback;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivityV4;

    public final class UiCallbackTask2 implements Runnable {
        public final int kind;
        public final Object target;
        public final int value;

        /**
         * Argument order is target, value, kind, unlike the field order; kind must match the
         * target's real type or run() fails with a ClassCastException.
         */
        public UiCallbackTask2(Object target, int value, int kind) {
            this.kind = kind;

            this.target = target;
            this.value = value;
        }


        @Override
        public final void run() {
            switch (kind) {
                case 0:
                    ((FileApiStringCallback) target).onProgress(value);
                    return;

                default:
                    GoogleInAppPurchaseActivityV4 targetActivity = (GoogleInAppPurchaseActivityV4) target;

                    int refillStatus = value;

                    // Whatever the status, the progress bar is hidden and the OK button and result
                    // icon are shown before the icon and text are chosen.
                    targetActivity.binding.updateOkButton.setVisibility(View.VISIBLE);
                    targetActivity.binding.updatingProgressBar.setVisibility(View.GONE);
                    targetActivity.binding.updateResultIcon.setVisibility(View.VISIBLE);

                    // Status 0 is shown as success, 101 as blocked, 138 as already added, and any
                    // other value, such as 5, as a plain failure.
                    if (refillStatus == 0) {
                        targetActivity.binding.updateResultIcon.setImageResource(R.drawable.ic_checked);
                        targetActivity.binding.updatingText.setText("Payment successfully added to your account balance");
                    } else if (refillStatus == 101) {
                        targetActivity.binding.updateResultIcon.setImageResource(R.drawable.ic_block);
                        targetActivity.binding.updatingText.setText("Payment blocked. Please contact help and support team");
                    } else if (refillStatus == 138) {
                        targetActivity.binding.updateResultIcon.setImageResource(R.drawable.ic_error_black);
                        targetActivity.binding.updatingText.setText("Payment was already added to your account");
                    } else {
                        targetActivity.binding.updateResultIcon.setImageResource(R.drawable.ic_cross);
                        targetActivity.binding.updatingText.setText("Payment failed.");
                    }

                    return;
            }//switch
        }//run
    }
