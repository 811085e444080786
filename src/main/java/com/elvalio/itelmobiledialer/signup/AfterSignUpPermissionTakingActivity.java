/*
 * Runs the permission step after sign-up on a single layout whose title, text and image switch
 * between a contact page and an other-permissions page. onCreate checks d_2 first, then h_2, c_2,
 * f_2 and g_2, and either moves on at once through openNextScreen or shows one of the two pages.
 * The isContactPermissionOk flag is the state these paths share: takePermission reads it to choose
 * which request to make, and PermissionRequestHandler moves the flow on through continueSetup once
 * its request is granted.
 */
package com.elvalio.itelmobiledialer.signup;

import app.settings.UiConfig;
import app.settings.AccountConfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cybtel.app.R;
import com.iftalab.runtimepermission.a.c_2;
import com.iftalab.runtimepermission.a.d_2;
import com.iftalab.runtimepermission.a.f_2;
import com.iftalab.runtimepermission.a.g_2;
import com.iftalab.runtimepermission.a.h_2;
import com.elvalio.itelmobiledialer.account.editProfile.DialogActionListener;
import com.elvalio.itelmobiledialer.backup.BackupInFirstRunActivity;
import com.elvalio.itelmobiledialer.chat.group.ConfirmDialogClickListener;

import app.databinding.LinkPreviewContentBinding;
import app.signup.FirstPermissionListener;
import app.permissions.PermissionCallback;
import app.dialog.DialogFactory;

import timber.log.Timber;

public class AfterSignUpPermissionTakingActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public LinkPreviewContentBinding binding;

    /**
     * Starts false, so a tap before any check has passed makes the request through d_2 with
     * PermissionRequestHandler.
     */
    public boolean isContactPermissionOk = false;
    /** Set when the user chose to go on without the contact permission. */
    public boolean dialogAccepted = false;

    public static void openNextScreen(Context appContext) {
        Intent intent = null;
        // UiConfig.showRecharge alone picks the target: true goes to BackupInFirstRunActivity,
        // false goes to PrepareDialerActivity.
        if (UiConfig.showRecharge) {
            intent = new Intent(appContext, BackupInFirstRunActivity.class);
        } else {
            intent = new Intent(appContext, PrepareDialerActivity.class);
            intent.putExtra("KEY_IS_BACK_UP_RESTORED", false);
        }
        // Only CLEAR_TOP is set, with no NEW_TASK, so the given Context is expected to be one that
        // can start an activity in its own task, such as an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        appContext.startActivity(intent);
    }

    public static void restartPermissionFlow(Context context) {
        // With autoLogin on, this screen is opened again as the root of a fresh task, since
        // NEW_TASK with CLEAR_TASK removes the activities already in that task; otherwise the
        // permission step is skipped and the next screen opens directly.
        if (AccountConfig.autoLogin) {
            Intent intent = new Intent(context, AfterSignUpPermissionTakingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            openNextScreen(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_after_sign_up_permission_taking);

        if (d_2.d(this).a()) {
            isContactPermissionOk = true;
            // All four checks must pass to skip the second page; && stops at the first one that
            // fails, so the later checks do not run.
            if (h_2.d(this).a() && c_2.d(this).a() && f_2.d(this).a() && g_2.d(this).a()) {
                openNextScreen(AfterSignUpPermissionTakingActivity.this);
            } else {
                showOtherPermissionPage();
            }
        } else {
            showContactPermissionPage();
        }
    }

    /**
     * Goes on past the contact step: the next screen when the other permissions are already held,
     * else the page that asks for them.
     */
    public final void continueSetup() {
        // Setting the flag first makes the next tap on the button go to the h_2 request instead of
        // asking through d_2 again.
        isContactPermissionOk = true;
        if (h_2.d(this).a() && c_2.d(this).a() && f_2.d(this).a() && g_2.d(this).a()) {
            openNextScreen(this);
        } else {
            showOtherPermissionPage();
        }
    }

    /**
     * Only the texts and the image change; the same button calls takePermission, and the flag
     * decides what it requests.
     */
    public final void showContactPermissionPage() {
        binding.titleText.setText(getString(R.string.conntact_permisssion_taking_title));
        binding.descriptionText.setText(getString(R.string.conntact_permisssion_taking_description));
        binding.imagePreview.setImageResource(R.drawable.ic_take_contact_permission);
    }

    public final void showOtherPermissionPage() {
        binding.titleText.setText(getString(R.string.almostThere));
        binding.descriptionText.setText(getString(R.string.other_permisssion_taking_description));
        binding.imagePreview.setImageResource(R.drawable.ic_other_permission_take);
    }

    /**
     * Which request runs depends on isContactPermissionOk, which onCreate and continueSetup set.
     */
    public void takePermission(View view) {
        Timber.i("takePermssion ++");

        if (isContactPermissionOk) {
            Timber.i("isContactPermissionOk true call takeStoragePermission");
            // FirstPermissionListener receives this activity and handles the result of the h_2
            // request.
            h_2.d(this).b(this, new FirstPermissionListener(this));
        } else {
            Timber.i("isContactPermissionOk false");
            d_2.d(this).b(this, new PermissionRequestHandler(this));
        }
        Timber.i("takePermssion --");
    }

    /**
     * Answers the contact permission request. A refusal shows a dialog that asks again or goes on
     * without it; the dialog's listeners get this handler.
     */
    public static final class PermissionRequestHandler implements PermissionCallback {
        public final AfterSignUpPermissionTakingActivity activity;

        public PermissionRequestHandler(AfterSignUpPermissionTakingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPermissionGranted() {
            Timber.i("ContactPermission Granted... call takeStoragePermission");
            // A grant moves on just like a check that already passed in onCreate, so the
            // other-permissions page or the next screen follows.
            activity.continueSetup();
        }

        @Override
        public void onPermissionRejected() {
            AlertDialog.Builder builder = DialogFactory.createDialog(activity);

            builder.setTitle(activity.getString(R.string.contact_permission_denied));
            builder.setMessage("You did not give contact permission. Without contact permission, app will not able to find your friends with whom you can connect, have conversation using this app.");
            // Both button listeners receive this handler together with the code 3.
            builder.setPositiveButton("Give Contact Permission", new DialogActionListener(this, 3));
            builder.setNegativeButton("Go without Contact Permission", new ConfirmDialogClickListener(this, 3));

            builder.show();
        }
    }
}
