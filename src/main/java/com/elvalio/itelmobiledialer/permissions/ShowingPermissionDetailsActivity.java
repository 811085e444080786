package com.elvalio.itelmobiledialer.permissions;

import com.iftalab.runtimepermission.a.c_2;
import com.iftalab.runtimepermission.a.h_2;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.editProfile.ViewActionClickListener;
import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity;
import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateActivity;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.account2.UserSession;
import app.chat.bubble.EventActionListener;

/**
 * Explains why storage and camera are needed and asks for them, one group per click
 * (ViewActionClickListener's default branch). With both held the sign-up goes on to the profile
 * step; a refusal offers to ask again or to close the app.
 */
public class ShowingPermissionDetailsActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showing_permission_details);
        findViewById(R.id.bAllow).setOnClickListener(new ViewActionClickListener(this, ViewActionClickListener.CHAT_WINDOW_PERMISSION_DETAILS));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permissions given from the system settings meanwhile count as well.
        if (h_2.d(this).a() && c_2.d(this).a()) {
            onAllPermissionsGiven();
        } else if (h_2.d(this).a()) {
            ((TextView) findViewById(R.id.tvPermissionDetails)).setText(R.string.camera_permission_details);
        }
    }

    /** Storage is held; the next click asks for the camera. */
    public final void onStoragePermissionGiven() {
        if (c_2.d(this).a()) {
            onAllPermissionsGiven();
        } else {
            ((TextView) findViewById(R.id.tvPermissionDetails)).setText(R.string.camera_permission_details);
        }
    }

    public final void onAllPermissionsGiven() {
        UserSession.putBoolean("GIVEN_ALL_PERMISSIONS", true);
        UserSession.savePreferences();
        if (UserSession.getBoolean("is_profile_updated", false)) {
            AfterSignUpPermissionTakingActivity.restartPermissionFlow(this);
        } else {
            Intent intent = new Intent(this, ProfileInfoUpdateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    /** A refused group: ask again from this page, or leave the app. */
    public final void showClosedPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.permission_required);
        builder.setMessage(R.string.permission_details_denied);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.try_again, null);
        builder.setNegativeButton(R.string.exit, null);
        Dialog dialog = builder.create();
        dialog.show();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new EventActionListener(this, dialog, 2));
    }
}
