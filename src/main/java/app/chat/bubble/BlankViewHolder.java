/*
 * Holds an item view for a list row without finding or binding any child views.
 */
package app.chat.bubble;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BlankViewHolder extends RecyclerView.ViewHolder {
    public BlankViewHolder(View itemView) {
        super(itemView);
    }
}
