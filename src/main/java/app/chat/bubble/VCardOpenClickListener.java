/*
 * Opens a shared contact card in an external viewer. While messages are being selected, the click
 * only toggles this message. Otherwise, unless the contact name view is hidden, it sends a seen
 * notice and starts an ACTION_VIEW intent with a FileProvider content URI for the vCard file,
 * typed text/x-vcard. Any exception while building or starting the intent is printed and
 * swallowed.
 */
package app.chat.bubble;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvalio.itelmobiledialer.util.AppContext;

import java.io.File;

import app.chat.model.ChatMessage;
import androidx.core.content.FileProvider;
import app.components.ChatNotifier;

public final class VCardOpenClickListener implements View.OnClickListener {
  public final ContactMessageViewHolder holder;

  public final ChatMessage message;
  public final String messageId;

  public final File file;

  public VCardOpenClickListener(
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
    if (app.chat2.MessageSelection.hasSelection) {
      app.chat2.MessageSelection.toggleSelection(chatMessage);
    } else {
      // A hidden contact name makes the click do nothing.
      if (contactMessageViewHolder.contactNameView.getVisibility() == View.GONE) {
        return;
      }
      // The seen notice is sent before the viewer opens, so it goes out even if opening fails.
      ChatNotifier.getInstance().sendSeen(id);
      try {
        AppContext appContext = AppContext.getInstance();
        Context context = appContext.context;
        Intent intent = new Intent("android.intent.action.VIEW");
        // The authority is the package name plus ".provider". getUriForFile throws
        // IllegalArgumentException when no provider with that authority covers the file's
        // directory, and the catch below receives it.
        StringBuilder sb = new StringBuilder();
        String packageName = appContext.context.getPackageName();
        sb.append(packageName);
        sb.append(".provider");
        intent.setDataAndType(FileProvider.getUriForFile(context, sb.toString(), vcardFile), "text/x-vcard");
        // FLAG_ACTIVITY_NEW_TASK is required when starting from the application context.
        // FLAG_GRANT_READ_URI_PERMISSION lets the viewer read the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        appContext.context.startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
