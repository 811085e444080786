package com.elvalio.itelmobiledialer.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;

/**
 * Picks the wallpaper of a chat (extra KEY_CHAT_BACKGROUND_PICK_FOR: its number or group id), or
 * of all chats without one. The choice is stored under "<chat>_chat_background", where the chat
 * window (ImageInfo.applyBackground) reads it.
 */
public class ChatBackgroundSelectionActivity extends BaseActivity {
    public static final String ALL_CHATS_KEY = "ALL_CHAT_DEFAULT_BACKGROUND_KEY";

    public final int[] backgroundIds = {R.drawable.bg0, R.drawable.bg1, R.drawable.bg2, R.drawable.bg3,
            R.drawable.bg4, R.drawable.bg5};
    public String prefKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_background_selection);
        String target = getIntent().getStringExtra("KEY_CHAT_BACKGROUND_PICK_FOR");
        prefKey = (TextUtils.isEmpty(target) ? ALL_CHATS_KEY : target) + "_chat_background";

        GridView grid = findViewById(R.id.backgroundGrid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return backgroundIds.length;
            }

            @Override
            public Object getItem(int position) {
                return backgroundIds[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                // Three tall tiles per row, in the screen's proportions
                int width = parent.getWidth() / 3;
                int height = width > 0 ? width * 16 / 9 : ViewGroup.LayoutParams.WRAP_CONTENT;
                image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(backgroundIds[position]);
                return image;
            }
        });
        grid.setOnItemClickListener(new BackgroundSelectionClickListener(this));
    }
}
