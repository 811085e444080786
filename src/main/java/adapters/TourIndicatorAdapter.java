package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;

/**
 * The row of dots under the tour, one per page; TourActivity sets selectedPosition as the pages
 * turn.
 */
public final class TourIndicatorAdapter extends RecyclerView.Adapter<TourIndicatorAdapter.DotHolder> {
    public final int count;
    public int selectedPosition;

    public TourIndicatorAdapter(int count) {
        this.count = count;
    }

    @Override
    public DotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DotHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tour_indicator, parent, false));
    }

    @Override
    public void onBindViewHolder(DotHolder holder, int position) {
        holder.itemView.setSelected(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public static final class DotHolder extends RecyclerView.ViewHolder {
        public DotHolder(View itemView) {
            super(itemView);
        }
    }
}
