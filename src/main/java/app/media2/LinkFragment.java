/*
 * Shows a conversation's shared links as a vertical list of preview cards. When arguments are
 * present, onCreateView runs a Room query for the link messages of either a group (key_is_group
 * true) or a single number, keyed by key_target. It hands the resulting LiveData to a
 * MediaListObserver built with this fragment. LinkAdapter renders whatever the public links list
 * holds, parsing each message's link_preview_info JSON into a title, description, URL and image.
 * Without arguments no query runs and the list stays empty.
 */
package app.media2;

import androidx.room.RoomSQLiteQuery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import app.database.dao.MessageDao;
import app.database.dao.MessageListQuery4;


import app.databinding.BaseLinkPreviewBinding;


import app.binding.BindingInflater;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkFragment extends Fragment {

    /**
     * Rows shown by the adapter, which reads this list directly on every bind and count. Anyone
     * who replaces or edits it must also notify the adapter before RecyclerView will redraw.
     */
    public List<Message> links = new ArrayList<>();
    public LinkAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout's root attributes are not resolved against container. The
        // fragment framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.activity_media_detail_link_fragment, null);

        RecyclerView recyclerview = rootView.findViewById(R.id.recyclerView);

        adapter = new LinkAdapter();

        LinearLayoutManager llm = new LinearLayoutManager(getContext());

        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(llm);

        if (getArguments() != null) {
            boolean isGroup = getArguments().getBoolean("key_is_group");
            String target = getArguments().getString("key_target");
            MediaListViewModel viewModel = new ViewModelProvider(this).get(MediaListViewModel.class);
            LiveData data;

            // Link messages are queried straight from the Room DAO implementation
            if (isGroup) {
                MessageDao messageDao = AppDatabase.getInstance().messageDao();
                // link_preview_info<>'' drops both empty and NULL previews, since a comparison
                // with NULL is never true in SQLite. Rows come back oldest first by received. This
                // branch matches on groupid and the other matches on number; the two queries are
                // otherwise identical.
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from messages WHERE is_im_ready_for_view=1 and groupid=? and mime_type='Link' and deliverystatus<>404 and messagetype != 4 and link_preview_info<>'' ORDER BY received",
                        1);
                // A null target binds NULL, and groupid=NULL matches no row, so the list ends up
                // empty rather than the query failing.
                if (target == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, target);
                }
                // Room's invalidation tracker re-runs the query whenever the messages table
                // changes, so new or updated link messages appear without reloading the fragment.
                // The false argument runs the query outside a transaction.
                data = messageDao.database.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new MessageListQuery4(messageDao, statement));
            } else {
                MessageDao messageDao = AppDatabase.getInstance().messageDao();
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from messages WHERE is_im_ready_for_view=1 and number=? and mime_type='Link' and deliverystatus<>404 and messagetype != 4 and link_preview_info<>'' ORDER BY received",
                        1);
                if (target == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, target);
                }
                // Same LiveData wiring as the group branch, keyed by number instead of group id.
                data = messageDao.database.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new MessageListQuery4(messageDao, statement));
            }
            // The observer is tied to the fragment's view lifecycle, so it is removed when the
            // view is destroyed.
            data.observe(getViewLifecycleOwner(), new MediaListObserver(this));
        }

        return rootView;
    }

    /**
     * Binds each Message in links to one preview row, using a single view type.
     */
    public class LinkAdapter extends RecyclerView.Adapter {

        public class LinkViewHolder extends RecyclerView.ViewHolder {

            public BaseLinkPreviewBinding binding;

            public LinkViewHolder(BaseLinkPreviewBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows come from shared_link_single_item_view and are cast to BaseLinkPreviewBinding,
            // so that layout must produce that binding class or the cast fails.
            final BaseLinkPreviewBinding binding = (BaseLinkPreviewBinding) BindingInflater.inflate(parent, R.layout.shared_link_single_item_view, parent, false);
            return new LinkViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LinkViewHolder linkViewHolder = (LinkViewHolder) holder;

            // A null message or an empty preview skips parsing entirely and only flushes pending
            // bindings, leaving the row's views as they were.
            if (links.get(position) != null && !TextUtils.isEmpty(links.get(position).linkPreviewInfo)) {
                try {
                    JSONObject previewInfo = new JSONObject(links.get(position).linkPreviewInfo);
                    // getString throws JSONException if any of the four keys is missing. The row
                    // then falls to the catch block, which clears its views and click target.
                    String title = previewInfo.getString("title");
                    String description = previewInfo.getString("description");
                    String url = previewInfo.getString("url");
                    String image = previewInfo.getString("image");

                    TextView tvTitle = holder.itemView.findViewById(R.id.link_preview_title);
                    TextView tvDescription = holder.itemView.findViewById(R.id.link_preview_description);
                    TextView tvUrl = holder.itemView.findViewById(R.id.link_preview_url);
                    ImageView ivImage = holder.itemView.findViewById(R.id.link_preview_image);

                    // getString returns a JSON null as the text "null", so for {"image": null} the
                    // thumbnail is hidden instead of being passed to Glide.
                    if (image.equals("null")) {
                        ivImage.setVisibility(View.GONE);
                    } else {
                        ivImage.setVisibility(View.VISIBLE);
                        // Loads through the context held by AppContext as a bitmap and shows
                        // loader_animation until the image arrives. DiskCacheStrategy.DATA caches
                        // the fetched original, not the resized result. The listener and the
                        // target both receive this adapter and the image view.
                        RequestBuilder builder = Glide.with(com.elvalio.itelmobiledialer.util.AppContext.getInstance().context)
                                .asBitmap()
                                .load(image).placeholder(R.drawable.loader_animation)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .listener(new GlideImageListener(this, ivImage));
                        // Glide's public into() runs the target's callbacks on the main thread.
                        builder.into(new ThumbnailTarget(
                                this,
                                ivImage,
                                ivImage));
                    }

                    // Text is set only after all four keys have parsed, so a half-read preview
                    // never shows.
                    tvTitle.setText(title);
                    tvDescription.setText(description);
                    tvUrl.setText(url);

                    // Every bind sets a new listener, replacing whatever the recycled row had; it
                    // carries the parsed url and this holder.
                    linkViewHolder.itemView.setOnClickListener(new DispatchingClickListener(url, linkViewHolder, 0));
                } catch (JSONException e) {
                    // The reset matters because holders are recycled. Without it, a row that
                    // failed to parse would keep the text, image and click target last bound to
                    // it.
                    e.printStackTrace();
                    ((TextView) holder.itemView.findViewById(R.id.link_preview_title)).setText("");
                    ((TextView) holder.itemView.findViewById(R.id.link_preview_description)).setText("");
                    ((TextView) holder.itemView.findViewById(R.id.link_preview_url)).setText("");
                    holder.itemView.findViewById(R.id.link_preview_image).setVisibility(View.GONE);
                    linkViewHolder.itemView.setOnClickListener(null);
                    linkViewHolder.binding.executePendingBindings();
                }
            } else {
                linkViewHolder.binding.executePendingBindings();
            }
        }

        @Override
        public int getItemCount() {
            // RecyclerView reads this count again only after an adapter notification, so it
            // reflects links as of the last notify.
            return links.size();
        }
    }
}
