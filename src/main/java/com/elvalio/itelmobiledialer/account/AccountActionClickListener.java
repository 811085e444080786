/*
 * Routes a click to one of several screen actions, choosing the branch by the flag fixed at
 * construction and casting the stored owner to the type that branch expects, so each instance
 * serves one screen. Branches open other screens, confirm an account deletion, pick a photo
 * through an installed gallery app or send the user to its store page, dismiss or animate away
 * popups, start a conference call, or close an update prompt. The owner is cast on every click, so
 * a flag paired with the wrong owner type fails with a ClassCastException only when the view is
 * clicked.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivity;
import com.elvalio.itelmobiledialer.dialer.JoinConferenceAsDialogActivity;
import com.elvalio.itelmobiledialer.ims.LocationSendActivity;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.CallHelper;
import com.elvalio.itelmobiledialer.voicemail.VoiceMailActivity;

import call.HidePopupAnimatorListener;
import app.chat.callback.DispatchRunnable;
import app.chatwindow.MessageSender;
import app.dialog.DialogFactory;
import app.chat.handlers.ChatWindowFragment;
import kotlin.jvm.internal.Intrinsics;
import profile.MoreFragment;
import app.settings.AppConfig;

import java.util.Objects;

public final class AccountActionClickListener implements View.OnClickListener {
    /**
     * Owner of the clicked view, declared as Object because its real type depends on mFlag; for
     * example, flag 3 needs a ChatWindowActivity and flag 6 a JoinConferenceAsDialogActivity.
     */
    public final Object mActivity;
    /**
     * Selects the branch in onClick: 0 to 8 each have a case, and every other value falls to the
     * update-dialog branch.
     */
    public final int mFlag;

    public AccountActionClickListener(Object activity, int flag) {
        this.mFlag = flag;
        this.mActivity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = 0;
        switch (this.mFlag) {
            case 0:
                AlaapSettingsFragment alaapSettingsFragment = (AlaapSettingsFragment) this.mActivity;
                AlaapSettingsFragment.Companion alaapSettingsFragment2 = AlaapSettingsFragment.Companion;
                Intrinsics.checkNotNullParameter(alaapSettingsFragment, "this$0");
                alaapSettingsFragment.launchActivity(NotificationSettingsActivity.class);
                return;
            case 1:
                DeleteMyAccountActivity deleteMyAccountActivity = (DeleteMyAccountActivity) this.mActivity;
                Objects.requireNonNull(deleteMyAccountActivity);
                // Nothing is deleted on this click: OK hands off to DeleteAccountDialogListener
                // with flag 0, and Cancel only dismisses.
                androidx.appcompat.app.AlertDialog.Builder builder = DialogFactory.createDialog(deleteMyAccountActivity);
                builder.setTitle(deleteMyAccountActivity.getString(R.string.confirm));
                builder.setMessage(deleteMyAccountActivity.getString(R.string.are_you_sure_you_want_to_delete_this_account));
                builder.setPositiveButton(R.string.ok, new DeleteAccountDialogListener(deleteMyAccountActivity, 0));
                builder.setNegativeButton(R.string.cancel, DismissDialogClickListener2.DISMISS_DELETE_ACCOUNT);
                builder.create().show();
                return;
            case 2:
                ChatWindowFragment chatWindowFragment = (ChatWindowFragment) this.mActivity;
                Context activity2 = chatWindowFragment.getActivity();
                // A detached fragment has no activity, so requireNonNull fails here with a
                // NullPointerException before getPackageManager is reached.
                Objects.requireNonNull(activity2);
                PackageManager packageManager = activity2.getPackageManager();
                try {
                    // getPackageInfo throws NameNotFoundException when the package is missing,
                    // which leaves i at 0; reaching the next line sets i to 1, so i works as an
                    // installed flag.
                    packageManager.getPackageInfo("com.google.android.apps.photos", 1);
                    i = 1;
                } catch (PackageManager.NameNotFoundException unused) {
                }
                if (i != 0) {
                    Intent intent = new Intent();
                    intent.setPackage("com.google.android.apps.photos");
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.GET_CONTENT");
                    // The chooser is limited to the photos package and image types; the pick comes
                    // back to the fragment's onActivityResult with request code 10222.
                    chatWindowFragment.startActivityForResult(Intent.createChooser(intent, "Select your photo"), 10222);
                    return;
                }
                // When the app is not installed, the market scheme is tried first; if no activity
                // handles it, the ActivityNotFoundException path opens the web store page for the
                // same package.
                try {
                    chatWindowFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.google.android.apps.photos")));
                    return;
                } catch (ActivityNotFoundException unused2) {
                    chatWindowFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.apps.photos")));
                    return;
                }
            case 3:
                ChatWindowActivity chatWindowActivity = (ChatWindowActivity) this.mActivity;
                PopupWindow popupWindow = chatWindowActivity.popupWindow;
                // The popup may never have been shown, so a null popupWindow is ignored.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    return;
                }
                return;
            case 4:
                GroupDetailsActivity groupDetailsActivity = (GroupDetailsActivity) this.mActivity;
                // Only when groupAdminRestricted is set must the user be an admin; otherwise
                // anyone may change the picture.
                if (AppConfig.groupAdminRestricted) {
                    if (groupDetailsActivity.isAdmin()) {
                        groupDetailsActivity.pickGroupPicture();
                        return;
                    }
                    Toast.makeText(groupDetailsActivity.getApplicationContext(), "Only admin can change group picture", Toast.LENGTH_LONG).show();
                    return;
                }
                groupDetailsActivity.pickGroupPicture();
                return;
            case 5:
                CallFrameGUIActivity callFrameGUIActivity = (CallFrameGUIActivity) this.mActivity;
                // popupVisible is cleared before the 200 ms shrink starts, so the activity treats
                // the popup as hidden while it is still animating; the listener built with the
                // activity receives the animation callbacks.
                callFrameGUIActivity.popupVisible = false;
                callFrameGUIActivity.popupView.animate().scaleY(0.0f).scaleX(0.0f).setDuration(200L).setListener(new HidePopupAnimatorListener(callFrameGUIActivity));
                return;
            case 6:
                JoinConferenceAsDialogActivity joinConferenceAsDialogActivity = (JoinConferenceAsDialogActivity) this.mActivity;
                Objects.requireNonNull(joinConferenceAsDialogActivity);
                // The runnable is handed to a background pool before dialing, so it runs
                // separately from the dial and from finish() below.
                androidx.camera.camera2.internal.n1_2.runOnCachedPool(new DispatchRunnable(joinConferenceAsDialogActivity, 5));
                CallHelper.dial(joinConferenceAsDialogActivity.conferenceNumber, 1);
                joinConferenceAsDialogActivity.finish();
                return;
            case 7:
                LocationSendActivity locationSendActivity = (LocationSendActivity) this.mActivity;
                Objects.requireNonNull(locationSendActivity);
                // This button asks for a location instead of sending one, then closes the picker
                // screen.
                MessageSender.getInstance().askLocation();
                locationSendActivity.finish();
                return;
            case 8:
                MoreFragment moreFragment = (MoreFragment) this.mActivity;
                Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                Context context = moreFragment.getContext();
                // getContext returns null when the fragment is not attached, and the click then
                // does nothing.
                if (context != null) {
                    VoiceMailActivity.start(context);
                    return;
                }
                return;
            default:
                BaseActivity baseActivity = (BaseActivity) this.mActivity;
                boolean enabled = BaseActivity.updateDialogEnabled;
                // Opens the store page for this app's own package, then dismisses the update
                // dialog and clears updateDialogShowing to match.
                baseActivity.openStorePage(baseActivity.getPackageName());
                baseActivity.updateDialog.dismiss();
                baseActivity.updateDialogShowing = false;
                return;
        }
    }
}
