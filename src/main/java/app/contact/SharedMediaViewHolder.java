/*
 * Holds one shared-media row's ListItemBinding, passing its root view to RecyclerView as the item
 * view.
 */
package app.contact;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListItemBinding;

/**
 * ViewHolder for shared media grid items.
 */
public final class SharedMediaViewHolder extends RecyclerView.ViewHolder {

    public ListItemBinding binding;

    public SharedMediaViewHolder(ListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
