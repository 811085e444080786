package com.elvalio.itelmobiledialer.topup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.camera.camera2.internal.SwitchRunnable;
import androidx.camera.camera2.internal.c0_2;
import androidx.camera.camera2.internal.n1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.util.ArrayList;

import app.topup.net.DatabaseWriteTask;
import app.topup.net.DateGroupedCursorAdapter;
import app.topup.net.TopUpConnection;
import app.topup.net.TopUpResult;
import balancetransfer.DeferredTaskRunnable;

/**
 * The top-up log, grouped by day. Top-ups still pending (status 2 or 3) are asked for their
 * status on the top-up server each time the screen opens; "new top-up" opens the top-up form.
 */
public class TopUpLogReportActivity extends BaseActivity {
    public static int defaultCode = 0;

    public TopUpConnection connection;
    public Handler handler = new Handler(Looper.getMainLooper());
    public String[] topUpIds = new String[0];
    public ListView listView;

    public final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onStatusList(connection.statusList);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topup_log_report);
        MobileTopUpActivity.applySettings();
        connection = TopUpConnection.getInstance(this);
        listView = findViewById(R.id.topup_history);
        findViewById(R.id.new_topup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TopUpLogReportActivity.this, MobileTopUpActivity.class));
            }
        });
        registerReceiver(statusReceiver, new IntentFilter("com.elvalio.itelmobiledialer.topup.TOP_UP_CHECK_STATUS"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadLog();
        // Reads the pending ids from the log, then asks the server for their status.
        n1_2.runOnCachedPool(new DeferredTaskRunnable(this, 6));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(statusReceiver);
        connection.close();
        super.onDestroy();
    }

    public void loadLog() {
        n1_2.runOnCachedPool(new Runnable() {
            @Override
            public void run() {
                final Cursor cursor = AppDatabase.getInstance().query("SELECT * FROM TOPUPLOG ORDER BY date DESC", null);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listView.setAdapter(new LogAdapter(cursor));
                    }
                });
            }
        });
    }

    public void onStatusList(final ArrayList<TopUpResult> statusList) {
        TopUpConnection.progressDialog.dismiss();
        if (statusList == null) {
            return;
        }
        n1_2.runOnCachedPool(new Runnable() {
            @Override
            public void run() {
                for (TopUpResult result : statusList) {
                    try {
                        new DatabaseWriteTask(Integer.parseInt(result.topUpId.trim()), Integer.parseInt(result.statusId.trim())).run();
                    } catch (NumberFormatException e) {
                        // An id or status the server did not fill in leaves that row as it was.
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadLog();
                    }
                });
            }
        });
    }

    public static class Settings {
        public static int logLevel = 0;
    }

    public static class Constants {
        public static final int DEFAULT_ICON = R.drawable.person;
    }

    /** Puts the contact name found for a number on its row. */
    public static class ContactNameCallback {
        public final ItemViewHolder holder;

        public ContactNameCallback(ItemViewHolder holder) {
            this.holder = holder;
        }

        public void onNameFound(String name, String number) {
            // The row may have been reused for another number meanwhile.
            if (number != null && number.equals(holder.number)) {
                new c0_2(name, holder, number).run();
            }
        }
    }

    public static class ItemViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView avatarView;
        public TextView amountView;
        public TextView statusView;
        public String number;
    }

    public class LogAdapter extends DateGroupedCursorAdapter {
        public LogAdapter(Cursor cursor) {
            super(cursor, "date");
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(TopUpLogReportActivity.this);
            if (isHeader.get(position)) {
                TextView header = convertView instanceof TextView ? (TextView) convertView
                        : (TextView) inflater.inflate(R.layout.topup_log_header, parent, false);
                header.setText(headerLabels.get(position));
                return header;
            }
            View row = convertView;
            ItemViewHolder holder;
            if (row == null) {
                row = inflater.inflate(R.layout.topup_log_item, parent, false);
                holder = new ItemViewHolder();
                holder.titleView = row.findViewById(R.id.tvName);
                holder.subtitleView = row.findViewById(R.id.tvNumber);
                holder.avatarView = row.findViewById(R.id.ivAvatar);
                holder.amountView = row.findViewById(R.id.tvAmount);
                holder.statusView = row.findViewById(R.id.tvStatus);
                row.setTag(holder);
            } else {
                holder = (ItemViewHolder) row.getTag();
            }
            getItem(position);
            String number = cursor.getString(cursor.getColumnIndex("number"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            holder.number = number;
            holder.titleView.setText(number);
            holder.subtitleView.setText("");
            holder.amountView.setText(cursor.getString(cursor.getColumnIndex("amount")));
            holder.statusView.setText(status == 2 || status == 3 ? getString(R.string.pending) : "");
            n1_2.runOnCachedPool(new SwitchRunnable(number, new ContactNameCallback(holder), 7));
            return row;
        }
    }
}
