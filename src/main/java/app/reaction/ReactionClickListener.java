/*
 * Sends the tapped reaction for one chat message from the current user, then closes the picker.
 */
package app.reaction;

import android.view.View;

import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageBuilder;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonReactionMessage;

import app.account2.UserSession;
import app.chatwindow.MessageSender;

import java.util.Objects;

import org.json.JSONException;

public final class ReactionClickListener implements View.OnClickListener {
    public final ReactionInputAdapter adapter;
    public final SelectableReaction reaction;

    public ReactionClickListener(ReactionInputAdapter reactionInputAdapter, SelectableReaction selectableReaction) {
        this.adapter = reactionInputAdapter;
        this.reaction = selectableReaction;
    }

    @Override
    public final void onClick(View view) {
        ReactionInputAdapter adapter2 = this.adapter;
        SelectableReaction reaction2 = this.reaction;
        // Throws NullPointerException at once if no adapter was given, before any message is
        // built.
        Objects.requireNonNull(adapter2);
        // An already selected reaction is sent as -1
        JsonReactionMessage jsonReactionMessage = new JsonReactionMessage(UserSession.getUserNumber(), reaction2.selected ? -1 : reaction2.reactionCode, System.currentTimeMillis());
        // For example, tapping love (code 108) sends 108 when it was unmarked and -1 when the
        // picker had it marked. The time sent is the tap time in milliseconds.
        try {
            String jsonReaction = JsonMessageBuilder.getJsonReaction(jsonReactionMessage);
            // Sent asynchronously to the message's ocid. If serializing throws JSONException,
            // nothing is sent.
            MessageSender.getInstance().sendMessageAsync(jsonReaction, adapter2.presenter.ocid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is dismissed whether or not sending was attempted.
        adapter2.dialog.dismiss();
    }
}
