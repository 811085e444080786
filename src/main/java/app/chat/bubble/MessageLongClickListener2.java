/*
 * A long press toggles the message's selection. Returning true consumes the press, so no click
 * follows it.
 */
package app.chat.bubble;

import android.view.View;

import app.chat.model.ChatMessage;

public final class MessageLongClickListener2 implements View.OnLongClickListener {
  public final ChatMessage message;

  public MessageLongClickListener2(ChatMessage message) {
    this.message = message;
  }

  @Override
  public final boolean onLongClick(View view) {
    app.chat2.MessageSelection.toggleSelection(this.message);
    return true;
  }
}
