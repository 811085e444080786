package gif;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import chat.storage.ItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of GIFs; a tap sends the GIF into the open chat (ItemClickListener, kind 1) while a
 * callback is set, and then tells the callback.
 */
public class GifAdapter extends RecyclerView.Adapter<GifAdapter.GifViewHolder> {

    /** Told after a GIF was picked. */
    public interface Callback {
        void onGifPicked(GifItem item);
    }

    public final Context context;
    public final List<GifItem> items = new ArrayList<>();
    public Callback callback;

    public GifAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List items) {
        this.items.clear();
        if (items != null) {
            for (Object o : items) {
                if (o instanceof GifItem) {
                    this.items.add((GifItem) o);
                }
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GifViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : (int) (80 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int pad = (int) (2 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return new GifViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GifViewHolder holder, int position) {
        GifItem item = items.get(position);
        Glide.with(holder.image.getContext()).load(item.displayUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            new ItemClickListener(holder, item, 1).onClick(v);
            if (callback != null) {
                callback.onGifPicked(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class GifViewHolder extends RecyclerView.ViewHolder {
        public final GifAdapter outer = GifAdapter.this;
        public final ImageView image;

        public GifViewHolder(ImageView view) {
            super(view);
            this.image = view;
        }
    }
}
