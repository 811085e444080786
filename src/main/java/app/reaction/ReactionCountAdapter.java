/*
 * Lists a message's reaction counts as icon-and-number rows, keeping only entries whose count is
 * not zero.
 */
package app.reaction;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ReactionItemBinding;

import app.binding.BindingInflater;

import com.cybtel.app.R;

import java.util.ArrayList;
import java.util.List;

public class ReactionCountAdapter extends RecyclerView.Adapter {
    /**
     * Holds the same item objects as the input list, not copies, so later count changes on them
     * show at the next bind.
     */
    public List<ReactionCountItem> items = new ArrayList();

    public class ReactionCountViewHolder extends RecyclerView.ViewHolder {
        public ReactionItemBinding binding;

        public ReactionCountViewHolder(ReactionItemBinding reactionItemBinding) {
            super(reactionItemBinding.getRoot());
            this.binding = reactionItemBinding;
        }
    }

    public ReactionCountAdapter(List<ReactionCountItem> list) {
        // Each input entry is read for its count, so the list must hold no nulls. For example,
        // counts 3, 0, 1 give two rows showing 3 and 1.
        for (ReactionCountItem next : list) {
            if (next.count != 0) {
                this.items.add(next);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ReactionCountViewHolder reactionCountViewHolder = (ReactionCountViewHolder) viewHolder;
        ReactionCountItem reactionCountItem = this.items.get(i);
        // Null and zero-count items are checked again here because count is a public mutable
        // field. Such rows are only invalidated, not filled.
        if (reactionCountItem == null) {
            reactionCountViewHolder.binding.invalidateAll();
        } else if (reactionCountItem.count == 0) {
            reactionCountViewHolder.binding.invalidateAll();
        } else {
            reactionCountViewHolder.binding.iconImage.setImageResource(reactionCountItem.iconResId);
            // Concatenating with "" turns the int into decimal text and avoids setText(int), which
            // would treat it as a resource id.
            reactionCountViewHolder.binding.countText.setText("" + reactionCountItem.count);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ReactionCountViewHolder((ReactionItemBinding) BindingInflater.inflate(viewGroup, R.layout.chat_reaction_view_single_item, viewGroup, false));
    }
}
