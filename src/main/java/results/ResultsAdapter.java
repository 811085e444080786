package results;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** List of the results loaded so far; the screen that shows them supplies the rows. */
public abstract class ResultsAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final List<ResultItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }
}
