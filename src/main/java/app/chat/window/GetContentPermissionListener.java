/*
 * Once the permission is granted, it opens the system picker for any openable content, with a
 * fixed request code. A rejection does nothing.
 */
package app.chat.window;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.permissions.PermissionCallback;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

public class GetContentPermissionListener implements PermissionCallback {
    public final ChatWindowHolder holder;

    public GetContentPermissionListener(ChatWindowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPermissionGranted() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.putExtra("CONTENT_TYPE", "*/*");
        intent.setType("*/*");
        intent.addCategory("android.intent.category.OPENABLE");
        AlertDialog.Builder tag = ChatWindowActivity.alertBuilder;
        // The result arrives in onActivityResult with request code 1405, so that handler must
        // check this same value.
        holder.activity.startActivityForResult(
                intent,
                1405
        );
    }

    @Override
    public void onPermissionRejected() {
        // no-op
    }
}
