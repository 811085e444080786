package com.google.firebase.crashlytics.internal.common;

import com.elvalio.itelmobiledialer.account.editProfile.ProfileInfoUpdateActivityRussianChat;
import com.elvalio.itelmobiledialer.balanceTransfer.BalanceTransferActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;

import java.util.List;

import app.account.ExceptionCallback;
import app.account2.UserSession;
import app.auth.otp.OtpProviderResult.Failure;
import app.auth.otp.SignupCallback;
import app.filetransfer.FileDownloadListener;
import app.tasks.OnFailureListener;
import timber.log.Timber;
import ui.bridge.UiHost;

/**
 * Callbacks of several screens; kind says which: 1 the profile fetched for the profile screen,
 * 2 the receiver picked for a balance transfer, 4 a group picture downloaded, 5 a failed Huawei
 * code request.
 */
public final class i0_2 implements ExceptionCallback, ContactPickerCallback, FileDownloadListener, OnFailureListener {
    public final Object target;
    public final int kind;

    public i0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Kind 1: the profile fetch ended; null means the stored profile is fresh. */
    @Override
    public void onError(Exception e) {
        ProfileInfoUpdateActivityRussianChat activity = (ProfileInfoUpdateActivityRussianChat) target;
        activity.hideProgress();
        if (e != null) {
            Timber.e(e);
            return;
        }
        if (activity.nameEditText != null) {
            activity.nameEditText.setText(UserSession.getFullName());
        }
        if (activity.etEmail != null) {
            activity.etEmail.setText(UserSession.getEmailAddress());
        }
        if (activity.etNid != null) {
            activity.etNid.setText(UserSession.getNationalityId());
        }
    }

    /** Kind 2: the picked number becomes the transfer's receiver. */
    @Override
    public void onContactsPicked(List numbers, List items) {
        if (numbers == null || numbers.isEmpty()) {
            return;
        }
        ((BalanceTransferActivity) target).etReceiver.setText((String) numbers.get(0));
    }

    /** Kind 4: a downloaded group picture is shown by the open chat window. */
    @Override
    public void onDownloadResult(String id, boolean success, boolean flag) {
        Timber.i("group image " + target + " downloaded: " + success);
        if (success) {
            UiHost.postEvent(ChatWindowEvent.GroupImageUpdated);
        }
    }

    /** Kind 5: the verification code could not be requested. */
    @Override
    public void onFailure(Exception e) {
        ((SignupCallback<?>) target).onError(new Failure(e));
    }
}
