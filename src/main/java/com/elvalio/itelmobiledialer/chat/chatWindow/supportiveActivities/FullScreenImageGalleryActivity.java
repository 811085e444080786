package com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.camera2.internal.n1_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.broadcast.ActionClickListener;
import app.broadcast.CallIndicatorClickListener;

/**
 * The phone's pictures in a grid, newest first, to send into the chat: up to ten are ticked
 * (app.chat.callbacks.ActionClickListener), the send button hands them to the caption screen
 * (app.broadcast.ActionClickListener), and the camera button takes a new one. Paths already
 * chosen on the caption screen come back ticked (KEY_ALREADY_SELECTED_FILE_PATHS).
 */
public class FullScreenImageGalleryActivity extends BaseActivity {
    public static final String KEY_ALREADY_SELECTED_FILE_PATHS = "KEY_ALREADY_SELECTED_FILE_PATHS";
    /** Position of the last tapped picture. */
    public static int selectedIndex = -1;

    public final List<String> galleryPaths = new ArrayList<>();
    /** The ticked pictures, in the order they were ticked. */
    public final ArrayList<String> selectedFiles = new ArrayList<>();
    public final ArrayList<String> imagePaths = selectedFiles;
    public GalleryBinding binding;
    public ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image_gallery);
        binding = new GalleryBinding(this);
        ArrayList<String> already = getIntent().getStringArrayListExtra(KEY_ALREADY_SELECTED_FILE_PATHS);
        if (already != null) {
            selectedFiles.addAll(already);
        }
        adapter = new ImageAdapter(this);
        binding.grid.setLayoutManager(new GridLayoutManager(this, 3));
        binding.grid.setAdapter(adapter);
        binding.sendButton.setOnClickListener(new ActionClickListener(this, 2));
        binding.cameraButton.setOnClickListener(new CallIndicatorClickListener(this, 1));
        binding.backButton.setOnClickListener(v -> finish());
        float scale = selectedFiles.isEmpty() ? 0 : 1;
        binding.sendButton.setScaleX(scale);
        binding.sendButton.setScaleY(scale);
        binding.selectedCountText.setScaleX(scale);
        binding.selectedCountText.setScaleY(scale);
        binding.selectedCountText.setText(String.valueOf(selectedFiles.size()));
        n1_2.runOnCachedPool(this::loadImages);
    }

    /** Reads the paths of the phone's pictures, newest first. */
    public void loadImages() {
        List<String> paths = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(column);
                    if (path != null) {
                        paths.add(path);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        runOnUiThread(() -> {
            galleryPaths.clear();
            galleryPaths.addAll(paths);
            adapter.notifyDataSetChanged();
            binding.emptyView.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    /** The gallery's views. */
    public static final class GalleryBinding {
        public final RecyclerView grid;
        public final View sendButton;
        public final TextView selectedCountText;
        public final View cameraButton;
        public final View backButton;
        public final View emptyView;

        public GalleryBinding(FullScreenImageGalleryActivity activity) {
            grid = activity.findViewById(R.id.rvGalleryImages);
            sendButton = activity.findViewById(R.id.fabSendImages);
            selectedCountText = activity.findViewById(R.id.tvSelectedImageCount);
            cameraButton = activity.findViewById(R.id.ivGalleryCamera);
            backButton = activity.findViewById(R.id.ivGalleryBack);
            emptyView = activity.findViewById(R.id.tvNoImages);
        }
    }

    /** The picture grid; a tap ticks or unticks a picture. */
    public static final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
        public final FullScreenImageGalleryActivity activity;

        public ImageAdapter(FullScreenImageGalleryActivity activity) {
            this.activity = activity;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_image_item, parent, false);
            return new ImageViewHolder(this, view);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            String path = activity.galleryPaths.get(position);
            ImageUtil.loadImage(holder.imageView, path);
            holder.checkBox.setImageResource(activity.selectedFiles.contains(path) ? R.drawable.ic_check_box : R.drawable.ic_checkbox_empty);
            holder.itemView.setOnClickListener(v -> {
                selectedIndex = holder.getAdapterPosition();
                new app.chat.callbacks.ActionClickListener(holder, path, 0).onClick(v);
            });
        }

        @Override
        public int getItemCount() {
            return activity.galleryPaths.size();
        }

        public static final class ImageViewHolder extends RecyclerView.ViewHolder {
            public final ImageAdapter outer;
            public final ImageView imageView;
            public final ImageView checkBox;

            public ImageViewHolder(ImageAdapter outer, View view) {
                super(view);
                this.outer = outer;
                imageView = view.findViewById(R.id.ivGalleryImage);
                checkBox = view.findViewById(R.id.ivGalleryCheck);
            }
        }
    }
}
