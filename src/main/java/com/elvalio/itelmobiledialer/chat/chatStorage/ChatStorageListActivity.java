package com.elvalio.itelmobiledialer.chat.chatStorage;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.i0_2;
import androidx.camera.core.impl.utils.b_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.util.ArrayList;

import chat.storage.StorageAdapter;
import chat.storage.StorageListener;
import chat.storage.StorageState;

/**
 * Storage used by each chat, largest first (settings, chat storage). The chats and their sizes
 * are gathered on a background thread (i0_2 kind 3); a row opens ChatStorageDetailsActivity.
 */
public class ChatStorageListActivity extends BaseActivity implements StorageListener {

    public final StorageState state = new StorageState();
    public StorageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_storage_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.chat_storage);
        }
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StorageAdapter();
        list.setAdapter(adapter);
        findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
        state.listeners.add(this);
        n1_2.runOnCachedPool(new i0_2(state, 3));
    }

    /** The gathered list, posted on the main thread. */
    @Override
    public void onChanged() {
        if (isFinishing()) {
            return;
        }
        findViewById(R.id.loadingView).setVisibility(View.GONE);
        adapter.items = new ArrayList<>(state.files);
        adapter.notifyDataSetChanged();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(b_2.I(state.totalSize));
        }
    }

    @Override
    protected void onDestroy() {
        state.listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
