/*
 * Dispatches a click to one of several screen actions picked by the flag given at construction,
 * casting the stored owner to the type that branch expects. Branches show an auto-start prompt,
 * leave a camera screen, pick a file through an installed documents app or send the user to its
 * store page, send a chosen location, open a rate list, or start an update check. A flag paired
 * with the wrong owner type fails with a ClassCastException on click.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.FullscreenCameraCaptureActivity;
import com.elvalio.itelmobiledialer.ims.LocationSendActivity;
import com.elvalio.itelmobiledialer.rates.RateListActivityAlaap;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;

import app.autostart.AutoStartHelper;
import app.chatwindow.MessageSender;
import app.chat.handlers.ChatWindowFragment;
import kotlin.jvm.internal.Intrinsics;
import profile.MoreFragment;

import java.util.Objects;

public final class AccountClickListener2 implements View.OnClickListener {
    /**
     * Owner of the clicked view, typed per flag; for example, flag 3 needs a LocationSendActivity
     * and flag 4 a MoreFragment.
     */
    public final Object mActivity;
    /**
     * Values 0 to 4 each have a case; every other value reaches the sign-up update branch.
     */
    public final int mFlag;

    public AccountClickListener2(Object activity, int flag) {
        this.mFlag = flag;
        this.mActivity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = 0;
        switch (this.mFlag) {
            case 0:
                AlaapSettingsFragment alaapSettingsFragment = (AlaapSettingsFragment) this.mActivity;
                AlaapSettingsFragment.Companion alaapSettingsFragment2 = AlaapSettingsFragment.Companion;
                Intrinsics.checkNotNullParameter(alaapSettingsFragment, "this$0");
                // getContext may be null if the fragment is detached, and that value is passed on
                // unchanged.
                AutoStartHelper.showAutoStartPrompt(alaapSettingsFragment.getContext());
                return;
            case 1:
                FullscreenCameraCaptureActivity fullscreenCameraCaptureActivity = (FullscreenCameraCaptureActivity) this.mActivity;
                Intrinsics.checkNotNullParameter(fullscreenCameraCaptureActivity, "this$0");
                // Leaving through onBackPressed lets the activity's own back handling run.
                fullscreenCameraCaptureActivity.onBackPressed();
                return;
            case 2:
                ChatWindowFragment chatWindowFragment = (ChatWindowFragment) this.mActivity;
                Context activity = chatWindowFragment.getActivity();
                Objects.requireNonNull(activity);
                PackageManager packageManager = activity.getPackageManager();
                try {
                    // This is the same installed check as the photo picker: i becomes 1 only if
                    // getPackageInfo does not throw.
                    packageManager.getPackageInfo("com.google.android.apps.docs", 1);
                    i = 1;
                } catch (PackageManager.NameNotFoundException unused) {
                }
                if (i != 0) {
                    Intent intent = new Intent();
                    intent.setType("file/*");
                    intent.setPackage("com.google.android.apps.docs");
                    intent.setAction("android.intent.action.GET_CONTENT");
                    // The chooser is limited to the documents package; the pick comes back to the
                    // fragment with request code 10223.
                    chatWindowFragment.startActivityForResult(Intent.createChooser(intent, "Select file"), 10223);
                    return;
                }
                // When the app is not installed, the market scheme is tried first, and the web
                // store URL is used if no app handles it.
                try {
                    chatWindowFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.google.android.apps.docs")));
                    return;
                } catch (ActivityNotFoundException unused2) {
                    chatWindowFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.apps.docs")));
                    return;
                }
            case 3:
                LocationSendActivity locationSendActivity = (LocationSendActivity) this.mActivity;
                // With no selected location, nothing is sent and the screen stays open behind a
                // short toast.
                if (locationSendActivity.selectedLocation != null) {
                    MessageSender.getInstance().sendLocation(locationSendActivity.selectedLocation);
                    locationSendActivity.finish();
                    return;
                }
                Toast.makeText(locationSendActivity, R.string.select_a_location_first, Toast.LENGTH_SHORT).show();
                return;
            case 4:
                MoreFragment moreFragment = (MoreFragment) this.mActivity;
                Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                moreFragment.startActivity(new Intent(moreFragment.getContext(), RateListActivityAlaap.class));
                return;
            default:
                SignUpActivity signUpActivity = (SignUpActivity) this.mActivity;
                boolean redirectSent = SignUpActivity.profileRedirectSent;
                // Starts an update check against this app's own package name.
                signUpActivity.checkForUpdate(signUpActivity.getPackageName());
                return;
        }
    }
}
