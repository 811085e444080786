/*
 * Dispatches clicks for four screens by actionType, with target and extra cast to the pair of
 * types each branch needs. Branch 0 passes the popup's input text to a text callback. Branch 1
 * sends diagnostic logs, branch 2 opens a date picker, and any other value calls a group member.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.chat.model.CallLauncher;

import datepicker.DialogHolder;

import app.support2.DiagnosticsUtils;

import app.ui.callbacks.TextCallback;

import com.elvalio.itelmobiledialer.account.AlaapSettingsFragment;
import com.elvalio.itelmobiledialer.account.DatePickerSetListener;
import com.elvalio.itelmobiledialer.account.EditMyAccountActivity;
import com.elvalio.itelmobiledialer.chat.group.AdapterGroupMemberItem;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;

import java.text.SimpleDateFormat;
import java.util.Objects;

import app.databinding.SettingsBaseBinding;

public final class MultiClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;
    public final Object extra;

    public MultiClickListener(Object target, Object extra, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                EmojiconPopupController controller = ((EmojiconPopupController) target);
                // The text is stored in pendingText first, and the callback receives that same
                // string.
                controller.pendingText = controller.inputField.getText().toString();
                ((TextCallback) extra).onText(controller.pendingText);
                return;
            case 1:
                Fragment fragment = (AlaapSettingsFragment) target;
                SettingsBaseBinding binding = (SettingsBaseBinding) extra;

                AlaapSettingsFragment.Companion companion = AlaapSettingsFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$binding");
                Context context = fragment.requireContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // The third argument is switchNotify's checked state at the moment of the click.
                DiagnosticsUtils.sendLogs(context, new String[]{"developer@dialer.example"}, binding.switchNotify.isChecked());
                return;
            case 2:
                EditMyAccountActivity activity = (EditMyAccountActivity) target;
                SimpleDateFormat simpleDateFormat = (SimpleDateFormat) extra;
                Objects.requireNonNull(activity);
                // The picker opens on the activity's calendar, and the formatter goes to
                // DatePickerSetListener, which handles the chosen date.
                new DialogHolder(activity, new DatePickerSetListener(activity, simpleDateFormat), activity.calendar).show();
                return;
            default:
                GroupDetailsKTActivity activity1 = (GroupDetailsKTActivity) target;
                AdapterGroupMemberItem item = (AdapterGroupMemberItem) extra;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity1, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
                // Every actionType other than 0 to 2 lands here and starts a call to the member's
                // phoneNumber.
                CallLauncher.launch(activity1, item.phoneNumber);
        }
    }
}
