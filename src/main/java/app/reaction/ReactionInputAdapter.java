/*
 * Backs the reaction picker's list. Each row shows a reaction icon and, for reactions the user
 * already gave, a highlight. Every ReactionClickListener it creates shares this adapter's dialog
 * and chat message, using them to send the reaction to the message's ocid and then close the
 * dialog.
 */
package app.reaction;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.ChatMessage;
import app.databinding.ReactionBinding;

import app.binding.BindingInflater;

import com.cybtel.app.R;

import java.util.ArrayList;
import java.util.List;

public class ReactionInputAdapter extends RecyclerView.Adapter {
    public Dialog dialog;
    public ChatMessage presenter;
    /**
     * The empty list is replaced by the constructor's argument, which is kept as given. The marks
     * the caller set are therefore what the rows show.
     */
    public List<SelectableReaction> items = new ArrayList();

    public class ReactionInputViewHolder extends RecyclerView.ViewHolder {
        public ReactionBinding binding;

        public ReactionInputViewHolder(ReactionBinding reactionBinding) {
            super(reactionBinding.getRoot());
            this.binding = reactionBinding;
        }
    }

    public ReactionInputAdapter(List<SelectableReaction> list, Dialog dialog2, ChatMessage chatMessage) {
        this.items = list;
        this.dialog = dialog2;
        this.presenter = chatMessage;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ReactionInputViewHolder reactionInputViewHolder = (ReactionInputViewHolder) viewHolder;
        SelectableReaction selectableReaction = this.items.get(i);
        if (selectableReaction == null) {
            // A null entry leaves the binding unfilled and attaches no new click listener.
            reactionInputViewHolder.binding.invalidateAll();
            return;
        }
        // The highlight is visible only for reactions the user already gave.
        if (selectableReaction.selected) {
            reactionInputViewHolder.binding.reactionView.setVisibility(View.VISIBLE);
        } else {
            reactionInputViewHolder.binding.reactionView.setVisibility(View.GONE);
        }
        reactionInputViewHolder.binding.selectedView.setImageResource(selectableReaction.iconResId);
        // A new listener is made on every bind, so it carries the reaction at the current position
        // even after the holder is recycled.
        reactionInputViewHolder.binding.getRoot().setOnClickListener(new ReactionClickListener(this, selectableReaction));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ReactionInputViewHolder((ReactionBinding) BindingInflater.inflate(viewGroup, R.layout.chat_reaction_input_single_item, viewGroup, false));
    }
}
