package com.elvalio.itelmobiledialer.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.backup.ChatBackupSettingsActivity;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.account2.PrefsStore;
import app.dialog.DialogFactory;

/**
 * Chat settings: text size (pref "chatTextSize"), chat background, backup, and clearing or
 * deleting every chat; the work itself is done by the dialog listeners.
 */
public class ChatSettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_settings);
        setSupportActionBar(findViewById(R.id.toolbar));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.chats));
        }

        String[] sizes = getResources().getStringArray(R.array.chat_text_size_option);
        ((TextView) findViewById(R.id.tvTextSize)).setText(sizes[PrefsStore.getInt("chatTextSize", 2)]);
        findViewById(R.id.textSizeLayout).setOnClickListener(v -> DialogFactory.createDialog(this)
                .setSingleChoiceItems(R.array.chat_text_size_option, PrefsStore.getInt("chatTextSize", 2),
                        new ChatTextSizeClickListener(this)).show());

        findViewById(R.id.chatBackground).setOnClickListener(
                v -> startActivity(new Intent(this, ChatBackgroundSelectionActivity.class)));
        findViewById(R.id.chatBackUpOption).setOnClickListener(
                v -> startActivity(new Intent(this, ChatBackupSettingsActivity.class)));

        findViewById(R.id.clearChat).setOnClickListener(v -> DialogFactory.createDialog(this)
                .setMessage(R.string.settings_clear_all_chats_confirm)
                .setPositiveButton(R.string.ok, new ChatSettingsOrPermissionsClickListener(this, 0))
                .setNegativeButton(R.string.cancel, null).show());
        findViewById(R.id.deleteAllChats).setOnClickListener(v -> DialogFactory.createDialog(this)
                .setMessage(R.string.settings_delete_all_chats_confirm)
                .setPositiveButton(R.string.ok, new PermissionDialogClickListener(this, 0))
                .setNegativeButton(R.string.cancel, null).show());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
