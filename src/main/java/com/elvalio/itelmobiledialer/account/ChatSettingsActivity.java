package com.elvalio.itelmobiledialer.account;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.cybtel.app.R;

import app.account2.PrefsStore;

/**
 * Chat settings: the chat text size (stored as "chatTextSize", an index of
 * R.array.chat_text_size_option, 2 when never chosen; ChatTextSizeClickListener stores a pick)
 * and "delete all chats" (after a confirmation, PermissionDialogClickListener kind 0 deletes every
 * message off the main thread and ContactActionRunnable reports how many went).
 */
public class ChatSettingsActivity extends AppCompatActivity {
    public TextView textSizeValue;
    public TextView deleteAllRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView textSizeLabel = new TextView(this);
        textSizeLabel.setText("Chat text size");
        textSizeLabel.setPadding(0, pad, 0, 0);
        root.addView(textSizeLabel);
        // ChatTextSizeClickListener finds this view by its id to show the new choice.
        textSizeValue = new TextView(this);
        textSizeValue.setId(R.id.tvTextSize);
        textSizeValue.setPadding(0, 0, 0, pad);
        root.addView(textSizeValue);
        textSizeLabel.setOnClickListener(v -> chooseTextSize());
        textSizeValue.setOnClickListener(v -> chooseTextSize());

        deleteAllRow = new TextView(this);
        deleteAllRow.setText(R.string.delete);
        deleteAllRow.setPadding(0, pad, 0, pad);
        deleteAllRow.setOnClickListener(v -> confirmDeleteAll());
        root.addView(deleteAllRow);
        setContentView(root);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        showTextSize();
    }

    public int textSizeIndex() {
        String[] options = getResources().getStringArray(R.array.chat_text_size_option);
        int index = PrefsStore.getInt("chatTextSize", 2);
        return index >= 0 && index < options.length ? index : Math.min(2, options.length - 1);
    }

    public void showTextSize() {
        String[] options = getResources().getStringArray(R.array.chat_text_size_option);
        if (options.length > 0) {
            textSizeValue.setText(options[textSizeIndex()]);
        }
    }

    public void chooseTextSize() {
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(R.array.chat_text_size_option, textSizeIndex(), new ChatTextSizeClickListener(this))
                .setNegativeButton(R.string.button_cancel, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    public void confirmDeleteAll() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.delete)
                .setMessage(R.string.are_you_sure_you_want_to_clear_chat)
                .setPositiveButton(R.string.yes_button, new PermissionDialogClickListener(this, 0))
                .setNegativeButton(R.string.no_button, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
