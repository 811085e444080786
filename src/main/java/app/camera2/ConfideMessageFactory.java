package app.camera2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.camera2.internal.n1_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.FullscreenCameraCaptureActivity;

import java.util.ArrayList;
import java.util.List;

import app.contactsync.ActionClickListener;
import app.contactdb.MainHandler;
import app.ui.handlers.ClickDispatcher;

/**
 * Picks up to ten gallery images (or a new camera shot, the first tile) for a confide message.
 * The send button hands the chosen paths to the caption screen.
 */
public class ConfideMessageFactory extends Fragment {
    public static ConfideMessageFactory instance;
    public static Fragment currentFragment;

    public final ArrayList<String> selectedPaths = new ArrayList<>();
    public View selectionIndicator;
    public TextView selectionCount;
    public MediaSelectionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_confide_media_selection, container, false);
        selectionIndicator = root.findViewById(R.id.selectionIndicator);
        selectionCount = root.findViewById(R.id.selectionCount);
        selectionIndicator.setScaleX(0f);
        selectionIndicator.setScaleY(0f);
        selectionCount.setScaleX(0f);
        selectionCount.setScaleY(0f);
        selectionIndicator.setOnClickListener(new ClickDispatcher(this, 3));
        RecyclerView recyclerView = root.findViewById(R.id.mediaRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new MediaSelectionAdapter(this);
        recyclerView.setAdapter(adapter);
        loadGallery();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        currentFragment = this;
    }

    /** Newest images first, read off the main thread. */
    public void loadGallery() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        n1_2.runOnCachedPool(() -> {
            ArrayList<String> paths = new ArrayList<>();
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    paths.add(cursor.getString(0));
                }
            }
            MainHandler.getInstance().mainHandler.post(() -> adapter.setPaths(paths));
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera tile starts the capture screen with 55; its photo goes straight to captioning.
        if (requestCode == FullscreenCameraCaptureActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String path = data.getStringExtra(FullscreenCameraCaptureActivity.EXTRA_PATH);
            if (path != null) {
                SeenKeyRegistry.addIfNew(path);
                CaptionSetterActivity.start(getActivity());
            }
        }
    }

    public static final class MediaSelectionAdapter extends RecyclerView.Adapter<MediaSelectionAdapter.MediaSelectionViewHolder> {
        public final ConfideMessageFactory fragment;
        public final List<String> paths = new ArrayList<>();

        public MediaSelectionAdapter(ConfideMessageFactory fragment) {
            this.fragment = fragment;
        }

        public void setPaths(List<String> newPaths) {
            paths.clear();
            paths.addAll(newPaths);
            notifyDataSetChanged();
        }

        @Override
        public MediaSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_selection, parent, false);
            return new MediaSelectionViewHolder(this, view);
        }

        @Override
        public void onBindViewHolder(MediaSelectionViewHolder holder, int position) {
            if (position == 0) {
                // The first tile opens the camera.
                holder.checkBox.setVisibility(View.GONE);
                holder.imageView.setImageResource(R.drawable.ic_camera);
                holder.itemView.setOnClickListener(new ActionClickListener(holder, 1));
                return;
            }
            String path = paths.get(position - 1);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(fragment.selectedPaths.contains(path));
            Glide.with(holder.itemView.getContext()).load(path).centerCrop().into(holder.imageView);
            holder.itemView.setOnClickListener(new MultiSelectClickListener(holder, path, 0));
        }

        @Override
        public int getItemCount() {
            return paths.size() + 1;
        }

        public static final class MediaSelectionViewHolder extends RecyclerView.ViewHolder {
            public final MediaSelectionAdapter adapter;
            public final ImageView imageView;
            public final CheckBox checkBox;

            public MediaSelectionViewHolder(MediaSelectionAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
                this.imageView = itemView.findViewById(R.id.mediaImage);
                this.checkBox = itemView.findViewById(R.id.checkBox);
                // The item click toggles the selection; the box only shows it.
                this.checkBox.setClickable(false);
            }
        }
    }
}
