/*
 * RecyclerView holder that keeps the MessageForwardItemBinding whose root is the row view.
 */
package app.forward;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MessageForwardItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final MessageForwardItemBinding binding;

    public ItemViewHolder(MessageForwardItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
