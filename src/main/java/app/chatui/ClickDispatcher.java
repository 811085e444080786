/*
 * Handles clicks for several screens in one listener, where the kind code fixed at construction
 * picks the action and the cast of target. Kind 0 switches the chat list to its IM tab, 1 starts
 * contact sync for the open chat, 2 forwards the click to a list view holder, 3 acts on the
 * dialer's typed number, and any other kind submits the entered OTP on the sign-up screen.
 */
package app.chatui;

import com.iftalab.runtimepermission.a.g_2;
import android.text.TextUtils;
import android.view.View;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.camera2.internal.v0_2;

import app.account2.UserSession;
import app.contactsync.SyncDialogController;
import app.dashboard.actions.BaseDashboardActivity;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.contact.list.adapter.BaseViewHolder;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import com.elvalio.itelmobiledialer.util.CallHelper;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import dialer.input.DialerFragment;
import dialer.input.PermissionCallback;

import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatListFragment fragment = (ChatListFragment) target;
                Objects.requireNonNull(fragment);
                // The static selectedChatTab is set to 2 while the fragment's own tab index is 1.
                // updateMenu runs last, so it sees the new tab state.
                BaseDashboardActivity.selectedChatTab = 2;
                fragment.currentTab = 1;
                fragment.imTab.setSelected(true);
                fragment.smsTab.setSelected(false);
                fragment.pager.setCurrentItem(1);
                fragment.updateMenu(fragment.optionsMenu);
                return;
            case 1:
                ChatWindowActivity activity = (ChatWindowActivity) target;
                SyncDialogController.instance.startSync(activity, activity.chatId);
                return;
            case 2:
                BaseViewHolder.onItemClicked((BaseViewHolder) target, view);
                return;
            case 3:
                DialerFragment fragment1 = (DialerFragment) target;
                String number = fragment1.numberInput.getText().toString();
                if (!TextUtils.isEmpty(number)) {
                    // A fixed dial string only shows a fixed toast. A "*22*...*1#" string passes
                    // its middle part to handleSpecialCode, for example "*22*1234*1#" gives
                    // "1234", provided more than three characters follow the prefix.
                    if (number.equals("***#**##*###")) {
                        ToastUtil.show(">>>>+++tomas-::B--maren--o.O--(y)<<<");
                    } else if (number.startsWith("*22*") && number.endsWith("*1#") && number.substring(4).length() > 3) {
                        // code between the "*22*" prefix and the "*1#" suffix
                        fragment1.handleSpecialCode(number.substring(4).substring(0, number.substring(4).length() - 3));
                    } else {
                        // Any other number is validated, then formatted with the session country
                        // code. If g_2.d(...).a() is true the call starts at once; otherwise a
                        // PermissionCallback holding the formatted number is given to b(...).
                        if (!fragment1.isValidNumber(number)) {
                            ToastUtil.show(fragment1.getString(R.string.sorryInvalidNumber));
                        } else {
                            String phoneNumber = PhoneNumberFormatter.format(number, UserSession.getCountryCode());
                            if (g_2.d(fragment1.getActivity()).a()) {
                                CallHelper.startCall(phoneNumber);
                            } else {
                                g_2.d(fragment1.getActivity()).b(fragment1.getActivity(), new PermissionCallback(fragment1, phoneNumber));
                            }
                        }
                    }
                } else {
                    // An empty input places no call; it queues a v0_2 of kind 4 for the fragment
                    // through n1_2.runOnCachedPool.
                    n1_2.runOnCachedPool(new v0_2(fragment1, 4));
                }
                return;
            default:
                SignUpActivity activity1 = (SignUpActivity) target;
                // The attempt counter is raised after each verification call, whatever its
                // outcome.
                activity1.verifyEnteredOtp(activity1.otpCodeView.getCode());
                activity1.otpAttempts++;
                return;
        }
    }
}
