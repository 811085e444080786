package com.elvalio.itelmobiledialer.confide;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.n1_2;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import app.database.dao.MessageDao;
import app.weldetra.ui.UiActionTask;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

/**
 * Shows a confidential ("confide") message once. Its text is cut into rows that stay covered
 * until the reader touches them; a picture or file of the message is shown below. Leaving the
 * screen deletes the message and its file, after the reader confirms.
 *
 * The message is read in the background (UiActionTask 4, by callerId) and the row fields are
 * filled on the main thread (DispatchTask 1), which then calls showMessage.
 */
public class ConfidePreviewActivity extends BaseActivity {

    public static final String KEY_CALLER_ID = "callerId";
    public static final String KEY_GROUP_MODE = "groupMode";
    public static final String KEY_SHOW_ORIGINAL = "showOriginal";

    /** Request id of this screen. */
    public static int ID = 4113;
    /** Scroll state: 0 idle, 1 scrolling up, 2 scrolling down. */
    public static int STATE = 0;

    /** Characters per covered row. */
    private static final int ROW_LENGTH = 28;

    public String callerId;
    public String number;
    public String groupId;
    public String content;
    public String filePath;
    public boolean groupMode;
    public boolean hasMultiple;
    public boolean showOriginal;
    public boolean originalShown;
    /** True until every row was uncovered once. */
    public boolean isPending = true;

    /** Numbers the call-back choice offers: the sender, or (in a group) the group's id. */
    public String firstPath;
    public String secondPath;
    public boolean useSecondPath;

    public NestedScrollView scrollView;
    public ItemAdapter adapter;
    private Timer scrollTimer;
    private boolean cleaned;

    public static void start(Context context, String callerId, boolean groupMode) {
        Intent intent = new Intent(context, ConfidePreviewActivity.class);
        intent.putExtra(KEY_CALLER_ID, callerId);
        intent.putExtra(KEY_GROUP_MODE, groupMode);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No screenshots of a confidential message.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_confide_preview);

        callerId = getIntent().getStringExtra(KEY_CALLER_ID);
        groupMode = getIntent().getBooleanExtra(KEY_GROUP_MODE, false);
        showOriginal = getIntent().getBooleanExtra(KEY_SHOW_ORIGINAL, false);
        if (TextUtils.isEmpty(callerId)) {
            finish();
            return;
        }

        scrollView = findViewById(R.id.confideScroll);
        RecyclerView rows = findViewById(R.id.rvConfideText);
        adapter = new ItemAdapter();
        if (rows != null) {
            rows.setLayoutManager(new LinearLayoutManager(this));
            rows.setNestedScrollingEnabled(false);
            rows.setAdapter(adapter);
        }
        bindScrollButton(findViewById(R.id.ivScrollUp), 1);
        bindScrollButton(findViewById(R.id.ivScrollDown), 2);
        View close = findViewById(R.id.ivConfideClose);
        if (close != null) {
            close.setOnClickListener(v -> onBackPressed());
        }
        View callBack = findViewById(R.id.ivConfideCall);
        if (callBack != null) {
            callBack.setOnClickListener(v -> askCallBack());
        }

