/*
 * RecyclerView adapter that shows each Level's value in a row inflated from the layout passed in.
 * A tap on a row reaches clickListener through a LevelClickHandler bound to that row's level.
 */
package app.advancedsearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.contact.advancedsearch.api.Level;

import java.util.ArrayList;
import java.util.List;

public final class LevelAdapter extends RecyclerView.Adapter {
    /**
     * After swapData this is the caller's list, not a copy. Edits to it appear only after another
     * notify.
     */
    public List<? extends Level> items;
    public LevelSelectionListener clickListener;
    public int layoutResId;

    public static final class LevelViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public LevelViewHolder(View itemView) {
            super(itemView);
            // Every layout used with this adapter needs a TextView with id tvLevelName, or
            // titleView is null and binding fails.
            View v = itemView.findViewById(R.id.tvLevelName);
            this.titleView = (TextView) v;
        }
    }

    public LevelAdapter(int layoutResId) {
        this.items = new ArrayList();
        this.layoutResId = layoutResId;    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LevelViewHolder levelHolder = (LevelViewHolder) holder;
        final Level item = (this.items.get(position));
        // The listener is read at bind time, so changing clickListener affects only rows bound
        // afterwards.
        final LevelSelectionListener clickListener = this.clickListener;
        levelHolder.titleView.setText(item.getValue());
        levelHolder.itemView.setOnClickListener(new LevelClickHandler(clickListener, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater1 = LayoutInflater.from(parent.getContext());
        final View v = inflater1.inflate(this.layoutResId, parent, false);
        return new LevelViewHolder(v);
    }

    public final void swapData(List<? extends Level> data) {
        this.items = data;
        this.notifyDataSetChanged();
    }
}
