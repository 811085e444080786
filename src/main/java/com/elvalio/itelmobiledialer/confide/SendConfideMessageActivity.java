package com.elvalio.itelmobiledialer.confide;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.accessnumber.GeneralClickListener;
import app.camera2.ConfideMessageFactory;
import app.chatwindow.MessageSender;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToastUtil;

/**
 * Writes a confidential ("confide") message to one chat: text, or pictures picked in
 * ConfideMessageFactory. While this screen is in front the shared MessageSender is set to the
 * chat with the confidential flag; the chat it was set to before is put back when it leaves.
 */
public class SendConfideMessageActivity extends BaseActivity {

    public static final String KEY_NUMBER = "number";
    public static final String KEY_IS_GROUP = "isGroup";
    private static final int REQUEST_STORAGE = 4114;

    public String number;
    public boolean isGroup;
    public EditText messageInput;
    private MessageSender.Config2 previousConfig;

    public static void start(Context context, String number, boolean isGroup) {
        Intent intent = new Intent(context, SendConfideMessageActivity.class);
        intent.putExtra(KEY_NUMBER, number);
        intent.putExtra(KEY_IS_GROUP, isGroup);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shows a dialog fragment as a dialog, any other fragment in the screen's container. */
    public static void showFragment(SendConfideMessageActivity activity, Fragment fragment) {
        if (activity == null || fragment == null || activity.isFinishing()) {
            return;
        }
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).show(activity.getSupportFragmentManager(), fragment.getClass().getSimpleName());
            return;
        }
        ConfideMessageFactory.currentFragment = fragment;
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.confideFragmentContainer, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_send_confide_message);
        number = getIntent().getStringExtra(KEY_NUMBER);
        isGroup = getIntent().getBooleanExtra(KEY_IS_GROUP, false);
        if (TextUtils.isEmpty(number)) {
            finish();
            return;
        }
        TextView title = findViewById(R.id.tvConfideRecipient);
        if (title != null) {
            title.setText(number);
        }
        messageInput = findViewById(R.id.etConfideMessage);
        View send = findViewById(R.id.ivConfideSend);
        if (send != null) {
            send.setOnClickListener(new GeneralClickListener(this, 2));
        }
        View attach = findViewById(R.id.ivConfideAttach);
        if (attach != null) {
            attach.setOnClickListener(v -> openMediaPicker());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MessageSender sender = MessageSender.getInstance();
        if (previousConfig == null) {
            previousConfig = sender.config;
        }
        MessageSender.Config2 config = sender.new Config2();
        config.peerId = number;
        config.isGroup = isGroup;
        config.confidential = true;
        config.apply();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (previousConfig != null) {
            previousConfig.apply();
            previousConfig = null;
        }
    }

    private String storagePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /** Opens the picture picker once the storage permission is there. */
    public void openMediaPicker() {
        if (ContextCompat.checkSelfPermission(this, storagePermission()) == PackageManager.PERMISSION_GRANTED) {
            new ConfideIntentPermissionListener(this).onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{storagePermission()}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new ConfideIntentPermissionListener(this).onPermissionGranted();
            } else {
                new ConfideIntentPermissionListener(this).onPermissionRejected();
            }
        }
    }

    /** Sends the typed text as a confidential message to this chat and closes the screen. */
    public void sendConfideMessage() {
        String text = messageInput == null ? "" : messageInput.getText().toString().trim();
        if (text.length() == 0) {
            ToastUtil.show(getString(R.string.type_a_message), true);
            return;
        }
        MessageSender sender = MessageSender.getInstance();
        if (sender.peerId == null || !sender.peerId.equals(number) || !sender.confidential) {
            MessageSender.Config2 config = sender.new Config2();
            config.peerId = number;
            config.isGroup = isGroup;
            config.confidential = true;
            config.apply();
        }
        sender.sendTextMessage(text);
        messageInput.setText("");
        finish();
    }
}
