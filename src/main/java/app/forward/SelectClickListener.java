/*
 * Handles a tap on a ForwardAdapter row. It flips that row's check mark at once and then reports
 * the item to the adapter's SelectionListener.
 */
package app.forward;

import android.view.View;

public final class SelectClickListener implements View.OnClickListener {

    public final ForwardAdapter adapter;
    public final ForwardItem item;
    public final ForwardAdapter.ForwardViewHolder holder;

    public SelectClickListener(ForwardAdapter adapter, ForwardItem item, ForwardAdapter.ForwardViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Flip the check mark before the listener toggles the selection
        if (SelectionManager.INSTANCE.contains(item)) {
            holder.binding.check.setVisibility(View.GONE);
        } else {
            holder.binding.check.setVisibility(View.VISIBLE);
        }
        // If the listener does not toggle SelectionManager, the next bind resets the check mark
        // from the real selection.
        adapter.listener.onItemClicked(item);
    }
}
