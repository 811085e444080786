/*
 * Serves as one callback object for four interfaces, each paired with a different target in b.
 * Only attachCompleter reads a_4. onError, compareResult and onContactsPicked always cast b to
 * their own activity type, so each instance must be built with a target that matches the interface
 * it is handed to, or a ClassCastException follows.
 */
package androidx.camera.camera2.internal;

import android.content.Intent;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.editProfile.EditProfileActivity;
import com.elvalio.itelmobiledialer.backup.ChatBackupSettingsActivity;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.CompareCurrentChatDataWithDriveBackUpListener;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;
import app.account.ExceptionCallback;
import app.contactdb.MainHandler;
import app.backup.BackupViewRunnable;

import java.util.List;

public final class z0_2 implements CallbackToFutureAdapter.Resolver, ExceptionCallback, CompareCurrentChatDataWithDriveBackUpListener, ContactPickerCallback {
    public final int a_4;
    public final Object b;

    public z0_2(Object target, int type) {
        this.a_4 = type;
        this.b = target;
    }

    /**
     * Restores the profile UI after a failure; the exception itself is not inspected or logged.
     */
    @Override // app.account.ExceptionCallback
    public void onError(Exception exception) {
        EditProfileActivity editProfileActivity = (EditProfileActivity) this.b;
        editProfileActivity.hideProgress();
        editProfileActivity.resetProfileImage();
        editProfileActivity.updateViews();
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.a_4) {
            case 0:
                Camera2CapturePipeline.f_2 torchTask = (Camera2CapturePipeline.f_2) this.b;
                torchTask.a_4.j.a(completer, true);
                return "TorchOn";
            default:
                ((androidx.camera.view.e_2) this.b).k.set(completer);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    @Override // com.elvalio.itelmobiledialer.backup.googledrivebackup.CompareCurrentChatDataWithDriveBackUpListener
    public void compareResult(boolean result) {
        ChatBackupSettingsActivity chatBackupSettingsActivity = (ChatBackupSettingsActivity) this.b;
        // Posting to the main handler runs the UI update on the main thread, whichever thread
        // delivered the result.
        MainHandler.getInstance().mainHandler.post(new BackupViewRunnable(chatBackupSettingsActivity, result));
    }

    @Override // com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback
    public void onContactsPicked(List contactNumbers, List contactIds) {
        CallFrameGUIActivityAppRTC callFrameGUIActivityAppRTC = (CallFrameGUIActivityAppRTC) this.b;
        // Cleared first, so the picker counts as closed whether or not a contact was chosen.
        callFrameGUIActivityAppRTC.isContactPickerOpen = false;
        // Only exactly one picked number starts an added call; zero or several selections show the
        // toast instead.
        if (contactNumbers.size() == 1) {
            if (callFrameGUIActivityAppRTC.callInfoMap.containsKey(callFrameGUIActivityAppRTC.currentCallInfo.callId)) {
                callFrameGUIActivityAppRTC.callInfoMap.get(callFrameGUIActivityAppRTC.currentCallInfo.callId);
            }
            Intent intent = android.support.v4.media.e_2.a("com.elvalio.itelmobiledialer.dialerguiintent", "addcall", (String) contactNumbers.get(0));
            // LocalBroadcastManager keeps the add-call intent inside this process.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(callFrameGUIActivityAppRTC).sendBroadcast(intent);
            return;
        }
        ToastUtil.show(callFrameGUIActivityAppRTC.getString(R.string.no_contacts_selected));
    }
}
