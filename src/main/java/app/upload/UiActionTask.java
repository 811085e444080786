/*
 * Runs one small job chosen by taskType, with one Object target and one int value. The jobs report
 * a download failure after retries, show a spam count in contact details, tell the dashboard a tab
 * was hidden, or show a purchase result screen picked by a status code.
 */
package app.upload;

import android.view.View;

import com.cybtel.app.R;
import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity;

import app.dashboard.actions.BaseDashboardActivity;
import app.databinding.ContactDetailsBinding;
import app.fileapi.callback.FileApiCallback;

import java.util.Locale;

public final class UiActionTask implements Runnable {

    /**
     * 0 download failure, 1 spam count, 2 tab hidden, anything else purchase result.
     */
    public final int taskType;
    public final Object target;
    public final int value;

    public UiActionTask(Object target, int value, int type) {
        this.taskType = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                FileApiCallback fileApiCallback = (FileApiCallback) target;
                // value counts attempts, e.g. 4 gives the text retrying 3 times.
                fileApiCallback.onError(new FileApiError("Failed to download file after retrying " + (value - 1) + " times"));
                break;

            case 1:
                final ContactDetailsBinding binding = (ContactDetailsBinding) target;
                int count = value;
                // Locale.ENGLISH keeps Western digits whatever the device locale.
                binding.spamText.setText(String.format(Locale.ENGLISH, "%d", count));
                break;

            case 2:
                final BaseDashboardActivity dashboardActivity = (BaseDashboardActivity) target;
                dashboardActivity.onTabHidden(value);
                break;

            // Every taskType above 2 ends here: the OK button and result icon appear and the
            // progress bar hides before value picks icon and text.
            default: {
                final GoogleInAppPurchaseActivity self = (GoogleInAppPurchaseActivity) target;
                self.binding.updateOkButton.setVisibility(View.VISIBLE);
                self.binding.updatingProgressBar.setVisibility(View.GONE);
                self.binding.updateResultIcon.setVisibility(View.VISIBLE);


                // 0 shows success, 101 blocked, 138 already added, and any other value the generic
                // failure.
                if (value == 0) {
                    self.binding.updateResultIcon.setImageResource(R.drawable.ic_checked);
                    self.binding.updatingText.setText("Payment successfully added to your account balance");
                } else if (value == 101) {
                    self.binding.updateResultIcon.setImageResource(R.drawable.ic_block);
                    self.binding.updatingText.setText("Payment blocked. Please contact help and support team");
                } else if (value == 138) {
                    self.binding.updateResultIcon.setImageResource(R.drawable.ic_error_black);
                    self.binding.updatingText.setText("Payment was already added to your account");
                } else {
                    self.binding.updateResultIcon.setImageResource(R.drawable.ic_cross);
                    self.binding.updatingText.setText("Payment failed.");
                }
            }

        }
    }
}
