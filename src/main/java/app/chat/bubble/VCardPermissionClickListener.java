/*
 * Opens a shared contact card only when both the h_2 and d_2 checks pass. The click then works
 * like a plain open: selection mode toggles the message, and a hidden contact name does nothing.
 * Otherwise a seen notice is sent and the vCard is viewed through a FileProvider URI. When a check
 * fails, the storage PermissionDialogActivity is shown with a callback chosen by which check
 * failed.
 */
package app.chat.bubble;

import com.iftalab.runtimepermission.a.d_2;
import com.iftalab.runtimepermission.a.h_2;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.iftalab.runtimepermission.PermissionDialogActivity;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.io.File;

import app.chat.model.ChatMessage;
import app.components.ChatNotifier;

public final class VCardPermissionClickListener implements View.OnClickListener {
  public final ContactMessageViewHolder holder;

  public final ChatMessage message;
  public final String messageId;

  public final File file;

  public VCardPermissionClickListener(
      ContactMessageViewHolder holder,
      ChatMessage message,
      String messageId,
      File file) {
    this.holder = holder;
    this.message = message;
    this.messageId = messageId;
    this.file = file;
  }

  @Override
  public final void onClick(View view) {
    ContactMessageViewHolder contactMessageViewHolder = this.holder;
    ChatMessage chatMessage = this.message;
    String id = this.messageId;
    File vcardFile = this.file;
    // The checks run before selection mode is examined, so when a check fails in selection mode
    // the dialog appears instead of the toggle.
    if (h_2.d(AppContext.getInstance().context).a()
        && d_2.d(AppContext.getInstance().context).a()) {
      if (app.chat2.MessageSelection.hasSelection) {
        app.chat2.MessageSelection.toggleSelection(chatMessage);
      } else if (contactMessageViewHolder.contactNameView.getVisibility() != View.GONE) {
        ChatNotifier.getInstance().sendSeen(id);
        Intent intent = new Intent("android.intent.action.VIEW");
        // A content URI through the app's FileProvider, "<package name>.provider"; a file URI
        // handed to another app throws on Android 7 and later.
        Context context = AppContext.getInstance().context;
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", vcardFile), "text/x-vcard");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        AppContext.getInstance().context.startActivity(intent);
      }
    } else if (!h_2.d(AppContext.getInstance().context).a()) {
      PermissionDialogActivity.show(
          view.getContext(),
          PermissionDialogActivity.PermissionType.Storage,
          new LackStoragePermissionCallback(contactMessageViewHolder));
    } else {
      PermissionDialogActivity.show(
          view.getContext(),
          PermissionDialogActivity.PermissionType.Storage,
          new RetryStoragePermissionCallback(contactMessageViewHolder));
    }
  }
}
