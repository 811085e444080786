/*
 * Shows a conversation's image, video and audio messages as a three-column grid of square
 * thumbnails. onCreateView sizes the cells from the screen width. If a check on the context passes
 * it calls loadData; otherwise it shows noStoragePermissionView with a click dispatcher, and
 * MediaPermissionListener later hides that view and calls loadData. loadData runs a Room query for
 * the group or number given in the arguments and observes it with a ChatObserver built from this
 * fragment. MediaAdapter reads the public messages list on every bind, and tapping a thumbnail
 * passes its file to MediaFileUtils.openFile.
 */
package app.media2;

import androidx.room.RoomSQLiteQuery;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cybtel.app.R;
import com.google.firebase.crashlytics.internal.common.MediaFileUtils;
import com.elvalio.itelmobiledialer.account.editProfile.ViewClickDispatcher;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;

import app.database.dao.MessageDao;
import app.database.dao.MessageListQuery4;


import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import app.chatui.ChatObserver;

public class MediaFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Rows shown by the grid, read directly by bind, count and click handling, so any change must
     * be followed by an adapter notification.
     */
    public List<Message> messages = new ArrayList<>();
    public MediaAdapter adapter;
    /**
     * Placeholder shown in place of the grid until loadData runs, whether from here or from
     * MediaPermissionListener.
     */
    public View noStoragePermissionView;

    /**
     * Needs the fragment's view to exist, because getViewLifecycleOwner throws otherwise. It works
     * from onCreateView because the view lifecycle owner is created before that call. Each call
     * builds a fresh query and registers another observer, so calling it twice for one view leaves
     * two live observers.
     */
    public void loadData() {
        if (getArguments() != null) {
            boolean isGroup = getArguments().getBoolean("key_is_group");
            String target = getArguments().getString("key_target");
            MediaListViewModel viewModel = new ViewModelProvider(this).get(MediaListViewModel.class);
            LiveData data;

            // Media messages are queried straight from the Room DAO implementation
            if (isGroup) {
                MessageDao messageDao = AppDatabase.getInstance().messageDao();
                // Unlike the link list, this query takes every Image, Video or Audio row with
                // is_im_ready_for_view=1, deliverystatus not 404 and messagetype not 4, oldest
                // received first. A null target binds NULL and so yields no rows.
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from messages WHERE  is_im_ready_for_view=1 and groupid=? and mime_type in ('Image','Video','Audio') and deliverystatus<>404 and messagetype != 4  ORDER BY received",
                        1);
                if (target == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, target);
                }
                // Re-runs whenever the messages table is invalidated, so the grid follows new or
                // deleted media without a reload.
                data = messageDao.database.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new MessageListQuery4(messageDao, statement));
            } else {
                MessageDao messageDao = AppDatabase.getInstance().messageDao();
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from messages WHERE is_im_ready_for_view=1 and number=? and mime_type in ('Image','Video','Audio') and deliverystatus<>404 and messagetype != 4 ORDER BY received",
                        1);
                if (target == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, target);
                }
                data = messageDao.database.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new MessageListQuery4(messageDao, statement));
            }
            // Tied to the view lifecycle, so the observer is dropped along with the view.
            data.observe(getViewLifecycleOwner(), new ChatObserver(this, 2));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_media_detail_media_fragment, null);
        RecyclerView recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        // Cells are square and one third of the screen width; on a display 1080 pixels wide each
        // cell is 360 by 360, matching the three spans below. Height copies width so that a tall
        // portrait screen does not stretch the cells.
        Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = width;
        adapter = new MediaAdapter(width / 3, height / 3);

        // Three vertical spans, one for each cell width computed above.
        StaggeredGridLayoutManager sglm = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(sglm);

        noStoragePermissionView = rootView.findViewById(R.id.noStoragePermissionView);
        // When this call returns true, the grid loads at once. Otherwise the placeholder is shown
        // and takes clicks through a ViewClickDispatcher, and loading is left to
        // MediaPermissionListener.onPermissionGranted.
        if (com.iftalab.runtimepermission.a.h_2.d(getContext()).a()) {
            noStoragePermissionView.setVisibility(View.GONE);
            loadData();
        } else {
            noStoragePermissionView.setVisibility(View.VISIBLE);
            noStoragePermissionView.setOnClickListener(new ViewClickDispatcher(this, 4));
        }

        return rootView;
    }

    public class MediaAdapter extends RecyclerView.Adapter {

        /**
         * Cell size in pixels, set by the constructor before any holder exists, because each
         * MediaViewHolder reads it once when it is created.
         */
        public int itemWidth;
        public int itemHeight;

        public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView imageView;
            public ImageView sendButton;
            public View background;
            public ImageView videoIconOverlay;

            public MediaViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageViewItem);
                sendButton = itemView.findViewById(R.id.imageButtonImageSend);
                background = itemView.findViewById(R.id.imageItemBackground);
                videoIconOverlay = itemView.findViewById(R.id.video_icon_overlay);
                TextView info = itemView.findViewById(R.id.tv_info);
                // Both the background and the image are forced to the cell size. The image gets
                // LinearLayout params, so its parent in image_gallery_item must be a LinearLayout.
                ViewGroup.LayoutParams params = background.getLayoutParams();
                params.height = itemHeight;
                params.width = itemWidth;
                background.setLayoutParams(params);
                // Both views share this onClick, which acts only on the image id; the send button
                // is hidden on every bind anyway.
                sendButton.setOnClickListener(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                imageView.setLayoutParams(layoutParams);
                imageView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.imageViewItem) {
                    Timber.d("Item clicked");
                    // getAdapterPosition returns -1 while the holder is being laid out or removed,
                    // and the list may have shrunk since, so both ends are checked before
                    // indexing.
                    int position = getAdapterPosition();
                    if (position < 0 || position >= messages.size()) {
                        return;
                    }
                    Message message = messages.get(position);
                    // A row with no stored file path has nothing to open, so the tap is ignored.
                    if (message == null || message.filePath == null) {
                        return;
                    }
                    // The message's caller id, number and group id travel with the file.
                    MediaFileUtils.openFile(getContext(), new File(message.filePath), message.callerId, message.number, message.groupId);
                }
            }
        }

        public MediaAdapter(int width, int height) {
            this.itemWidth = width;
            this.itemHeight = height;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The returned view goes straight to MediaViewHolder, which looks up its child views
            // by id.
            View view = com.koushikdutta.async.f_2.a(parent, R.layout.image_gallery_item, parent, false);
            return new MediaViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MediaFragment.MediaAdapter.MediaViewHolder mediaViewHolder = (MediaFragment.MediaAdapter.MediaViewHolder) holder;

            // The send button is never shown in this grid.
            mediaViewHolder.sendButton.setVisibility(View.GONE);

            // Audio has no thumbnail. Clearing Glide first cancels any image load left on this
            // recycled view, which could otherwise replace the icon when it finished.
            if (messages.get(position).mimeType == MimeType.Audio) {
                Glide.with(MediaFragment.this.getActivity()).clear(mediaViewHolder.imageView);
                mediaViewHolder.imageView.setImageResource(R.drawable.ic_audio_chat);
                mediaViewHolder.videoIconOverlay.setVisibility(View.GONE);
                // Context.getColor exists only from API 23, so older devices keep the untinted
                // icon; the overlay is already hidden, so nothing else is skipped.
                if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M) return;
                mediaViewHolder.imageView.setColorFilter(mediaViewHolder.imageView.getContext().getColor(R.color.accent));
            } else {
                // Removes the accent tint that an earlier audio row may have left on this recycled
                // view.
                mediaViewHolder.imageView.clearColorFilter();
                // Center cropping fills the square cell from the file at filePath;
                // invalid_image_file is shown if the load fails.
                RequestBuilder<Drawable> builder = Glide.with(MediaFragment.this.getActivity())
                        .load(messages.get(position).filePath)
                        .centerCrop();
                // Grid thumbnails stay still (a GIF is not played in the gallery).
                RequestOptions options = new RequestOptions();
                options.dontAnimate();
                builder.apply(options).error(R.drawable.invalid_image_file).into(mediaViewHolder.imageView);
                // Both branches set the overlay because holders are reused across rows of
                // different types.
                if (messages.get(position).mimeType == MimeType.Video) {
                    mediaViewHolder.videoIconOverlay.setVisibility(View.VISIBLE);
                } else {
                    mediaViewHolder.videoIconOverlay.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Grid size follows messages as of the last adapter notification.
            return messages.size();
        }
    }
}
