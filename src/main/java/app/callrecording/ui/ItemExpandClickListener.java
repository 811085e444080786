/*
 * Toggles which non-Alaap row shows its extra layout, through the adapter's expandedPosition.
 */
package app.callrecording.ui;

import android.view.View;

import app.callrecording.ui.CallRecordingAdapter.CallRecordingViewHolder;

public final class ItemExpandClickListener implements View.OnClickListener {
    public final CallRecordingAdapter adapter;
    public final int position;

    public final CallRecordingViewHolder holder;

    public ItemExpandClickListener(CallRecordingAdapter adapter, int position, CallRecordingViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CallRecordingAdapter adapter = this.adapter;
        int position = this.position;
        CallRecordingViewHolder holder = this.holder;
        // Collapsing hides this row directly without a refresh. Expanding a new row refreshes
        // every row so the previous one collapses: with row 2 open, tapping row 5 sets
        // expandedPosition to 5, and the rebind hides row 2.
        if (position == adapter.expandedPosition) {
            holder.binding.layoutExtra.setVisibility(View.GONE);
            adapter.expandedPosition = -1;
        } else {
            adapter.expandedPosition = position;
            adapter.notifyDataSetChanged();
        }

    }
}
