/*
 * Handles a tap on the number in a contact message. While messages are being selected, the tap
 * only toggles this message's selection. Otherwise, unless the contact name view is hidden, it
 * sends a seen notice for the message id and starts a call to the stored number through
 * CallLauncher with the application context.
 */
package app.chat.bubble;

import android.view.View;

import com.elvalio.itelmobiledialer.util.AppContext;

import app.chat.model.CallLauncher;
import app.chat.model.ChatMessage;
import app.components.ChatNotifier;

public final class DialNumberClickListener implements View.OnClickListener {
  public final ContactMessageViewHolder holder;

  public final ChatMessage message;
  public final String messageId;

  public final String number;

  public DialNumberClickListener(
      ContactMessageViewHolder holder,
      ChatMessage message,
      String messageId,
      String number) {
    this.holder = holder;
    this.message = message;
    this.messageId = messageId;
    this.number = number;
  }

  @Override
  public final void onClick(View view) {
    ContactMessageViewHolder contactMessageViewHolder = this.holder;
    ChatMessage chatMessage = this.message;
    String id = this.messageId;
    String phoneNumber = this.number;
    // Selection mode is checked before the hidden-name test, so a bubble whose name is hidden is
    // still toggled.
    if (app.chat2.MessageSelection.hasSelection) {
      app.chat2.MessageSelection.toggleSelection(chatMessage);
      return;
    }

    // A hidden contact name leaves the click inert.
    if (contactMessageViewHolder.contactNameView.getVisibility() == View.GONE) {
      return;
    }

    // The seen notice goes out before the call is launched.
    ChatNotifier.getInstance().sendSeen(id);
    CallLauncher.launch(AppContext.getInstance().context, phoneNumber);
  }
}
