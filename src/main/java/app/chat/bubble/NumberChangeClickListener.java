/*
 * Starts a call to the new number in a number-change message, through CallLauncher with the
 * context of the holder's item view.
 */
package app.chat.bubble;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.CallLauncher;

import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonNumberChangeMessage;

public final class NumberChangeClickListener implements View.OnClickListener {
  public final NumberChangeViewHolder holder;

  public final JsonNumberChangeMessage message;

  public NumberChangeClickListener(
      NumberChangeViewHolder holder,
      JsonNumberChangeMessage message) {
    this.holder = holder;
    this.message = message;
  }

  @Override
  public final void onClick(View view) {
    RecyclerView.ViewHolder viewHolder = this.holder;
    JsonNumberChangeMessage jsonNumberChangeMessage = this.message;
    // Unlike the dial and vCard listeners here, it does not check selection mode.
    CallLauncher.launch(
        viewHolder.itemView.getContext(),
        jsonNumberChangeMessage.getNewNumber());
  }
}
