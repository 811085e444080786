/*
 * Serves as a contact-picker, date and success callback in one class. Only onContactsPicked
 * branches on the kind code; the other two methods ignore it and cast target to a fixed type. A
 * chosen date sends a burn file, picked contacts go to the chat list or are added to a group, and
 * a successful verify-code request is logged and reported as code sent.
 */
package app.chatui;

import androidx.appcompat.widget.k_2;
import androidx.camera.camera2.internal.n1_2;
import androidx.fragment.app.Fragment;

import app.auth.otp.SignupCallback;
import app.callbacks.DateListener;
import app.chatwindow.MessageSender;
import app.tasks.OnSuccessListener;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.elvalio.itelmobiledialer.chat.group.AddMemberRunnable;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public final class MultiCallback implements com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback, DateListener, OnSuccessListener {
    public final int kind;
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // app.callbacks.DateListener
    public void onDateSelected(Date date, boolean enabled) {
        // For date callbacks, target must be the file path; the date is passed on as epoch
        // milliseconds together with the enabled flag.
        String filePath = (String) target;
        MessageSender.getInstance().sendBurnFile(filePath, date.getTime(), enabled);
    }

    @Override // com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback
    public final void onContactsPicked(List list, List list2) {
        switch (this.kind) {
            case 0:
                Fragment fragment = (ChatListFragment) target;
                // Kind 0 hands the picked list to k_2.c with the fragment's activity; the second
                // list is ignored in both branches.
                k_2.c(fragment.getActivity(), list);
                return;
            default:
                GroupDetailsActivity groupDetailsActivity = (GroupDetailsActivity) target;
                Objects.requireNonNull(groupDetailsActivity);
                // Picked members are copied into a new list and paired with an empty second list
                // before AddMemberRunnable is queued.
                n1_2.runOnCachedPool(new AddMemberRunnable(groupDetailsActivity, new ArrayList(list), new ArrayList()));
                return;
        }
    }

    @Override // app.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        SignupCallback signupCallback = (SignupCallback) target;
        VerifyCodeResult verifyCodeResult = (VerifyCodeResult) obj;
        // Logs the shortest resend interval and validity period of the code before telling the
        // sign-up flow the code was sent.
        Timber.Forest.i("requestOTP shortestInterval : %s validityPeriod : %s", verifyCodeResult.getShortestInterval(), verifyCodeResult.getValidityPeriod());
        signupCallback.onCodeSent();
    }
}
