package com.elvalio.itelmobiledialer.block;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.camera.camera2.internal.n1_2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.util.ArrayList;

import app.contactsync.SyncDialogController;

/**
 * The blocked numbers (table block). Tapping one unblocks it through SyncDialogController, which
 * tells the server and updates the table; the list is read again when the screen returns.
 */
public class BlockedContactActivity extends BaseActivity {
    public final ArrayList<String> numbers = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, numbers);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                SyncDialogController.instance.startSync(this, numbers.get(position)));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBlockedNumbers();
    }

    public final void loadBlockedNumbers() {
        n1_2.runOnCachedPool(() -> {
            ArrayList<String> found = new ArrayList<>();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT number FROM block ORDER BY number", 0);
            Cursor cursor = DBUtil.query(AppDatabase.getInstance(), query, false, null);
            try {
                while (cursor.moveToNext()) {
                    found.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
                query.release();
            }
            runOnUiThread(() -> {
                numbers.clear();
                numbers.addAll(found);
                adapter.notifyDataSetChanged();
            });
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
