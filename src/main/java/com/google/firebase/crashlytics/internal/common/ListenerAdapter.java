/*
 * Casts one stored target to the type each callback expects, as CallbackAdapter does, so each
 * instance serves only the interface matching its target. A picked date sends every caption media
 * item with a burn time, a contact pick forwards the added list, a fetched contact is logged or
 * queued for e2e work, a sign-in success requests a user token, and a finished task counts down a
 * latch.
 */
package com.google.firebase.crashlytics.internal.common;

import android.text.TextUtils;

import androidx.appcompat.widget.k_2;
import androidx.camera.camera2.internal.n1_2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.huawei.agconnect.auth.SignInResult;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;
import com.elvalio.itelmobiledialer.contact.sync.SingleContactFetchListener;
import com.elvalio.itelmobiledialer.service.DialerService;

import app.callbacks.DateListener;
import app.camera2.StringPair;
import app.chatwindow.MessageSender;
import app.dispatch.MultiTaskRunnable;
import app.auth.otp.HuaweiSignInSuccessListener;
import app.auth.otp.SignupListener;
import app.tasks.OnSuccessListener;
import app.tasks.Task2;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import timber.log.Timber;

public final  class ListenerAdapter implements Continuation, DateListener,
        ContactPickerCallback, OnSuccessListener, SingleContactFetchListener {
    public final Object target;

    public ListenerAdapter(Object obj) {
        this.target = obj;
    }
    @Override
    public void onDateSelected(Date date, boolean burnEnabled) {
        CaptionSetterActivity activity = (CaptionSetterActivity) target;
        // All items share one date's epoch milliseconds and burn flag; the activity finishes only
        // after every item is handed to MessageSender.
        for(StringPair mediaItem:activity.mediaItems) {
            MessageSender.getInstance().sendBurnFileWithCaption(
                    mediaItem.first,
                    mediaItem.second,
                    date.getTime(),
                    burnEnabled);
        }
        activity.finish();
    }

    @Override
    public void onContactsPicked(List toAdd, List toRemove) {
        ContactPickerActivity pickerActivity = (ContactPickerActivity) target;
        // Only toAdd reaches k_2.c, together with the picker activity.
        k_2.c(pickerActivity, toAdd);
    }

    @Override
    public void onContactFetched(Exception exception, Contact contact) {
        DialerService dialerService = ((DialerService.ContactSyncHandler) target).owner;
        // Order matters: an exception is logged even if a contact also arrived, then a null
        // contact is logged; work is queued only when seed and publicKey are both non-null and
        // non-empty.
        if (exception != null) {
            dialerService.e2eLogger.log("api returned error " + exception.getLocalizedMessage());
        } else if (contact != null) {
            Timber.i("api returned data");
            if (!TextUtils.isEmpty(contact.seed)
                    && !TextUtils.isEmpty(contact.publicKey)) {
                Timber.i("api returned data for e2e. enabling chat");
                n1_2.runOnCachedPool(new MultiTaskRunnable(contact,8));
            } else
                dialerService.e2eLogger.log("api returned data but nothing about e2e");
        } else
            dialerService.e2eLogger.log("api returned nothing");
    }

    @Override
    public void onSuccess(Object obj) {
        SignupListener listener = (SignupListener) this.target;
        // obj must be a SignInResult with a non-null user, or the cast or the getUser chain fails
        // before any listener is registered.
        SignInResult result = (SignInResult) obj;
        Timber.Forest.i("createUser user.phone : %s user.uid : %s", result.getUser().getPhone(), result.getUser().getUid());
        Task2 task = result.getUser().getToken(true);
        // Success and failure of the token request go to separate listeners, both reporting to
        // the same signup listener.
        task.addOnSuccessListener(new HuaweiSignInSuccessListener(result, listener));
        task.addOnFailureListener(new CallbackAdapter(listener));
    }

    @Override
    public Object then(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) target;
        // The latch drops by one per finished task whatever its outcome, so a waiter also wakes
        // after failures; the task itself is never read.
        countDownLatch.countDown();
        return null;
    }
}
