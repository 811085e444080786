/*
 * Another dual-role callback keyed on target: as a NonceCallback it passes a fetched nonce, or its
 * absence, to a ResponseCallback through the main thread; as a contact-picker callback it starts a
 * call to the first picked contact from a dashboard activity.
 */
package app.upload;

import android.os.Handler;
import android.os.Looper;

import network.ResponseCallback;
import app.chat.model.CallLauncher;
import app.settings.AccountConfig;
import kotlin.jvm.internal.Intrinsics;

import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;
import com.elvalio.itelmobiledialer.dashboard.RussianChatDashboardActivity;

import java.util.List;

public final class ContactPickCallback implements NonceFetcher.NonceCallback, ContactPickerCallback {
    public final Object target;

    public ContactPickCallback(Object target) {
        this.target = target;
    }

    @Override
	public void onNonce(final String nonce) {
        final ResponseCallback callback = (ResponseCallback) this.target;
        if (nonce == null) {
            // Both branches post a runnable to the main looper; a null nonce takes the
            // TaskRunnable path, a present one the CallbackRunnable path carrying the nonce.
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(callback, 0));
        }
        else {
            new Handler(Looper.getMainLooper()).post(new CallbackRunnable(callback, nonce, 0));
        }
    }

    @Override
    public void onContactsPicked(final List list, final List list2) {
        final RussianChatDashboardActivity russianChatDashboardActivity = (RussianChatDashboardActivity) this.target;
        Intrinsics.checkNotNull(russianChatDashboardActivity, "this$0");
        Intrinsics.checkNotNull(list, "contacts");
        // Only the first entry is used, cast to String, so an empty list throws
        // IndexOutOfBoundsException; the three false flags and the recharge setting are passed
        // straight to CallLauncher.launch.
        CallLauncher.launch(russianChatDashboardActivity, (String) list.get(0), false, false, false, AccountConfig.rechargeEnabled);
    }
}
