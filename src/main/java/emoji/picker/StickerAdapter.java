/*
 * Lists the stickers from the shared sticker registry in a RecyclerView. Glide loads each image
 * from its URL, showing a sticker placeholder and a thumbnail at 0.2 of the target size first.
 * Every bound item gets a ClickHandler of type 0, which sends that sticker when a pack is
 * selected.
 */
package emoji.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.resource.DrawableIds;
import app.resource.LayoutIds;
import app.viewids.ViewIds;
import app.sticker.StickerItem;
import app.sticker.StickerRegistry;

import java.util.List;

/**
 * RecyclerView.Adapter for static stickers
 */

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list object the registry field pointed to at construction. A null list is reported as
     * zero items.
     */
    public final List<StickerItem> stickers;

    public StickerAdapter() {
        stickers = StickerRegistry.stickers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stickers == null ? 0 : stickers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.static_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerItem sticker = stickers.get(position);
        // Only StickerViewHolder gets an image and a click handler; onCreateViewHolder creates
        // only that type. The click handler is replaced on each bind, so a recycled view sends the
        // sticker now at its position.
        if (holder instanceof StickerViewHolder) {
            StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
            Glide.with(stickerViewHolder.itemView.getContext())
                    .load(sticker.imageUrl)
                    .placeholder(DrawableIds.ic_sticker)
                    .fitCenter()
                    .thumbnail(0.2F)
                    .into(stickerViewHolder.stickerImage);

            stickerViewHolder.itemView.setOnClickListener(new ClickHandler(sticker, 0));
        }
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {

        public ImageView stickerImage;

        public StickerViewHolder(View v) {
            super(v);
            stickerImage = v.findViewById(ViewIds.ivSticker);
        }
    }
}
