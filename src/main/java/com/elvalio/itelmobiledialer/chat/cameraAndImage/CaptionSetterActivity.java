package com.elvalio.itelmobiledialer.chat.cameraAndImage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.ActionClickListener;
import com.elvalio.itelmobiledialer.account.MultiActionClickListener;
import com.elvalio.itelmobiledialer.account.MultiActionClickListener2;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.util.ArrayList;

import app.camera2.CaptionClickListener;
import app.camera2.SeenKeyRegistry;
import app.camera2.StringPair;

/**
 * Shows the files chosen for sending (the paths in SeenKeyRegistry) one at a time and lets the
 * user write a caption for each before they are sent, scheduled or more are added.
 */
public class CaptionSetterActivity extends BaseActivity {
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /** One (path, caption) pair per chosen file. */
    public final ArrayList<StringPair> mediaItems = new ArrayList<>();
    public int selectedPosition;
    public ImageView previewImage;
    public EditText captionInput;
    public ItemAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CaptionSetterActivity.class));
    }

    public static void launch(Activity activity) {
        start(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caption_setter);
        for (String path : SeenKeyRegistry.seenKeys) {
            mediaItems.add(new StringPair(path, ""));
        }
        previewImage = findViewById(R.id.previewImage);
        captionInput = findViewById(R.id.captionInput);
        RecyclerView thumbnails = findViewById(R.id.thumbnailList);
        thumbnails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ItemAdapter(this);
        thumbnails.setAdapter(adapter);
        findViewById(R.id.sendButton).setOnClickListener(new MultiActionClickListener(this, 2));
        findViewById(R.id.scheduleButton).setOnClickListener(new ActionClickListener(this, 3));
        findViewById(R.id.addMoreButton).setOnClickListener(new MultiActionClickListener2(this, 3));
        showSelectedItem();
    }

    @Override
    protected void onDestroy() {
        // The chosen files are used up once this screen closes.
        if (isFinishing()) {
            SeenKeyRegistry.clearAll();
        }
        super.onDestroy();
    }

    public boolean isSelected(String path) {
        return SeenKeyRegistry.seenKeys.contains(path);
    }

    /** Keeps the typed caption with the file shown now. */
    public void saveCurrentCaption() {
        if (selectedPosition >= 0 && selectedPosition < mediaItems.size()) {
            mediaItems.get(selectedPosition).second = captionInput.getText().toString().trim();
        }
    }

    public void showSelectedItem() {
        if (selectedPosition < 0 || selectedPosition >= mediaItems.size()) {
            return;
        }
        StringPair item = mediaItems.get(selectedPosition);
        Glide.with(this).load(item.first).into(previewImage);
        captionInput.setText(item.second);
        adapter.notifyDataSetChanged();
    }

    public static final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {
        public final CaptionSetterActivity activity;

        public ItemAdapter(CaptionSetterActivity activity) {
            this.activity = activity;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caption_thumbnail, parent, false);
            return new ItemHolder(this, view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            Glide.with(activity).load(activity.mediaItems.get(position).first).centerCrop().into(holder.thumbnail);
            holder.itemView.setActivated(position == activity.selectedPosition);
            holder.itemView.setOnClickListener(new CaptionClickListener(holder, position));
        }

        @Override
        public int getItemCount() {
            return activity.mediaItems.size();
        }

        public static final class ItemHolder extends RecyclerView.ViewHolder {
            public final ItemAdapter adapter;
            public final ImageView thumbnail;

            public ItemHolder(ItemAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
                this.thumbnail = itemView.findViewById(R.id.thumbnail);
            }
        }
    }
}