        n1_2.runOnCachedPool(new UiActionTask(this, 4));
    }

    /** Holding a scroll button scrolls the text in steps until it is released. */
    private void bindScrollButton(View button, final int state) {
        if (button == null) {
            return;
        }
        button.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startScrolling(state);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopScrolling();
                    v.performClick();
                    return true;
                default:
                    return false;
            }
        });
    }

    public void startScrolling(int state) {
        stopScrolling();
        if (scrollView == null) {
            return;
        }
        STATE = state;
        scrollTimer = new Timer();
        scrollTimer.schedule(state == 1 ? new ConfidePreviewScrollUpTask(this) : new ConfidePreviewScrollDownTask(this), 0L, 50L);
    }

    public void stopScrolling() {
        STATE = 0;
        if (scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
        }
    }

    /** Shows what DispatchTask read: the text as covered rows, and the picture if there is one. */
    public void showMessage() {
        firstPath = number;
        secondPath = groupId;
        useSecondPath = groupMode && !TextUtils.isEmpty(groupId);

        TextView sender = findViewById(R.id.tvConfideSender);
        if (sender != null) {
            sender.setText(number == null ? "" : number);
        }
        adapter.setText(content);
        if (adapter.getItemCount() == 0) {
            isPending = false;
        }
        ImageView image = findViewById(R.id.ivConfideImage);
        if (image != null) {
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                image.setVisibility(View.VISIBLE);
                ImageUtil.loadImage(filePath, image, 0);
            } else {
                image.setVisibility(View.GONE);
            }
        }
    }

    /** Called by the rows: once every row was uncovered the message counts as read. */
    public void onRowVisited() {
        if (adapter != null && adapter.allVisited()) {
            isPending = false;
        }
    }

    private void askCallBack() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.confide_call_back_question)
                .setPositiveButton(R.string.call, new ConfideSendDialogListener(this))
                .setNegativeButton(R.string.cancel, new ConfideCancelDialogListener(this))
                .show();
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(isPending ? R.string.confide_close_unread_warning : R.string.confide_close_warning)
                .setPositiveButton(R.string.yes, new ConfideProceedDialogListener(this))
                .setNegativeButton(R.string.no, new ConfideDismissListener(this))
                .show();
    }

    /** Deletes the message rows (all versions of it) and its file; runs once. */
    public void cleanUp() {
        if (cleaned) {
            return;
        }
        cleaned = true;
        stopScrolling();
        final String id = callerId;
        final String path = filePath;
        n1_2.runOnCachedPool(() -> {
            if (!TextUtils.isEmpty(id)) {
                AppDatabase.getInstance().messageDao().deleteMessagesByCallers(Collections.singletonList(id));
            }
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists() && !file.delete()) {
                    file.deleteOnExit();
                }
            }
        });
    }

    public void finishPreview() {
        finish();
    }

    public void closePreview() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopScrolling();
    }

    @Override
    protected void onDestroy() {
        stopScrolling();
        // Leaving by any way (home, task removal) still destroys the message once it was read.
        if (!isPending && !isChangingConfigurations()) {
            cleanUp();
        }
        super.onDestroy();
    }

    /** The message text as rows, each covered until touched. */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {
        public final List<BoxTextModel> items = new ArrayList<>();

        public void setText(String text) {
            items.clear();
            if (text != null) {
                int row = 0;
                for (String line : text.split("\n", -1)) {
                    if (line.length() == 0) {
                        items.add(new BoxTextModel("", true, row++));
                        continue;
                    }
                    for (int i = 0; i < line.length(); i += ROW_LENGTH) {
                        items.add(new BoxTextModel(line.substring(i, Math.min(line.length(), i + ROW_LENGTH)), false, row++));
                    }
                }
            }
            notifyDataSetChanged();
        }

        public boolean allVisited() {
            for (BoxTextModel item : items) {
                if (!item.isVisited) {
                    return false;
                }
            }
            return true;
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.confide_text_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /** A row: its text under a cover that lifts while the row is touched. */
        public class ItemHolder extends RecyclerView.ViewHolder {
            public final TextView text;
            public final View cover;
            public BoxTextModel model;

            public ItemHolder(View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.tvRowText);
                cover = itemView.findViewById(R.id.rowCover);
                itemView.setOnTouchListener(new ConfideTouchClickListener(this));
                itemView.setOnClickListener(v -> reveal());
            }

            void bind(BoxTextModel model) {
                this.model = model;
                if (text != null) {
                    text.setText(model.text);
                }
                if (cover != null) {
                    cover.setVisibility(model.text.length() == 0 ? View.GONE : View.VISIBLE);
                }
            }

            /** Uncovers the row for a moment, then covers it again. */
            void reveal() {
                if (model == null) {
                    return;
                }
                model.isVisited = true;
                if (cover != null) {
                    cover.setVisibility(View.INVISIBLE);
                    cover.postDelayed(() -> cover.setVisibility(View.VISIBLE), 1500L);
                }
                onRowVisited();
            }
        }
    }
}
