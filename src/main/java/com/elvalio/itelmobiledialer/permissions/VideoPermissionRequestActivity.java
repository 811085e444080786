package com.elvalio.itelmobiledialer.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.ActionClickListener;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsPermissionDialogListener;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import permission.PermissionUtils;

/**
 * Asks for the permissions that video calls (camera and microphone) need. The button's listener
 * requests them; granted, the screen returns RESULT_OK (and starts DialerService when the
 * service opened it, extra "openedFrom"); refused, a dialog offers the app's settings or leaves.
 */
public class VideoPermissionRequestActivity extends BaseActivity {
    public static final int REQUEST_CODE = 111;
    public String openedFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openedFrom = getIntent().getStringExtra("openedFrom");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(this);
        message.setText(R.string.permission_required);
        message.setGravity(Gravity.CENTER);
        Button allow = new Button(this);
        allow.setText(android.R.string.ok);
        allow.setOnClickListener(new ActionClickListener(this, 7));
        layout.addView(message);
        layout.addView(allow);
        setContentView(layout);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        if (PermissionUtils.allGranted(grantResults) || PermissionUtils.getAudioCameraPermissions(this).length == 0) {
            setResult(Activity.RESULT_OK);
            if (openedFrom != null && openedFrom.equals(DialerService.class.getCanonicalName())) {
                startService(new Intent(this, DialerService.class));
            }
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("You did not grant required permissions. You can grant them from application settings.");
        builder.setCancelable(false);
        builder.setPositiveButton("App settings", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            dialog.dismiss();
        });
        builder.setNegativeButton("Cancel", new GroupDetailsPermissionDialogListener(this, 1));
        builder.show();
    }
}
