package com.elvalio.itelmobiledialer.dialogues;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.e2_2;
import androidx.camera.core.x1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.contact.details.AmberContactDetailsActivity;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.util.concurrent.atomic.AtomicReference;

import app.broadcast.CallIndicatorClickListener;
import app.chat.attachment.ActionRunnable;

/**
 * A dialog-styled screen that pops up over other apps with an incoming chat message: the sender
 * (name and picture, looked up by x1_2 case 5 and shown by r_2 case 4) and the text, with "open"
 * and "close".
 */
public class IMPopupDialog extends BaseActivity {

    /** Popups currently open. */
    public static int popupCount;

    public String number;
    public String phoneNumber;
    public String conversationId;
    public TextView nameView;
    public TextView nameText;
    public ImageView photoView;
    public ImageView contactImage;
    public TextView initialView;
    public TextView initialText;

    public static void start(Context context, String number, String conversationId, String message) {
        Intent intent = new Intent(context, IMPopupDialog.class);
        intent.putExtra("number", number);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("message", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_im_popup);
        number = getIntent().getStringExtra("number");
        phoneNumber = number;
        conversationId = getIntent().getStringExtra("conversationId");
        // The header views are reached under two names each; both point at the same view.
        nameView = nameText = findViewById(R.id.tvPopupName);
        photoView = contactImage = findViewById(R.id.ivPopupContactImage);
        initialView = initialText = findViewById(R.id.tvPopupInitial);
        nameView.setText(number);
        ((TextView) findViewById(R.id.tvPopupMessage)).setText(getIntent().getStringExtra("message"));
        findViewById(R.id.btnPopupClose).setOnClickListener(new CallIndicatorClickListener(this, 5));
        findViewById(R.id.btnPopupOpen).setOnClickListener(v -> openChat());
        popupCount++;
        n1_2.runOnCachedPool(new x1_2(this, new AtomicReference<String>(), 5));
    }

    /** Opens the chat; its messages count as read and their notifications go. */
    public void openChat() {
        n1_2.runOnCachedPool(new e2_2(this, 12));
        n1_2.runOnCachedPool(new ActionRunnable(this, 5));
        AmberContactDetailsActivity.openChat(this, number, false, false, false, false, null);
        finish();
    }

    @Override
    public void onDestroy() {
        popupCount--;
        super.onDestroy();
    }
}
